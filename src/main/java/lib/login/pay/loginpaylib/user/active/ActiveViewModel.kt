/*
 * Runs a phone-binding screen. sendCode asks the server for a verification code and, on success,
 * counts the send button down for 60 seconds. activePhone submits the phone and code with the
 * stored login token. Both encrypt the phone with appId and report to the UI through LiveData for
 * message, loading, button state and success.
 */
package lib.login.pay.loginpaylib.user.active

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import io.paperdb.Paper
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lib.login.pay.loginpaylib.AesUtils
import lib.login.pay.loginpaylib.base.BaseViewModel
import lib.login.pay.loginpaylib.user.api.UserApi

class ActiveViewModel(packageName: String, private val userApi: UserApi) : BaseViewModel() {
    /**
     * The same value serves as the encryption argument and as the request's app id.
     */
    val appId = "ANDROID_$packageName"
    /**
     * The first value says whether the button is enabled and the second is its label. The
     * countdown posts (false, "60s") down to (false, "1s"), then re-enables the button.
     */
    val sendBtnLiveData by lazy {
        MutableLiveData<Pair<Boolean, String>>()
    }
    val activePhoneLiveData by lazy {
        MutableLiveData<Boolean>()
    }
    fun sendCode(phone: String) = viewModelScope.launch(handler) {
        val result = userApi.sendCode(AesUtils.encrypt(phone,appId), appId = appId)
        LogUtils.d("sendCode-->$result")

        // Any code other than 200 returns before the countdown, so the button is never disabled on
        // failure.
        if (result.code != 200){
            messageLiveData.postValue(result.msg)
            return@launch
        }
        messageLiveData.postValue("验证码发送成功")
        // 60-second countdown on the send button
        repeat(60){
            sendBtnLiveData.postValue(Pair(false,"${60-it}s"))
            delay(1000)
        }
        sendBtnLiveData.postValue(Pair(true,"获取验证码"))
    }

    //绑定
    fun activePhone(phone: String, code: String) = launch(handler) {
        loadingLiveData.postValue(true)
        // Paper returns "" when no token is stored, and a blank token stops the call before any
        // request.
        val token = Paper.book().read("token", "")
        if (token.isBlank()) {
            messageLiveData.postValue("未登录...")
            loadingLiveData.postValue(false)
            return@launch
        }
        // toInt throws on non-numeric input before the request is sent.
        val result = userApi.activePhone(token, AesUtils.encrypt(phone,appId), code.toInt(), appId = appId)

        if (result.msg.isNotBlank()) {
            messageLiveData.postValue(result.msg)
        }
        // A non-blank message is shown whatever the outcome, but the success flag is set only on
        // success.
        if (result.isSuccess()){
            activePhoneLiveData.postValue(true)
        }
        loadingLiveData.postValue(false)
    }

}
