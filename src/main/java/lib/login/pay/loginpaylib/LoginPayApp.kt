package lib.login.pay.loginpaylib

import android.app.Application
import com.blankj.utilcode.util.Utils
import com.umeng.socialize.PlatformConfig
import io.paperdb.Paper
import lib.login.pay.loginpaylib.module.apiModule
import lib.login.pay.loginpaylib.module.viewModelModule
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin

open class LoginPayApp : Application() {
    override fun onCreate() {
        super.onCreate()
        // Paper must be initialised before anything reads or writes through it.
        Paper.init(this)
        // blankj's utilcode (LogUtils, ToastUtils) on the main thread before the view models log
        // from IO threads: its own start-up provider is not run where the manifest isn't merged.
        Utils.init(this)
        // Koin can be started only once per process. A subclass calling startKoin again would
        // throw.
        startKoin {
            androidLogger()
            androidContext(this@LoginPayApp)
            modules(arrayListOf(viewModelModule,apiModule))
        }

        //微信
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID","YOUR_WECHAT_APP_SECRET")
    }
}
