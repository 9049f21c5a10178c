/*
 * Shows a user agreement or privacy policy page. The caller's intent supplies the service type,
 * app name and company name: the type selects the title and body, and the two names are formatted
 * into the body text.
 */
package lib.login.pay.loginpaylib;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class ServiceTipActivity extends AppCompatActivity {
    public static final String COMPANY_NAME="company_nmae";
    public static final String APP_NAME="app_name";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setColor(this,Color.TRANSPARENT,0);
        setContentView(R.layout.fragment_service_tip);
        // A missing extra means the user agreement; every other value, not just PRIVACY_POLICY,
        // falls to the privacy texts below.
        int type = getIntent().getIntExtra(Constant.SERVICE_TYPE, Constant.ServiceType.USER_AGREEMENT);
        String appName = getIntent().getStringExtra(APP_NAME);
        String companyName = getIntent().getStringExtra(COMPANY_NAME);
        findViewById(R.id.toolbar_back).setOnClickListener(v -> {
            finish();
        });
        TextView tvTitle = findViewById(R.id.toolbar_title);

        tvTitle.setText(getString(type == Constant.ServiceType.USER_AGREEMENT ? R.string.user_agreement : R.string.privacy_policy));

        TextView tvContent = findViewById(R.id.tv_content);
        // appName and companyName are passed as format arguments in that order and are null when
        // their extra is absent.
        tvContent.setText(getString(type == Constant.ServiceType.USER_AGREEMENT ? R.string.agreement : R.string.policy, appName,companyName));
    }
}
