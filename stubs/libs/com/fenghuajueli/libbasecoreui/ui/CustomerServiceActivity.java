// Stand-in for the maker's base library (com.fenghuajueli.libbasecoreui): the customer-service
// page, which shows the service QQ.
package com.fenghuajueli.libbasecoreui.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.fenghuajueli.libbasecoreui.utils.PrivacyConstantsUtils;

public class CustomerServiceActivity extends Activity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, CustomerServiceActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setPadding(48, 48, 48, 48);
        text.setText("客服QQ：" + PrivacyConstantsUtils.qq);
        setContentView(text);
    }
}
