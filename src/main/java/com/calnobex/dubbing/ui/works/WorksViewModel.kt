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
        val works = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
        var file = File(works, "Dubbing")
        // Creates DCIM/Dubbing if it is missing, so later scans find the folder.
        if (!file.isDirectory) {
            file.mkdir()
        }
        // One retriever is reused for every file and released once, after the whole list is built.
        val media = MediaMetadataRetriever()
        // Only .mp4 files are listed. If listFiles returns null, orEmpty turns that into an empty
        // list.
        file.listFiles()?.filter { it.extension == "mp4" }?.map {
            // A file that can't be read keeps the retriever on the previous file, whose values
            // must not be read for this one.
            val readable = runCatching {
                media.setDataSource(it.absolutePath)
            }.isSuccess
            WorksInfo(
                name = it.name.removeSuffix("." + it.extension),
                path = it.absolutePath,
                // A file that isn't a readable video (still being written) shows 0 rather than
                // failing the whole list.
                duration = media.takeIf { readable }?.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    ?.toLongOrNull() ?: 0L
            )
        }.orEmpty().also {
            media.release()
            this@WorksViewModel.works.postValue(it)
        }
    }
}
