// Stand-in for the maker's ad library (com.fenghuajueli.lib_ad): no ad is loaded or shown; the
// splash goes straight on and no interstitial is ever ready.
package com.fenghuajueli.lib_ad;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

public class AdShowUtils {
    private static final AdShowUtils INSTANCE = new AdShowUtils();

    public static AdShowUtils getInstance() {
        return INSTANCE;
    }

    public interface SplashAdListener {
        void jumpToMainScene();
    }

    public void initAdConfig(Application application, boolean debug, AdConfigBuilder config) {
    }

    public void setDownloadAndClickConfig(boolean enable) {
    }

    public void loadSplashAd(Activity activity, ViewGroup container, SplashAdListener listener) {
        listener.jumpToMainScene();
    }

    public boolean canLoadChaPing(String position) {
        return false;
    }

    public void loadNewInteractionAd(Activity activity, String position) {
    }

    public static class AdConfigBuilder {
        public AdConfigBuilder setAdAppId(String id) { return this; }
        public AdConfigBuilder setSplashId(String id) { return this; }
        public AdConfigBuilder setInteractionExpressId(String id) { return this; }
        public AdConfigBuilder setBannerId(String id) { return this; }
        public AdConfigBuilder setInteractionNewExpressId(String id) { return this; }
        public AdConfigBuilder setEnablePopDialogWithAd(boolean enable) { return this; }
        public AdConfigBuilder setEnableSplashClickButton(boolean enable) { return this; }
        public AdConfigBuilder setEnableDownloadPopupDialog(boolean enable) { return this; }
        public AdConfigBuilder builder() { return this; }
    }
}
