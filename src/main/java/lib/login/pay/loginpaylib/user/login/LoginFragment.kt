/*
 * Shows the login screen and sends each login path (password, one-key phone, WeChat authorization)
 * through LoginViewModel, with links to registration, password recovery and the user agreement.
 * The WeChat, password and one-key login buttons and the register link first read the stored
 * agreement flag again and stop with a toast when it is unset. The checkbox only writes that flag.
 * The view model answers through LiveData that this fragment handles once and then resets to null:
 * a login result navigates to user info, a message becomes a toast, and a loading flag shows or
 * hides the prompt dialog. WeChat results come back through the share API callback, which depends
 * on onActivityResult being forwarded.
 */
package lib.login.pay.loginpaylib.user.login

import android.content.Intent
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

import com.blankj.utilcode.util.ToastUtils
import com.fenghuajueli.libbasecoreui.ui.PrivacyWebActivity
import com.fenghuajueli.libbasecoreui.utils.PrivacyConstantsUtils
import com.calnobex.dubbing.util.UserInfoUtil
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

import kotlinx.android.synthetic.main.fragment_login.*
import kotlinx.android.synthetic.main.my_toolbar.*

import lib.login.pay.loginpaylib.R
import lib.login.pay.loginpaylib.dp2px
import lib.login.pay.loginpaylib.getResouseId
import lib.login.pay.loginpaylib.hide
import lib.login.pay.loginpaylib.initCustomToolbar
import lib.login.pay.loginpaylib.base.BaseFragment

import me.leefeng.promptlibrary.PromptDialog

import org.koin.androidx.viewmodel.ext.android.getViewModel

class LoginFragment : BaseFragment() {

    companion object {
        private const val TAG = "LoginFragment"
    }

    private val model: LoginViewModel by lazy {
        getViewModel()
    }

    /**
     * Built on first use from the fragment's context, so it must not be touched before the
     * fragment is attached.
     */
    private val shareApi: UMShareAPI by lazy {
        UMShareAPI.get(context)
    }

    private val promptDialog by lazy {
        PromptDialog(activity)
    }

    override fun getLayout(): Int {
        return R.layout.fragment_login
    }


    /**
     * Copy of the stored agreement flag; each guarded click reloads it from UserInfoUtil rather
     * than trusting this field.
     */
    private var isCheck: Boolean = false    // 协议是否勾选



    /**
     * Receives the WeChat platform info requested in btn_wechat_login; only onComplete leads
     * anywhere, while start, error and cancel are just logged.
     */
    private val umAuthListener = object : UMAuthListener {
        override fun onStart(platform: SHARE_MEDIA) {
            Log.d(TAG, "onStart: ")
        }

        override fun onComplete(
            platform: SHARE_MEDIA,
            action: Int,
            data: Map<String, String>
        ) {
            Log.d(TAG, "onComplete: $data")
            // getValue throws NoSuchElementException when a key is absent, so the callback map
            // must contain both "unionid" and "accessToken".
            val unionId = data.getValue("unionid")
            val token = data.getValue("accessToken")

            model.wechatLogin(unionId, token)
        }

        override fun onError(platform: SHARE_MEDIA, action: Int, t: Throwable) {
            Log.d(TAG, "onError: ")
        }

        override fun onCancel(platform: SHARE_MEDIA, action: Int) {
            Log.d(TAG, "onCancel: ")
        }
    }

    override fun initialSubscribe() {
        model.loginLiveData.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                // Resetting to null turns the LiveData into a one-shot event: the observer skips
                // null, so a re-subscription after returning to this screen does not navigate
                // again. postValue applies the null later, on the main thread.
                model.loginLiveData.postValue(null)
                findNavController().navigate(requireContext().getResouseId("action_to_userinfo"))
            }
        })

        model.messageLiveData.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                model.messageLiveData.postValue(null)
                toast(it)
            }
        })

        // true shows the loading dialog and false dismisses it; null is the reset value and does
        // nothing.
        model.loadingLiveData.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                model.loadingLiveData.postValue(null)
                if (it) {
                    promptDialog.showLoading("正在登录...")
                } else {
                    this.promptDialog.dismiss()
                }
            }
        })

    }


    override fun initialView() {
        context?.apply {
            initCustomToolbar(
                my_toolbar,
                getString(R.string.tv_login), "",
                null, null, null, 0f,
                {
                    findNavController().navigateUp()
                })
        }

        // Replaces the toolbar's left icon with a close icon.
        iv_left.setImageResource(R.drawable.ic_registered_close_icon)
        // 修改关闭图标的大小
        (iv_left.layoutParams as ViewGroup.MarginLayoutParams).also {
            // The icon becomes a 14dp square with a 24dp start margin, converted to pixels. The
            // params are assigned back so the new size is applied.
            it.width = dp2px(iv_left.context, 14f).toInt()
            it.height = it.width
            it.marginStart = dp2px(iv_left.context, 24f).toInt()
            iv_left.layoutParams = it
        }
        // 隐藏标题
        toolbar_title.hide()
        /*
            判断登录选项是否勾选
         */
        isCheck = UserInfoUtil.getLoginCheck(activity)
        if (isCheck) {
            checkbox.isChecked = true
        }else{
            checkbox.isChecked = false
        }
        // Only the stored flag changes here; isCheck is refreshed by the click handlers that check
        // it.
        checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked){
                UserInfoUtil.setLoginCheck(activity, true)
            }else{
                UserInfoUtil.setLoginCheck(activity, false)
            }
        }

        /*
            一键登录 相关
         */
        model.initOneKeyLogin(activity?.application)
        // Fires when one-key verification yields a token. The value is cleared before the token
        // login so the same token is not used twice.
        model.oneKeyLoginAuthSuccess.observe(viewLifecycleOwner,Observer {token ->  // 免密登录验证码校验成功获取到的授权码token
            if (!TextUtils.isEmpty(token) && model!=null){
                model.oneKeyLoginAuthSuccess.postValue(null)
                /*
                    使用验证码校验成功获取到的token去进行登录
                 */
                model.loginByAccessToken(token,"5")
            }
        })
        appCompatTextView8.setOnClickListener {
            PrivacyWebActivity.start(
                context,
                PrivacyConstantsUtils.ProtocolType.USER_PROTOCOL
            )
        }

        // Password recovery is not gated by the agreement and passes the typed phone number, which
        // may be empty, as "phone_num".
        forgetText.setOnClickListener {
            findNavController().navigate(
                requireContext().getResouseId("action_to_forget"),
                bundleOf("phone_num" to edt_phone_num.text.toString())
            )
        }

        registerText.setOnClickListener {
            isCheck = UserInfoUtil.getLoginCheck(activity)
            if (!isCheck){
                ToastUtils.showShort("请点击下面的选择框同意用户协议！")
                return@setOnClickListener
            }
            findNavController().navigate(
                requireContext().getResouseId("action_to_register"),
                bundleOf("phone_num" to edt_phone_num.text.toString())

            )
        }

        // A distinct login type is stored before each path (2 here, 0 for password, 1 for one-key
        // phone). The request only goes ahead when WeChat is installed.
        btn_wechat_login.setOnClickListener {
            isCheck = UserInfoUtil.getLoginCheck(activity)
            if (!isCheck){
                ToastUtils.showShort("请点击下面的选择框同意用户协议！")
                return@setOnClickListener
            }
            shareApi?.apply {
                if (isInstall(activity,SHARE_MEDIA.WEIXIN)){
                    UserInfoUtil.setLoginType(activity,2)
                    this.getPlatformInfo(activity,SHARE_MEDIA.WEIXIN,umAuthListener)
                }else{
                    toast("微信未安装")
                }
            }
        }

        btn_login.setOnClickListener {
            isCheck = UserInfoUtil.getLoginCheck(activity)
            if (!isCheck){
                ToastUtils.showShort("请点击下面的选择框同意用户协议！")
                return@setOnClickListener
            }
            UserInfoUtil.setLoginType(activity,0)
            login()
        }

        btn_phone_login.setOnClickListener {
            isCheck = UserInfoUtil.getLoginCheck(activity)
            if (!isCheck){
                ToastUtils.showShort("请点击下面的选择框同意用户协议！")
                return@setOnClickListener
            }
            UserInfoUtil.setLoginType(activity,1)
            model.checkOneKeyLoginEnv()
        }

        edt_phone_num.addTextChangedListener(textwatcher)
        edt_phone_password.addTextChangedListener(textwatcher)

        edt_phone_password.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    // The same checks as the button: the agreement first, then the login type.
                    btn_login.performClick()
                    true
                }
                else -> false
            }
        }
    }

    /**
     * Shared by both input fields, so every edit checks both of them again.
     */
    private val textwatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Safe call because the synthetic view can be null once the layout is gone.
            btn_login?.apply {
                val res = resources

                // Example: phone "13800000000" with an empty password gives grey text (ABABAB) on
                // an E5E5E5 tint. Once both fields have text, the colours switch to white on
                // colorAccent.
                this.setTextColor(
                    if (edt_phone_num.text.isNullOrEmpty() || edt_phone_password.text.isNullOrEmpty()) res.getColor(
                        R.color.colorABABAB
                    ) else res.getColor(R.color.colorFFFFFF)
                )
                // 按钮背景色
                this.setBackgroundTintList(
                    ColorStateList.valueOf(
                        if (edt_phone_num.text.isNullOrEmpty() || edt_phone_password.text.isNullOrEmpty())
                            res.getColor(R.color.colorE5E5E5)
                        else
                            res.getColor(R.color.colorAccent)
                    )
                )
            }
        }

        override fun afterTextChanged(s: Editable?) {

        }

    }

    /**
     * Checks the phone field before the password field and stops at the first empty one, so only
     * one toast appears.
     */
    private fun login() {
        if (edt_phone_num.text.isNullOrEmpty()) {
            toast("请输入手机号")
            return
        }

        if (edt_phone_password.text.isNullOrEmpty()) {
            toast("请输入密码")
            return
        }

        model.login(edt_phone_num.text.toString(), edt_phone_password.text.toString())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes activity results on to the share API so that umAuthListener receives the WeChat
        // authorization outcome.
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the dialog here as well, in case a loading state was never followed by false
        // before the fragment was destroyed.
        promptDialog.dismiss()
    }

}
