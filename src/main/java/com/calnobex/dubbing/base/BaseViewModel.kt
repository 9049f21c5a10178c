/*
 * Base ViewModel that turns coroutine failures into UI state. Coroutines started with handler run
 * on IO, and any uncaught exception is logged, then passed to onJobError.
 */
package com.calnobex.dubbing.base

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.net.SocketTimeoutException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers

open class BaseViewModel : ViewModel() {

    // 发布异常提示 协程
    val handler =
        CoroutineExceptionHandler { _, exception ->
            Log.e("calnobex", exception.toString())
            if (exception is SocketTimeoutException) {
                onJobError("网络超时")
            } else {
                // A null message becomes the text "null".
                onJobError(exception.message.toString())
            }
        } + Dispatchers.IO

    // 消息
    val messageLiveData: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val loadingLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }


    // 错误发生
    open fun onJobError(msg: String) {
        // postValue is used because the handler runs off the main thread. Loading is switched off
        // so a spinner does not stay up after a failure.
        messageLiveData.postValue(msg)
        loadingLiveData.postValue(false)
    }

}
