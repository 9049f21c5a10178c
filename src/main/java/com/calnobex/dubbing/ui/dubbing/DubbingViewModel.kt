/*
 * Runs two background media jobs and reports their progress through one shared LiveData of load
 * states. composite can reshape the audio with AiSound, merges it into the video with VideoEditor,
 * and hands the result to moveFile. addSubtitles renders a View to a PNG, overlays it on the video
 * with FFmpeg, then moves the output. Once a job begins, it posts Start and then Fail or Complete
 * from the IO dispatcher.
 */
package com.calnobex.dubbing.ui.dubbing

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import android.view.View
import androidx.core.view.drawToBitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.arthenica.mobileffmpeg.FFmpeg
import com.calnobex.dubbing.base.BaseViewModel
import com.calnobex.dubbing.extensions.moveFile
import com.calnobex.dubbing.extensions.toReadPath
import com.calnobex.dubbing.log.VideoUtil
import com.calnobex.tinyview.load.LoadState
import com.lansosdk.videoeditor.VideoEditor
import com.orhanobut.logger.Logger
import dagger.hilt.android.qualifiers.ApplicationContext
import io.microshow.aisound.AiSound
import java.io.File
import java.io.FileOutputStream
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DubbingViewModel(@ApplicationContext private val context: Context) : BaseViewModel() {
    /**
     * Both jobs write here from IO threads, so they use postValue. Posts that come close together
     * may merge, and an observer can then see only the latest state.
     */
    val processState = MutableLiveData<LoadState>()


    /**
     * A soundType of 0 keeps the input audio unchanged. Any other value is passed to
     * AiSound.saveSound as the effect type.
     */
    fun composite(videoPath: String, audioPath: String, soundType: Int = 0) =
        viewModelScope.launch(Dispatchers.IO) {
            processState.postValue(LoadState.Start("视频处理中..."))
            Logger.d("composite videoPath-->$videoPath \n audioPath-->$audioPath")
            val videoFile = File(videoPath)
            if (!videoFile.canRead()) {
                processState.postValue(LoadState.Fail("视频无法读取..."))
                return@launch
            }
            val inAudioFile = File(audioPath)
            if (!inAudioFile.canRead()) {
                processState.postValue(LoadState.Fail("音频无法读取..."))
                return@launch
            }
            val path = VideoUtil.getCacheDir(context) + "/music"
            val outAudioDir = File(path)
            outAudioDir.mkdirs()
            // The name is built from the input's base name, so voice.mp3 becomes music/voice2.m4a.
            // Running the same input again reuses that file.
            val newAudioFile = File("${outAudioDir.absolutePath}/${inAudioFile.nameWithoutExtension}2.m4a")
            newAudioFile.createNewFile()
            val newAudio = if (soundType != 0) {
                val result = AiSound.saveSound(audioPath, newAudioFile.absolutePath, soundType)
                // If saveSound returns non-zero, the original audio path is used instead, so the
                // merge still runs without the effect.
                if (result != 0) audioPath else newAudioFile.absolutePath
            } else {
                audioPath
            }
            Logger.d("new_audio_path:$newAudio")
            runCatching {
                VideoEditor().executeVideoMergeAudio(videoPath, newAudio).also {
                    Logger.d("蓝松executeVideoMergeAudio: $it")
                    // A returned path equal to the input video is treated as a failed merge. The
                    // converted audio file is deleted only in the success branch.
                    if (it == videoPath)
                        processState.postValue(LoadState.Fail("文件处理失败..."))
                    else {
                        newAudioFile.delete()
                        context.moveFile(it)
                    }
                }
            }.run {
                // getOrNull holds the path returned by also. Comparing it with videoPath prevents
                // a Complete from following the Fail already posted above.
                if (isSuccess && getOrNull() != videoPath)
                    processState.postValue(LoadState.Complete("文件已保存至相册..."))
                if (exceptionOrNull() != null) {
                    Log.v("composite", "合并失败..")
                    processState.postValue(LoadState.Fail("文件处理失败..."))
                }
            }
        }

    /**
     * 添加字幕
     */
    fun addSubtitles(view: View, path: String, duration: Long) =
        viewModelScope.launch(Dispatchers.IO) {
            if (path.isEmpty())
                return@launch
            processState.postValue(LoadState.Start("视频字幕合并中..."))
            runCatching {
                // The PNG and MP4 names each read the clock separately, so their millisecond
                // stamps can differ.
                val fileName = "${context.externalCacheDir}/${Calendar.getInstance().timeInMillis}.png"
                val file = File(fileName)
                FileOutputStream(file).use { out ->
                    view.drawToBitmap().compress(Bitmap.CompressFormat.PNG, 100, out)
                }

                val outPath = "${context.externalCacheDir}/${Calendar.getInstance().timeInMillis}.mp4"

                // Arguments passed separately so quotes in paths cannot alter the command
                val cmd = arrayOf(
                    "-i", path,
                    "-i", file.absolutePath,
                    "-filter_complex", "overlay=0:0",
                    "-y", outPath
                )
                val code = FFmpeg.execute(cmd)
                // The PNG is removed before the exit code is checked, so it is deleted on both
                // success and failure.
                file.delete()
                // A non-zero exit code means no output was written: the save fails.
                check(code == 0) { "ffmpeg $code" }
                context.moveFile(outPath)
            }.run {
                if (exceptionOrNull() != null)
                    processState.postValue(LoadState.Fail("视频字幕合并失败"))
                if (isSuccess)
                    // getOrThrow returns the value from moveFile, which toReadPath turns into the
                    // location shown to the user.
                    processState.postValue(LoadState.Complete("视频字幕合并完成，文件位置\n${getOrThrow().toReadPath()}"))
            }
        }
}
