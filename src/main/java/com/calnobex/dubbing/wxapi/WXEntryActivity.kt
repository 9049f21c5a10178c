/*
 * Activity with no body of its own; all WeChat callback handling comes from WXCallbackActivity.
 */
package com.calnobex.dubbing.wxapi

import com.umeng.socialize.weixin.view.WXCallbackActivity

class WXEntryActivity : WXCallbackActivity()
