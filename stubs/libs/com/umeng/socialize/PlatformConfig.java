// Stand-in for Umeng's share SDK (com.umeng.socialize): the WeChat app keys are only kept.
package com.umeng.socialize;

public class PlatformConfig {
    public static String weixinAppId;

    /**
     * The appSecret is dropped here; Umeng's PlatformConfig keeps it with the app id.
     */
    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
    }
}
