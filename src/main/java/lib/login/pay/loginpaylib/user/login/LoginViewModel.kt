/*
 * Handles user sign-in for three flows: phone and password, a third-party account with its token,
 * and a one-key access token. Each flow starts a coroutine on the base class's handler, posts
 * loading true and calls UserApi. On code 200 it saves the token and user info to Paper, then
 * posts a success message and a login event; on any other code it posts the server's message. The
 * one-key helper must be created by initOneKeyLogin before the check and destroy calls do
 * anything, and its auth token arrives through oneKeyLoginAuthSuccess.
 */
package lib.login.pay.loginpaylib.user.login

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.zenvatro.lib_onekeylogin.OneKeyLoginUtils
import io.paperdb.Paper
import kotlinx.coroutines.launch
import lib.login.pay.loginpaylib.AesUtils
import lib.login.pay.loginpaylib.base.BaseViewModel
import lib.login.pay.loginpaylib.user.api.UserApi

class LoginViewModel(
        private val packageName: String,
        private val userApi: UserApi
) : BaseViewModel() {


    //APP ID
    val appId = "ANDROID_$packageName"

    /**
     * Stays null until initOneKeyLogin runs, so checkOneKeyLoginEnv and destroyOneKeyLogin do
     * nothing before then.
     */
    private var oneKeyLoginUtils: OneKeyLoginUtils? = null
    // 一键登录鉴权成功后

    var oneKeyLoginAuthSuccess: MutableLiveData<String> = MutableLiveData()

    fun login(
            phone: String, psw: String
    ) = launch(handler) {

        loadingLiveData.postValue(true)
        // 手机号和密码都以 appId 为密钥加密后提交
        val phoneEncrypt = AesUtils.encrypt(phone,appId)
        val passwordEncrypt = AesUtils.encrypt(psw,appId)
        val result =
                userApi.signIn(
                        phoneEncrypt,
                        passwordEncrypt,
                        appId = appId
                )
        Log.v("xiuz","login-->"+result.code)
        // Only code 200 counts as success; any other code shows the server's msg and posts no
        // login event.
        if (result.code != 200) {
            messageLiveData.postValue(result.msg)
        } else {
            // Fixed keys mean each successful login overwrites the stored token and user info, so
            // the most recent login wins.
            Paper.book().write(
                    "token",
                    result.data.token
            ) //保存用户信息
            Paper.book().write(
                    "user_info",
                    result.data.userInfo
            ) //保存用户信息
            messageLiveData.postValue("登录成功")
            loginLiveData.postValue(Unit)
        }

        // Reached only if encryption and signIn return; if either throws, the coroutine ends early
        // and loading false is never posted here.
        loadingLiveData.postValue(false)


    }
    /**
     * Only the account is encrypted; third_token is sent as given, and the result handling matches
     * login.
     */
    fun wechatLogin(account:String,third_token:String) = launch(handler) {
        loadingLiveData.postValue(true)
        val result =
                userApi.signIn(
                        appId,
                        AesUtils.encrypt(account,appId),
                        third_token
                )
        Log.d("xiuz","wechatLogin---"+result.code)
        if (result.code != 200) {
            messageLiveData.postValue(result.msg)
        } else {
            Paper.book().write(
                    "token",
                    result.data.token
            ) //保存用户信息
            Paper.book().write(
                    "user_info",
                    result.data.userInfo
            ) //保存用户信息
            messageLiveData.postValue("登录成功")
            loginLiveData.postValue(Unit)
        }
        loadingLiveData.postValue(false)
    }


    // 登录成功后

    val loginLiveData:MutableLiveData<Unit> by lazy {
        // Created lazily on first access; one instance is shared by all three login flows.
        MutableLiveData<Unit>()
    }

    fun initOneKeyLogin(context: Application?) {
        oneKeyLoginUtils = OneKeyLoginUtils(context!!)
        oneKeyLoginUtils?.loadingListener = object : OneKeyLoginUtils.LoadingListener {
            override fun showLoadingView(content: String) {
            }

            override fun hideLoadingView() {

            }

        }
        oneKeyLoginUtils?.authTokenListener = object : OneKeyLoginUtils.AuthTokenListener {
            override fun authTokenSuccess(accessToken: String) {
                // postValue lets this callback run on any thread, and observers receive the token
                // on the main thread.
                oneKeyLoginAuthSuccess.postValue(accessToken)
            }

            override fun clickOtherLogin() {

            }
        }
    }

    fun destroyOneKeyLogin() {
        if (oneKeyLoginUtils != null)
            oneKeyLoginUtils?.destroyOneKeyLogin()
    }

    fun checkOneKeyLoginEnv() {
        if (oneKeyLoginUtils != null)
            oneKeyLoginUtils?.checkOneKeyLoginEnv()
    }


    /**
     * The access token is sent with the fixed value 5; results are stored and reported exactly as
     * in login.
     */
    fun loginByAccessToken(accesstoken:String,type:String)= launch(handler) {
        loadingLiveData.postValue(true)

        // Logs only the token's length, not its value.
        Log.d("xiuz","accesstoken---"+accesstoken.length)
        val result =
                userApi.phoneLogin(accesstoken, 5)
        Log.d("xiuz","wechatLogin---"+result.code)
        if (result.code != 200) {
            messageLiveData.postValue(result.msg)
        } else {
            Paper.book().write(
                    "token",
                    result.data.token
            ) //保存用户信息
            Paper.book().write(
                    "user_info",
                    result.data.userInfo
            ) //保存用户信息
            messageLiveData.postValue("登录成功")
            loginLiveData.postValue(Unit)
        }
        loadingLiveData.postValue(false)
    }



}
