/*
 * Opens one MediaMetadataRetriever on a video path at construction, reads the duration, size and
 * rotation once, and keeps the retriever open for later frame grabs.
 */
package com.calnobex.tinyview.video

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever

data class VideoInfo(val path: String) {

    private val retriever = MediaMetadataRetriever()

    /**
     * This block must stay above the property initializers, which Kotlin runs in declaration
     * order, so the extractions see the data source.
     */
    init {
        retriever.setDataSource(path)
    }

    /**
     * 视频时长
     */
    val duration: Long = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION).toLong()

    /**
     * 视频宽度
     */
    val width: Int = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH).toInt()

    /**
     * 视频高度
     */
    val height: Int = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT).toInt()

    /**
     * 视频旋转角度
     */
    val rotation: Float = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION).toFloat()

    /**
     * The time is in microseconds, as MediaMetadataRetriever expects.
     */
    fun getFrameAtTime(time: Long): Bitmap {
        return retriever.getFrameAtTime(time)
    }
}
