/*
 * Models a video search response: code and msg wrap SearchData, whose total and search_lists carry
 * one VideoDetail per result.
 */
package com.calnobex.dubbing.entities

data class VideoListData(
    val code: Int,
    val msg: String,
    val data: SearchData
) {
    data class SearchData(
        val total: Int,
        val search_lists: List<VideoDetail>
    )

    data class VideoDetail(
        val id: Int,
        val desc: String,
        val create_time: String,
        val status: Int,
        val img: String,
        val img_oss_id: String,
        val url: String,
        val pid: String,
        val vid: String,
        val title: String,
        val badge: String
    )
}
