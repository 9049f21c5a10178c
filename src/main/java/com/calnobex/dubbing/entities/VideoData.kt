/*
 * Gson fills the envelope and its nested url record by matching property names to JSON keys.
 */
package com.calnobex.dubbing.entities

/**
 * Response envelope of getVideoUrl: data holds the playable url of one video.
 */
data class VideoData(
    val code: Int,
    val msg: String,
    val data: VideoUrl
) {
    data class VideoUrl(
        val vid: String,
        val url: String
    )
}
