/*
 * Drives an account-deletion screen. sendCode encrypts the phone with AesUtils and appId, asks
 * userApi for an SMS code, then counts the send button down. deleteAccount reads the saved token
 * and user_info from Paper, encrypts the phone and password, and submits them with the numeric
 * code. Both run as coroutines launched with handler. A non-200 result posts the server msg to
 * messageLiveData, while a successful deletion clears the saved session and fires resultLiveData.
 */
package lib.login.pay.loginpaylib.user.deleteaccount

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LogUtils
import io.paperdb.Paper
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lib.login.pay.loginpaylib.AesUtils
import lib.login.pay.loginpaylib.base.BaseViewModel
import lib.login.pay.loginpaylib.user.api.UserApi
import lib.login.pay.loginpaylib.user.entity.UserInfo

class DeleteViewModel constructor(packageName: String, private val userApi: UserApi) :
    BaseViewModel() {
    /**
     * For example, package com.example.app gives ANDROID_com.example.app; this value is passed to
     * every encrypt call and every API call here.
     */
    val appId = "ANDROID_${packageName}"

    /**
     * The first value says whether the send button is enabled, the second is the label it shows.
     */
    val sendBtnLiveData by lazy {
        MutableLiveData<Pair<Boolean, String>>()
    }

    fun sendCode(phone: String): Job = launch(handler) {
        val cellphone = AesUtils.encrypt(phone, appId)
        val result = userApi.sendCode(cellphone, tid = 2, appId = appId)
        LogUtils.d("sendCode-->${result}")
        if (result.code != 200) {
            messageLiveData.postValue(result.msg)
            return@launch
        }
        messageLiveData.postValue("验证码发送成功")
        // 60 second countdown on the send button
        for (i in 0..59) {
            sendBtnLiveData.postValue(Pair(false, "${60 - i}s"))
            delay(1000L)
        }
        sendBtnLiveData.postValue(Pair(true, "获取验证码"))
    }

    val resultLiveData by lazy {
        MutableLiveData<Unit>()
    }
    fun deleteAccount(phone: String, password: String, code: String): Job = launch(handler) {
        loadingLiveData.postValue(true)
        val token = Paper.book().read("token", "")//获取token
        val user_id = Paper.book().read<UserInfo>("user_info").user_id
        val cellphone = AesUtils.encrypt(phone, appId)
        val pwd = AesUtils.encrypt(password, appId)
        val sms_code = code.toInt()
        val result = userApi.deleteAccount(
            userid = user_id,
            token = token,
            phone = cellphone,
            password = pwd,
            code = sms_code,
            appId = appId
        )
        Log.v("xiuz-delteAccount", result.toString())
        if (result.code != 200) {
            messageLiveData.postValue(result.msg)
        } else {
            Paper.book().delete("user_info")//删除用户
            Paper.book().delete("token")
            messageLiveData.postValue("注销成功")
            resultLiveData.postValue(Unit)
        }
        // Reached on both the error and the success branch, so loading is turned off whatever code
        // the API returns.
        loadingLiveData.postValue(false)
    }
}
