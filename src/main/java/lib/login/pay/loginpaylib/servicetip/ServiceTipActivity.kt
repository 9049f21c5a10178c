/*
 * Shows one policy document in a WebView built in code, based on the Policy passed in the intent.
 * onCreate reads the Policy and adds a WebView that fills the container. It then configures the
 * WebView and loads a URL whose page name and query come from the Policy's fields. The loading
 * dialog shown at start closes when a page finishes. The url and typeName getters and the
 * page-finished callback all read the shared Policy field, so it must be set before
 * attachDataToWebview runs.
 */
package lib.login.pay.loginpaylib.servicetip

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.garrarex.lib_servicetip.Policy
import com.google.android.material.appbar.MaterialToolbar
import lib.login.pay.loginpaylib.R
import lib.login.pay.loginpaylib.StatusBarUtil
import me.leefeng.promptlibrary.PromptDialog
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ServiceTipActivity : AppCompatActivity() {

    /**
     * Null before addWebView and after destroyWebview; every use goes through a safe call, so
     * lifecycle calls outside that window do nothing.
     */
    private var mWebView: WebView? =null
    private val promptDialog: PromptDialog by lazy { PromptDialog(this) }

    private lateinit var container: ConstraintLayout
    /**
     * Set once in onCreate; the url and typeName getters dereference it with !!, so they must not
     * run before that.
     */
    private var data: Policy? =null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setColor(this,Color.TRANSPARENT,0);
        setContentView(R.layout.activity_service_tip)

        initData()

        promptDialog.showLoading("加载中...")

        // A missing extra throws at once, ending onCreate before any WebView is added.
        data =
            intent.getParcelableExtra(DATA) ?: throw NullPointerException("DATA 不能为空")
        Log.d("TAG", "onCreate: $data")
        // container must be assigned before addWebView adds to it, and the WebView must exist
        // before attachDataToWebview, whose safe calls would otherwise silently skip every setting
        // and the load.
        container =  findViewById(R.id.container)
        addWebView()

        attachDataToWebview()


        // The WebView is added after the layout is inflated, so it can draw over the toolbar;
        // raising the toolbar keeps its back button visible and clickable.
        findViewById<MaterialToolbar>(R.id.toolbar).bringToFront()
        findViewById<MaterialToolbar>(R.id.toolbar).setNavigationOnClickListener {
            finish()
        }
    }

    private fun attachDataToWebview() {
        mWebView?.settings?.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            loadsImagesAutomatically = true
            cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            javaScriptCanOpenWindowsAutomatically = false
            javaScriptCanOpenWindowsAutomatically = true
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK

            //开启domStorage
            domStorageEnabled = true

            //开启appCache
            setAppCacheEnabled(true)
            blockNetworkImage = false
            setAppCachePath(applicationContext.getDir("cache", Context.MODE_PRIVATE).path )
            // The cache limit is 5 * 1024 * 1024 = 5,242,880 bytes, kept in the app-private
            // "cache" directory set just above.
            setAppCacheMaxSize((5 * 1024 * 1024).toLong())

            //开启数据库存储
            databaseEnabled = true
            // Database storage goes to the app-private "db" directory.
            setDatabasePath(
                applicationContext.getDir("db", Context.MODE_PRIVATE).path
            )
        }

        mWebView?.webViewClient = object :
            WebViewClient() {
            // The reload below finishes the page again; it is done once, not on every finish.
            private var reloaded = false

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)

            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // Closes the loading dialog shown in onCreate once a page has finished.
                promptDialog.dismiss()
                // Both scripts write the Policy's string form into the page's localStorage under
                // privacyKey; stringJS is run directly, while stringUrl wraps the same write in a
                // javascript: URL for older releases.
                val stringJS = "window.localStorage.setItem('privacyKey','" + data + "');"
                val stringUrl = "javascript:(function(){ var localStorage = window.localStorage; localStorage.setItem('privacyKey','" + data + "') })()"
                // KITKAT is API 19, the first release with evaluateJavascript.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4以上版本
                    view.evaluateJavascript(stringJS, null)
                } else {//4.4以下版本
                    view.loadUrl(stringUrl)
                    if (!reloaded) {
                        reloaded = true
                        view.reload()
                    }
                }
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                // Cancelling the handler stops the load on any certificate error, so such a page
                // is not shown.
                handler?.cancel()
                Log.d("TAG", "onReceivedSslError: ")
            }

        }

        // Reading url here builds it from data, which onCreate has already set.
        mWebView?.loadUrl(url)
        Log.d("TAG", "attachDataToWebview: $url")
    }

    /**
     * Holds the numeric type codes that Policy.type is compared with; they are vars, so url and
     * typeName compare against whatever values they hold at call time.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class ServiceType {
        companion object {
            /** "用户协议" 类型  */
            var USER_AGREEMENT = 1

            /** "隐私政策" 类型  */
            var PRIVACY_POLICY = 7

            /** "会员条款" 类型  */
            var MEMBERSHIP_TERMS = 3
        }
    }

    /**
     * Builds a JSON object whose permissionDescription array holds three texts at indices 0 to 2
     * and prints it; a JSONException is caught and its stack trace printed.
     */
    private fun initData() {
        val json = JSONObject()
        try {
            val permissionDescription = JSONArray()
            //，储存权限说明（读取相册权限也可以用这条）：我们需要获取访问您的手机存储的权限，用于保存或导入您所需要的文件，存储您从本款产品下载的内容或导入需要编辑的内容为本款产品的基础功能；无此项权限，本款产品软件部分功能可能无法正常使用，如您不同意此项权限，将无法使用本款产品部分功能及其相关服务。
            //，获取录音权限说明:我们需要获取访问您的手机录音的授权，用于您使用本款产品中的录音功能；无此项权限，本款产品软件部分功能可能无法正常使用，如您不同意此项权限，将无法使用本款产品部分功能及其相关服务，您也可以随时取消对我们访问您的手机录音权限的授权。
            //,获取设备信息说明：我们需要读取您的手机状态，使用目的及业务场景：读取手机状态，涉及到用户设备的IMEI信息，用于进行用户数据统计（安装、活跃度）及识别用户、保障您的帐号、网络、运营及系统安全，降低盗号风险。 收集您的信息有：硬件序列号，设备MAC地址，唯一设备识别码（IMEI、OAID、AndroidID、IDFA、IDFV、UUID、Open UDID、UDID、AAID、AID、CAID、GUID、sim卡IMSI信息）
            permissionDescription.put(
                0,
                "，储存权限说明（读取相册权限也可以用这条）：我们需要获取访问您的手机存储的权限，用于保存或导入您所需要的文件，存储您从本款产品下载的内容或导入需要编辑的内容为本款产品的基础功能；无此项权限，本款产品软件部分功能可能无法正常使用，如您不同意此项权限，将无法使用本款产品部分功能及其相关服务。"
            )
            permissionDescription.put(
                1,
                "，获取录音权限说明:我们需要获取访问您的手机录音的授权，用于您使用本款产品中的录音功能；无此项权限，本款产品软件部分功能可能无法正常使用，如您不同意此项权限，将无法使用本款产品部分功能及其相关服务，您也可以随时取消对我们访问您的手机录音权限的授权。"
            )
            permissionDescription.put(
                2,
                ",获取设备信息说明：我们需要读取您的手机状态，使用目的及业务场景：读取手机状态，涉及到用户设备的IMEI信息，用于进行用户数据统计（安装、活跃度）及识别用户、保障您的帐号、网络、运营及系统安全，降低盗号风险。 收集您的信息有：硬件序列号，设备MAC地址，唯一设备识别码（IMEI、OAID、AndroidID、IDFA、IDFV、UUID、Open UDID、UDID、AAID、AID、CAID、GUID、sim卡IMSI信息）"
            )
            json.put("permissionDescription", permissionDescription)
            println("data=========$json")
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }



    /**
     * The WebView gets the R.id.webview id because ConstraintSet addresses views by id; cloning
     * the container first keeps the existing children's constraints when the set is applied.
     */
    private fun addWebView() {
        val webView = WebView(this)
        webView.id = R.id.webview
        container.addView(webView)

        val constraintSet = ConstraintSet()
        constraintSet.clone(container)
        // All four edges are pinned to the parent, the container. Together with MATCH_CONSTRAINT,
        // this makes the WebView fill it.
        constraintSet.connect(webView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
        constraintSet.connect(webView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
        constraintSet.connect(webView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
        constraintSet.connect(webView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        constraintSet.constrainHeight(webView.id, ConstraintSet.MATCH_CONSTRAINT)
        constraintSet.constrainWidth(webView.id, ConstraintSet.MATCH_CONSTRAINT)
        constraintSet.applyTo(container)

        mWebView = webView
    }

    /**
     * Built anew on each read. For example, type 3 with appName A gives
     * .../purchaseInstructions.html?appName=A&corporateName=…&bgColor=…&fontColor=…&vipContent=…&vipDescribe=…&qq=…;
     * values are appended as they are, without URL encoding.
     */
    private val url: String
        get() {

            val urlBuilder = StringBuilder()

            urlBuilder.append("https://www.policy-host.example/cut-video/app/generalPolicy/")
            urlBuilder.append(typeName)
            urlBuilder.append(".html?")
            urlBuilder.append("appName=")
            urlBuilder.append(data!!.appName)
            urlBuilder.append("&")
            urlBuilder.append("corporateName=")
            urlBuilder.append(data!!.corporateName)
            urlBuilder.append("&")
            urlBuilder.append("bgColor=")
            urlBuilder.append(data!!.bgColor)
            urlBuilder.append("&")
            urlBuilder.append("fontColor=")
            urlBuilder.append(data!!.fontColor)

            // Only membership terms carry the three extra parameters.
            if (data!!.type == ServiceType.MEMBERSHIP_TERMS) {
                //&vipContent=1&vipDescribe=1&qq=1
                urlBuilder.append("&")
                urlBuilder.append("vipContent=")
                urlBuilder.append(data!!.vipContent)
                urlBuilder.append("&")
                urlBuilder.append("vipDescribe=")
                urlBuilder.append(data!!.vipDescribe)
                urlBuilder.append("&")
                urlBuilder.append("qq=")
                urlBuilder.append(data!!.qq)
            }

            return urlBuilder.toString()
        }

    /**
     * Maps Policy.type to the page name: 1 gives userAgreement1, 3 gives purchaseInstructions, and
     * 7 or any other code falls back to currencyPrivacyPolicy1.
     */
    private val typeName: String
        get() {
            var type = "currencyPrivacyPolicy1"

            if (data!!.type == ServiceType.USER_AGREEMENT) {
                type = "userAgreement1"
            } else if (data!!.type == ServiceType.PRIVACY_POLICY) {
                type = "currencyPrivacyPolicy1"
            } else if (data!!.type == ServiceType.MEMBERSHIP_TERMS) {
                type = "purchaseInstructions"
            }
            return type
        }

    override fun onResume() {
        super.onResume()
        // Passes the activity's resume to the WebView, which resumes the processing it paused in
        // onPause.
        mWebView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        mWebView?.onPause()
    }

    override fun onDestroy() {
        // The WebView is torn down before super.onDestroy, while container is still available.
        destroyWebview()
        promptDialog.dismiss()
        super.onDestroy()
    }

    private fun destroyWebview() {
        mWebView?.loadUrl("")
        // Removed from the view tree before destroy(); the field is then cleared, so later safe
        // calls become no-ops.
        container.removeView(mWebView)
        mWebView?.destroy()
        mWebView = null
    }


    companion object {
        /**
         * Intent extra key under which callers put the Policy parcelable that onCreate reads.
         */
        const val DATA =  "data"

    }
}
