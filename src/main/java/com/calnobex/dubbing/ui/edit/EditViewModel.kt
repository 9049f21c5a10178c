/*
 * Builds a filmstrip of scaled video frames and saves a trimmed, speed-changed copy of a video.
 * obtainBitmaps samples frames evenly across the duration, shrinks each to 200 px wide and posts
 * the list to bitmapsLiveData. saveVideo runs two VideoProcessor steps in a fixed order: clip into
 * temp.mp4, then change speed from the clip's output into a new file, then hand the result to
 * context.moveFile. processState reports Start, then Complete or Fail, and both coroutines launch
 * with the base class's handler.
 */
package com.calnobex.dubbing.ui.edit

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calnobex.dubbing.base.BaseViewModel
import com.calnobex.dubbing.extensions.moveFile
import com.calnobex.tinyview.Processor
import com.calnobex.tinyview.load.LoadState
import com.calnobex.tinyview.video.VideoInfo
import com.calnobex.tinyview.video.VideoProcessor
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EditViewModel @Inject
constructor(

    @ApplicationContext private val context: Context,

) : BaseViewModel() {


    val bitmapsLiveData: MutableLiveData<MutableList<Bitmap>> = MutableLiveData<MutableList<Bitmap>>()
    val processState: MutableLiveData<LoadState> = MutableLiveData<LoadState>()


    fun obtainBitmaps(path: String) = viewModelScope.launch(handler) {
        val list= mutableListOf<Bitmap>()
        val info= VideoInfo(path)
        //这里需要调整略缩图
        val scale=200F/info.width
        val matrix=Matrix()
        matrix.postScale(scale, scale)
        // Durations are in milliseconds, so a 60000 ms video gives a step of 2000 and frames at 0,
        // 2000 … 58000, which is 30 frames.
        val step= (info.duration/30f)
        var nowDuration=0L
        while (nowDuration<info.duration){
            // The retriever takes microseconds.
            info.getFrameAtTime(nowDuration * 1000).run {
                // The matrix scales the whole source frame, and only this scaled copy is kept.
                list.add(Bitmap.createBitmap(this,0,0,info.width,info.height,matrix,false))
                // The full-size frame is freed at once, since one is decoded for every sample.
                this.recycle()
            }
            // The step is truncated here, so 10001 ms gives a step of 333 and 31 frames instead of
            // 30.
            nowDuration+=step.toLong()
        }
        bitmapsLiveData.postValue(list)
    }


    fun saveVideo(path: String, start: Long, end: Long, speed: Float) = viewModelScope.launch(handler) {

       post(LoadState.Start())
        val sourceFile = File(path)
        val tempPath= context.externalCacheDir
        val tempFile=File(tempPath,"temp.mp4")
        val newPath = context.externalCacheDir
        val date = Calendar.getInstance()
        // The name is the current time in milliseconds, so each save gets its own output file.
        val name = date.getTimeInMillis().toString() + ".mp4"
        val newFile = File(newPath, name)
        var scalePath:String = path
        VideoProcessor.let {
            // The clip length is end minus start, so start 2000 and end 5000 give 3000.
            val result=it.clip(path,start,end-start,tempFile.absolutePath)
            // On SUCCESS the message holds the output path; any other state ends the save.
            if (result.state==Processor.SUCCESS) scalePath=result.message
            if (result.state!=Processor.SUCCESS){
                Log.e("ffmpeg", "剪切失败 ${result.message}")
                tempFile.delete()
                post(LoadState.Fail("剪切失败"))
                return@launch
            }
        }

        VideoProcessor.let {
            // Reads from the clip's output path, so the speed change applies only to the trimmed
            // part.
            val result=it.speed(scalePath,speed,newFile.absolutePath)
            if (result.state==Processor.SUCCESS){
                val newName=result.message
                // The finished file is handed on first, and only then are both intermediate files
                // removed.
                context.moveFile(newName)
                tempFile.delete()
                newFile.delete()
                post(LoadState.Complete(message = "文件已保存至相册.."))
            }
            // Failure removes both intermediate files before reporting, so neither is left in the
            // cache.
            if (result.state!=Processor.SUCCESS){
                Log.e("ffmpeg", "调速Speed失败 ${result.message}")
                tempFile.delete()
                newFile.delete()
                post(LoadState.Fail("调速失败"))
            }
        }

    }

    // Set on the main thread, one after another: postValue would keep only the last of two quick
    // states, and a fast failure would then never show the dialog.
    private suspend fun post(state: LoadState) = withContext(Dispatchers.Main) { processState.value = state }

}
