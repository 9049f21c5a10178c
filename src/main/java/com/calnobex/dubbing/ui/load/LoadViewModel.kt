/*
 * Makes a remote dubbing video available as a local file in the app cache and reports the outcome
 * through LiveData. obtainSource maps the item's oss_file to a cache path and reuses a non-empty
 * file found there. It deletes an empty one. Otherwise it streams the download from DubbingService
 * into a sibling ".download" file, which is renamed into place once complete. Progress goes to
 * progressLiveData, the finished path to pathLiveData, and failures to the inherited
 * messageLiveData.
 */
package com.calnobex.dubbing.ui.load

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calnobex.dubbing.api.DubbingService
import com.calnobex.dubbing.base.BaseViewModel
import com.calnobex.dubbing.db.entities.Dubbing
import com.calnobex.dubbing.log.VideoUtil
import com.calnobex.dubbing.tools.Quick
import com.orhanobut.logger.Logger
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoadViewModel(
    @ApplicationContext private val context: Context,
    private val dubbingService: DubbingService,
    private val quick: Quick,
) : BaseViewModel() {
    val progressLiveData = MutableLiveData<Int>()
    val pathLiveData = MutableLiveData<String>()

    fun obtainSource(dubbing: Dubbing): Job {
        return viewModelScope.launch(handler) {
            // Only the path part of oss_file is kept, so a link whose path is /a/b.mp4 maps to
            // <cache>/video/a/b.mp4; host and query do not affect the name.
            val filePath = "${VideoUtil.getCacheDir(context)}/video${Uri.parse(dubbing.oss_file).path}"
            val cachedFile = File(filePath)
            var file = File(filePath)
            if (file.parentFile == null) {
                messageLiveData.postValue("视频链接失效，请重试")
                file.delete()
                return@launch
            }
            if (!file.parentFile!!.exists()) {
                file.parentFile!!.mkdirs()
            }
            Logger.d("obtainSource-->${cachedFile.absolutePath}")
            try {
                // A readable, non-empty file counts as a finished download, since partial data is
                // only ever written under the ".download" name.
                if (file.canRead() && file.length() > 0L) {
                    //文件已存在，显示动画
                    progressLiveData.postValue(0)
                    // The pause lets the bar visibly go from 0 to 100 for a cached file before
                    // navigation happens.
                    delay(500)
                    progressLiveData.postValue(100)
                    pathLiveData.postValue(cachedFile.absolutePath)
                } else if (file.canRead()) {
                    //视频下载失败
                    messageLiveData.postValue("视频下载失败，请重试！")
                    file.delete()
                } else {
                    //下载视频到缓存
                    file = File(filePath + ".download")
                    file.createNewFile()
                    val response = dubbingService.downDubbing(dubbing.oss_file)
                    val buffer = ByteArray(1024 * 5)
                    var sumRead: Long = 0
                    val size = response.contentLength()
                    val input = response.byteStream()
                    val out = FileOutputStream(file)
                    var length = input.read(buffer)
                    while (length != -1) {
                        out.write(buffer, 0, length)
                        sumRead += length
                        // Percent of contentLength, e.g. 5120 of 20480 bytes gives 25; an unknown
                        // length (-1) shows no progress.
                        if (size > 0) progressLiveData.postValue((sumRead * 100f / size).toInt())
                        length = input.read(buffer)
                    }
                    out.flush()
                    input.close()
                    out.close()
                    // Renaming only after the stream ends means the cache path exists only for a
                    // complete copy.
                    file.renameTo(cachedFile)
                    pathLiveData.postValue(cachedFile.absolutePath)
                }
            } catch (e: CancellationException) {
                // Leaving the screen is no failure: the cached video stays.
                throw e
            } catch (e: Throwable) {
                messageLiveData.postValue("视频下载失败，请重试！")
                file.delete()
            }

        }
    }

}
