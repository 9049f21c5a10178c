/*
 * Keeps the signed-in user's profile and session in step with the server. Each method runs in a
 * coroutine that uses BaseViewModel's handler, reads the token from Paper's default book, calls
 * UserApi and reports results through LiveData. The Paper keys "token" and "user_info" are shared
 * state. Fetching or editing the profile caches it under "user_info". Signing out, or a successful
 * third-party account deletion, removes both keys and emits on signOutLiveData.
 */
package lib.login.pay.loginpaylib.user.userinfo

import android.util.Log
import androidx.lifecycle.MutableLiveData
import io.paperdb.Paper
import kotlinx.coroutines.launch
import lib.login.pay.loginpaylib.base.BaseViewModel
import lib.login.pay.loginpaylib.user.api.UserApi
import lib.login.pay.loginpaylib.user.entity.Result
import lib.login.pay.loginpaylib.user.entity.UserInfo
import lib.login.pay.loginpaylib.user.entity.UserResult

class UserInfoViewModel(private val userApi: UserApi) : BaseViewModel() {
    /**
     * Created lazily and fed by both getUserInfo and a successful editUserInfo, so one observer
     * covers both paths.
     */
    val userInfoLiveData: MutableLiveData<UserInfo> by lazy {
        MutableLiveData<UserInfo>()
    }
    val signOutLiveData: MutableLiveData<Unit> by lazy {
        MutableLiveData<Unit>()
    }
    val editUserInfoLiveData: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    fun getUserInfo() = launch(handler) {
        val token = Paper.book().read("token", "")
        val result = userApi.getUserInfo(token)
        // Only code 200 carries a profile; otherwise the server's message is shown.
        if (result.code != 200) {
            messageLiveData.postValue(result.msg)
            return@launch
        }
        val userInfo = result.data
        Paper.book().write("user_info", userInfo)
        userInfoLiveData.postValue(userInfo)
    }

    fun signOut() = launch(handler) {
        // With both keys gone, later reads of "token" here fall back to the default.
        Paper.book().delete("user_info")
        Paper.book().delete("token")
        signOutLiveData.postValue(Unit)
    }

    fun editUserInfo(nick_name: String) = launch(handler) {
        loadingLiveData.postValue(true)
        val token = Paper.book().read("token", "")
        val result: UserResult = userApi.editUserInfo(token, nick_name)
        Log.d("appdev", "editUserInfo---" + result)
        if (result.code != 200) {
            messageLiveData.postValue(result.msg)
        } else {
            Paper.book().write("user_info", result.data)
            // The screen shows the new name.
            userInfoLiveData.postValue(result.data)
            editUserInfoLiveData.postValue(nick_name)
            messageLiveData.postValue("修改成功")
        }
        // Runs after either branch, so loading also ends when the server rejects the edit, but an
        // exception from the API call skips it.
        loadingLiveData.postValue(false)
    }

    fun deleteThirdAccount(third_type: Int, account: String, third_token: String) = launch(handler) {
        loadingLiveData.postValue(true)
        val token = Paper.book().read("token", "")
        val result: Result = userApi.deleteThirdAccount(token, third_type, account, third_token)
        Log.d("appdev", "editUserInfo---" + result)
        if (result.code != 200) {
            messageLiveData.postValue(result.msg)
        } else {
            // On success the session is cleared exactly as in signOut, so the same signOutLiveData
            // observers react.
            Paper.book().delete("user_info")
            Paper.book().delete("token")
            messageLiveData.postValue("注销成功")
            signOutLiveData.postValue(Unit)
        }
        loadingLiveData.postValue(false)
    }
}
