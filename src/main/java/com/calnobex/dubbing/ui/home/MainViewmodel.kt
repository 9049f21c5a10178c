/*
 * Clears the video cache folder off the main thread and reports progress as text through
 * textLiveData.
 */
package com.calnobex.dubbing.ui.home

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calnobex.dubbing.CacheUtil
import com.calnobex.dubbing.R
import com.calnobex.dubbing.base.BaseViewModel
import com.calnobex.dubbing.log.VideoUtil
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainViewmodel @Inject constructor(
    @ApplicationContext private val context: Context

) : BaseViewModel() {

    /**
     * Created lazily, on first access.
     */
    val textLiveData: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val cacheMessageLiveData: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    /**
     * Runs on the IO dispatcher, so the text is sent with postValue rather than set directly.
     */
    fun clearCache() = viewModelScope.launch(Dispatchers.IO) {
        textLiveData.postValue(context.getString(R.string.start_clear))
        // runCatching turns any exception from the lookup or the clearing into a Result, so the
        // coroutine ends normally instead of failing.
        val result = runCatching {
            val cachePath = VideoUtil.getCacheDir(context)
            CacheUtil.clearCacheFolder(
                File(cachePath), System.currentTimeMillis()
            )
        }
        // Both outcomes post the same finished text, so observers see that the clear has ended
        // whether or not it succeeded.
        if (result.isFailure) {
            textLiveData.postValue(context.getString(R.string.clear_finish))
        }
        if (result.isSuccess) {
            textLiveData.postValue(
                context.getString(R.string.clear_finish)
            )

        }

    }


}
