// Stand-in for the carrier one-key login wrapper (com.zenvatro.lib_onekeylogin): a sign-in service
// that isn't rebuilt. The service is unavailable on this host, so the check reports that and lets
// the user go on with another login.
package com.zenvatro.lib_onekeylogin;

import android.app.Application;
import android.widget.Toast;

public class OneKeyLoginUtils {
    public interface LoadingListener {
        void showLoadingView(String content);

        void hideLoadingView();
    }

    public interface AuthTokenListener {
        void authTokenSuccess(String accessToken);

        void clickOtherLogin();
    }

    private final Application application;
    private LoadingListener loadingListener;
    private AuthTokenListener authTokenListener;

    public OneKeyLoginUtils(Application application) {
        this.application = application;
    }

    public LoadingListener getLoadingListener() {
        return loadingListener;
    }

    public void setLoadingListener(LoadingListener loadingListener) {
        this.loadingListener = loadingListener;
    }

    public AuthTokenListener getAuthTokenListener() {
        return authTokenListener;
    }

    public void setAuthTokenListener(AuthTokenListener authTokenListener) {
        this.authTokenListener = authTokenListener;
    }

    public void checkOneKeyLoginEnv() {
        if (loadingListener != null) loadingListener.showLoadingView("正在检测一键登录环境...");
        if (loadingListener != null) loadingListener.hideLoadingView();
        Toast.makeText(application, "一键登录不可用，请使用其他方式登录", Toast.LENGTH_SHORT).show();
        if (authTokenListener != null) authTokenListener.clickOtherLogin();
    }

    public void destroyOneKeyLogin() {
    }
}
