package lib.login.pay.loginpaylib;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class ServiceTipActivity extends AppCompatActivity {
    public static final String COMPANY_NMAE="company_nmae";
    public static final String APP_NAME="app_name";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setColor(this,0,0);
        setContentView(R.layout.fragment_service_tip);
        int type = getIntent().getIntExtra(Constant.SERVICE_TYPE, Constant.ServiceType.USER_AGREEMENT);
        String appNmae = getIntent().getStringExtra(APP_NAME);
        String companyNmae = getIntent().getStringExtra(COMPANY_NMAE);
        findViewById(R.id.toolbar_back).setOnClickListener(v -> {
            finish();
        });
        TextView tvTitle = findViewById(R.id.toolbar_title);

        tvTitle.setText(getString(type == Constant.ServiceType.USER_AGREEMENT ? R.string.user_agreement : R.string.privacy_policy));

        TextView tvContent = findViewById(R.id.tv_content);
        tvContent.setText(getString(type == Constant.ServiceType.USER_AGREEMENT ? R.string.agreement : R.string.policy, appNmae,companyNmae));
    }
}
