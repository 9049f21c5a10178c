/*
 * Starts process-wide services in a fixed order: the key-value store, then the parent application,
 * then the base UI and video-edit libraries, and lastly the values read from them.
 */
package com.calnobex.dubbing

import com.calnobex.dubbing.tools.Quick
import com.fenghuajueli.libbasecoreui.BaseApplication
import com.fenghuajueli.libbasecoreui.utils.PrivacyConstantsUtils
import com.tencent.mmkv.MMKV
import io.paperdb.Paper
import com.zenvatro.module_videoedit.route.VideoEditModule
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import lib.login.pay.loginpaylib.LoginPayApp

/**
 * LoginPayApp starts Paper, Koin and the WeChat config; the app adds its key-value store, the
 * base library's application and the values its pages show.
 */
@HiltAndroidApp(LoginPayApp::class)
class MyApplication : Hilt_MyApplication() {

    @Inject
    lateinit var quick: Quick

    override fun onCreate() {
        // MMKV is initialised before anything else, so the store is ready for Quick and for the
        // start_flag check.
        MMKV.initialize(this)
        super.onCreate()
        BaseApplication.init(this)
        VideoEditModule.init(this)
        // The base library's policy and customer-service pages are built from these.
        PrivacyConstantsUtils.appName = getString(R.string.app_name)
        PrivacyConstantsUtils.companyName = getString(R.string.company_name)
        // Read after super.onCreate, which per the class comment starts Paper; a missing spareqq
        // entry gives the fixed default.
        PrivacyConstantsUtils.qq = Paper.book().read("spareqq", "123456789")
        // The guide opens once: the first launch stores start_flag true and SplashActivity clears it.
        if (!MMKV.defaultMMKV().containsKey("start_flag")) {
            quick.encode("start_flag", true)
        }
    }
}
