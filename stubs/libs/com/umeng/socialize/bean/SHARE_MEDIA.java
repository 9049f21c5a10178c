// Stand-in for Umeng's share SDK (com.umeng.socialize.bean): the platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm"), WEIXIN_CIRCLE("com.tencent.mm"), QQ("com.tencent.mobileqq"), SINA("com.sina.weibo");

    /** The package of the platform's app. */
    public final String appPackage;

    SHARE_MEDIA(String appPackage) {
        this.appPackage = appPackage;
    }
}
