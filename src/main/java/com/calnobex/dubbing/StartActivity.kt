/*
 * Picks the launch path from the stored privacy agreement: with agreement it configures the ad SDK
 * and shows a full-screen splash ad, and without it it shows the service-tip dialog. Accepting
 * stores the agreement, initialises analytics and the video editor SDK, requests app info, then
 * follows the same ad path, while declining finishes the activity. When the ad listener reports
 * completion, jumpToMain reads "start_flag" and opens SplashActivity if it is true, or
 * MainActivity otherwise. initAdSdk always runs before showAd because loadSplashAd needs the
 * configuration already set.
 */
package com.calnobex.dubbing

import android.content.Intent
import android.os.Bundle
import com.fenghuajueli.lib_ad.AdShowUtils
import com.fenghuajueli.libbasecoreui.BaseApplication
import com.fenghuajueli.libbasecoreui.utils.StoragePathUtil
import com.github.zackratos.ultimatebar.UltimateBar
import com.calnobex.dubbing.tools.Quick
import com.calnobex.dubbing.util.UserInfoUtil
import com.lansosdk.videoeditor.LanSoEditor
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.garrarex.lib_servicetip.showServiceTip
import dagger.hilt.android.AndroidEntryPoint
import io.paperdb.Paper
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_start.*
import lib.login.pay.loginpaylib.user.AppInfoViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

@AndroidEntryPoint(BaseActivity::class)
class StartActivity : Hilt_StartActivity() {

    @Inject
    lateinit var quick: Quick

    private val model by viewModel<AppInfoViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start)

        //判断是否同意用户隐私协议
        if (UserInfoUtil.getAgree(this)) {
            println("launch--------1")
            initAdSdk()
            showAd()
        } else {
            println("launch--------2")
            showDialog()
        }
    }


    /**
     * 跳过广告
     */
    fun jumpToMain() {
        // Defaults to false, so a missing entry sends the user straight to MainActivity.
        val isStart = quick.decodeBoolean("start_flag", false)
        val destination = if (isStart) SplashActivity::class.java else MainActivity::class.java
        startActivity(Intent(this, destination))
        // Finishing removes this activity, so going back from the destination does not return to
        // the ad screen.
        finish()
    }

    fun showAd() {
        // Hides the system bars so the splash ad container can fill the screen.
        UltimateBar.with(this)
            .create()
            .hideBar()
        AdShowUtils.getInstance().loadSplashAd(
            this,
            splashAdContainer,
            object : AdShowUtils.SplashAdListener {
                // This ad-library callback is the only caller of jumpToMain in this class;
                // navigation waits until the ad flow reports it is done.
                override fun jumpToMainScene() {
                    jumpToMain()
                }
            })

    }

    private fun showDialog() {
        showServiceTip(
            this@StartActivity,
            getString(R.string.app_name),
            getString(R.string.company_name),
            {
                // Declining stores nothing, so getAgree stays false and the dialog appears again
                // on the next launch.
                finish()
            },
            {
                // Agreement is saved first so later launches take the direct ad path in onCreate;
                // analytics and the editor SDK are initialised only after consent.
                UserInfoUtil.setAgree(this@StartActivity, true)
                initThirdSdk()
                model.obtainAppInfo(6, 11)
                initAdSdk()
                showAd()
            }
        )
    }

    fun initThirdSdk() {
        UMConfigure.setLogEnabled(false)
        // 初始化统计SDK
        UMConfigure.init(
            this,
            UMConfigure.DEVICE_TYPE_PHONE,
            ""
        )
        // 是否自动统计页面
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        UMConfigure.setProcessEvent(true)

        // The editor SDK is initialised with a key file name before its temp directory is
        // redirected to the app's video cache path and its default directory is deleted.
        LanSoEditor.initSDK(applicationContext, "ai48_LanSongSDK_android.key")
        // 传入了上下文和授权key

        LanSoEditor.setTempFileDir(StoragePathUtil.getVideoMakeCachePath(this))

        LanSoEditor.deleteDefaultDir()
    }

    private fun initAdSdk() {
        val configBuilder = AdShowUtils.AdConfigBuilder()
            .setAdAppId("YOUR_AD_APP_ID")
            .setSplashId("YOUR_SPLASH_ID")
            .setInteractionExpressId("YOUR_INTERACTION_EXPRESS_ID")
            .setBannerId("YOUR_BANNER_ID")
            .setInteractionNewExpressId("YOUR_INTERACTION_NEW_EXPRESS_ID")
            .setEnablePopDialogWithAd(true)
            .setEnableSplashClickButton(true)
            .setEnableDownloadPopupDialog(true)
            .builder()
        // Registers the configuration on the shared AdShowUtils instance, the same one showAd
        // later uses to load the splash ad.
        AdShowUtils.getInstance().initAdConfig(BaseApplication.getApplication(), false, configBuilder)
        // Reads the "NOHEGUIAD" Paper entry, treating a missing value as true, and passes it as
        // the download-and-click setting.
        AdShowUtils.getInstance().setDownloadAndClickConfig(Paper.book().read("NOHEGUIAD", true))

    }
}
