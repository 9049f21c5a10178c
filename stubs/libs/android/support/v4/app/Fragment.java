// Stand-in for the support library's Fragment (android.support.v4.app, now androidx): arouter-api
// 1.5.2 checks fragments against it, which Jetifier would rewrite to androidx in a Gradle build;
// here the class only has to exist (the app's fragments are androidx ones).
package android.support.v4.app;

import android.os.Bundle;

public class Fragment {
    private Bundle arguments;

    /**
     * No check for an active fragment whose state is saved, which the support library's throws on.
     */
    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    public Bundle getArguments() {
        return arguments;
    }
}
