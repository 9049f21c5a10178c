/*
 * Drives a password-reset screen through LiveData. sendCode encrypts the phone, requests a
 * verification code, then counts down 60 seconds on sendBtnLiveData. modifyPwd encrypts phone and
 * password, resets the password, signs in with the same values, caches token and user info with
 * Paper, and fires resetLiveData. On any non-200 result, a method posts the server message and
 * stops.
 */
package lib.login.pay.loginpaylib.user.forget

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.LogUtils

import io.paperdb.Paper

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import lib.login.pay.loginpaylib.AesUtils
import lib.login.pay.loginpaylib.base.BaseViewModel
import lib.login.pay.loginpaylib.user.api.UserApi

/**
 * 忘记密码逻辑
 */
class ForgetViewModel(packageName: String, private val userApi: UserApi) : BaseViewModel() {

    /**
     * Passed as the second argument to every AesUtils.encrypt call and as appId on every request.
     */
    val appId = "ANDROID_$packageName"
    val sendBtnLiveData: MutableLiveData<Pair<Boolean, String>> by lazy {
        MutableLiveData()
        //true : 获取验证码 可以点击了 false : 倒计时中
    }

    val resetLiveData: MutableLiveData<Unit> by lazy { MutableLiveData() }

    //发送验证码
    fun sendCode(phone: String) = launch(handler) {
        val encrypted = AesUtils.encrypt(phone, appId)
        val result = userApi.sendCode(encrypted, appId = appId)
        LogUtils.d("sendCode-->$result")
        if (result.code != 200) {
            //报错了
            messageLiveData.postValue(result.msg)
            return@launch
        }
        messageLiveData.postValue("验证码发送成功")

        //进入倒计时 有button显示来做
        repeat(60) {
            // it runs 0 to 59, so the label counts down from 60s to 1s, one step per second.
            sendBtnLiveData.postValue(Pair(false, "${60 - it}s"))
            delay(1000)
        }
        // After the countdown the button becomes clickable again with its default label.
        sendBtnLiveData.postValue(Pair(true, "获取验证码"))

    }

    //修改密码
    fun modifyPwd(phone: String, password: String, code: String) = launch(handler) {
        loadingLiveData.postValue(true)
        val encrypted = AesUtils.encrypt(phone, appId)
        val encryptPassword = AesUtils.encrypt(password, appId)
        // code.toInt() throws if the code is not numeric, before the reset request is sent.
        val modifyResult = userApi.resetPassword(
            encrypted, encryptPassword, code.toInt(),
            appId = appId
        )
        Log.v("devlog", modifyResult.toString())
        if (modifyResult.code != 200) {
            messageLiveData.postValue(modifyResult.msg)
            loadingLiveData.postValue(false)
            return@launch
        }

        //修改成功之后--> 请求登录相关接口
        val signInResult = userApi.signIn(encrypted, encryptPassword, appId = appId)
        if (signInResult.code != 200) {
            messageLiveData.postValue(signInResult.msg)
            loadingLiveData.postValue(false)
            return@launch
        }
        val token = signInResult.data.token
        val userInfo = signInResult.data.userInfo

        //本地缓存相关
        Paper.book().write("token", token)
        Paper.book().write("user_info", userInfo)
        messageLiveData.postValue("密码修改成功")
        resetLiveData.postValue(Unit)
        loadingLiveData.postValue(false)
    }
}
