/*
 * Retrofit calls against the base URL. getVideos returns the list of videos for a pid, and
 * getVideoUrl returns one video's data for a vid.
 */
package com.calnobex.dubbing.api

import com.calnobex.dubbing.entities.VideoData
import com.calnobex.dubbing.entities.VideoListData
import retrofit2.http.GET
import retrofit2.http.Query

interface VideoService {

    @GET("getVideos")
    suspend fun getVideoList(@Query("pid") pid :String): VideoListData

    @GET("getVideoUrl")
    suspend fun getVideoUrl(@Query("vid") vid :String): VideoData
}
