/*
 * Registers a user: it encrypts the phone and password with the app id and calls the sign-up API.
 * On code 200 it stores the returned token and user info with Paper and signals success through
 * registerLiveData; otherwise it shows the server's message.
 */
package lib.login.pay.loginpaylib.user.regitster

import androidx.lifecycle.MutableLiveData
import io.paperdb.Paper
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import lib.login.pay.loginpaylib.AesUtils
import lib.login.pay.loginpaylib.base.BaseViewModel
import lib.login.pay.loginpaylib.user.api.UserApi

class RegisterViewModel(packageName: String, private val userApi: UserApi) : BaseViewModel() {

    /**
     * Serves as the AES key and is also sent to the server, so encryption and request always use
     * the same value.
     */
    val appId: String = "ANDROID_$packageName"

    val registerLiveData: MutableLiveData<Unit> by lazy { MutableLiveData() }

    fun register(phone: String, pwd: String): Job {
        return launch(handler) {
            loadingLiveData.postValue(true)
            // Credentials are sent AES-encrypted, keyed by the app id
            val encPhone: String = AesUtils.encrypt(phone, appId)
            val encPwd: String = AesUtils.encrypt(pwd, appId)
            // The one encrypted phone fills user name, phone and confirmation, so the three always
            // match.
            val res = userApi.signUp(
                userName = encPhone,
                phone = encPhone,
                confirmPhone = encPhone,
                password = encPwd,
                confirmPassword = encPwd,
                appId = appId
            )
            // Only code 200 counts as success.
            if (res.code != 200) {
                messageLiveData.postValue(res.msg)
            } else {
                Paper.book().write("token", res.data.token)
                Paper.book().write("user_info", res.data.userInfo)
                messageLiveData.postValue("注册成功")
                registerLiveData.postValue(Unit)
            }
            // Reached after either branch, so loading ends on both success and failure.
            loadingLiveData.postValue(false)
        }
    }
}
