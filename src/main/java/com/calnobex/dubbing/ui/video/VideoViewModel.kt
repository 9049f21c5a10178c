/*
 * Loads a category's video list and one video's URL through VideoService in coroutines tied to the
 * view model's lifetime, and posts each result to its LiveData for the screen to observe.
 */
package com.calnobex.dubbing.ui.video

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calnobex.dubbing.api.VideoService
import com.calnobex.dubbing.base.BaseViewModel
import com.calnobex.dubbing.entities.VideoListData
import com.calnobex.dubbing.tools.Quick
import kotlinx.coroutines.launch

/**
 * The videos of a category and the playable URL of one, from VideoService. A failed call, or an
 * answer whose code isn't 200, goes to messageLiveData with its message. quick is what the
 * generated factory passes; the calls need nothing from it.
 */
class VideoViewModel(quick: Quick, private val api: VideoService) : BaseViewModel() {
    /**
     * Observers keep the last list posted until a later call succeeds, because a failure posts
     * nothing.
     */
    val videos = MutableLiveData<List<VideoListData.VideoDetail>>()
    val videoUrl = MutableLiveData<String>()

    fun obtainVideos(pid: String) = viewModelScope.launch(handler) {
        val result = api.getVideoList(pid)
        // check throws IllegalStateException carrying result.msg, so the launch's handler gets it
        // and the post below is skipped.
        check(result.code == 200) { result.msg }
        videos.postValue(result.data.search_lists)
    }

    fun obtainVideoUrl(vid: String) = viewModelScope.launch(handler) {
        val result = api.getVideoUrl(vid)
        check(result.code == 200) { result.msg }
        videoUrl.postValue(result.data.url)
    }
}
