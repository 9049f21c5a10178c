/*
 * Lets subclasses launch coroutines straight on the ViewModel. A shared context element moves that
 * work to the IO dispatcher and turns an uncaught failure into a message plus an end to loading.
 */
package lib.login.pay.loginpaylib.base

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.net.SocketTimeoutException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/**
 * A ViewModel that is its own coroutine scope (cancelled with viewModelScope); launch(handler) runs
 * on IO and reports a failure through messageLiveData.
 */
open class BaseViewModel : ViewModel(), CoroutineScope {

    /**
     * Borrowing viewModelScope's context means every coroutine launched here is cancelled when the
     * ViewModel is cleared.
     */
    override val coroutineContext: CoroutineContext
        get() = viewModelScope.coroutineContext

    val handler: CoroutineContext =
        CoroutineExceptionHandler { _, exception ->
            Log.e("loginpay", exception.toString())
            if (exception is SocketTimeoutException) {
                onJobError("网络超时")
            } else {
                // A failure without a message is reported as the text "null".
                onJobError(exception.message.toString())
            }
        } + Dispatchers.IO

    val messageLiveData: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val loadingLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    open fun onJobError(msg: String) {
        // postValue is used rather than setValue because the handler runs on an IO thread.
        messageLiveData.postValue(msg)
        loadingLiveData.postValue(false)
    }
}
