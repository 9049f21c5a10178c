package com.calnobex.dubbing.ui.works

import android.content.Context
import android.media.MediaMetadataRetriever
import android.os.Environment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calnobex.dubbing.base.BaseViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.File

class WorksViewModel(
    @ApplicationContext private val appContext: Context,
) : BaseViewModel() {
    val works = MutableLiveData<List<WorksInfo>>()
    /**
     * Runs in viewModelScope, so it is cancelled when the ViewModel is cleared. Exceptions go to
     * handler.
     */
    fun obtainWorks(): Job = viewModelScope.launch(handler) {
        val dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
        var folder = File(dcim, "Dubbing")
        // Creates DCIM/Dubbing if it is missing, so later scans find the folder.
        if (!folder.isDirectory) {
            folder.mkdir()
        }
        // One retriever is reused for every file and released once, after the whole list is built.
        val retriever = MediaMetadataRetriever()
        // Only .mp4 files are listed. If listFiles returns null, orEmpty turns that into an empty
        // list.
        folder.listFiles()?.filter { it.extension == "mp4" }?.map {
            // A file that can't be read keeps the retriever on the previous file, whose values
            // must not be read for this one.
            val readable = runCatching {
                retriever.setDataSource(it.absolutePath)
            }.isSuccess
            WorksInfo(
                name = it.name.removeSuffix("." + it.extension),
                path = it.absolutePath,
                // A file that isn't a readable video (still being written) shows 0 rather than
                // failing the whole list.
                duration = retriever.takeIf { readable }?.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    ?.toLongOrNull() ?: 0L
            )
        }.orEmpty().also {
            retriever.release()
            this@WorksViewModel.works.postValue(it)
        }
    }
}
