// Stand-in for the support library's ActivityCompat (android.support.v4.app, now androidx): arouter-api
// 1.5.2 starts activities through it (Jetifier would rewrite it to androidx.core in a Gradle build).
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ActivityCompat {
    public static void startActivity(Context context, Intent intent, Bundle options) {
        context.startActivity(intent, options);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
        activity.startActivityForResult(intent, requestCode, options);
    }
}
