/*
 * A data class holding one audio item's name, suffix, size, duration and time.
 */
package com.calnobex.tinyview.audio

data class AudioInfo(
    val name: String,
    val suffix: String,
    val size: Long,
    val duration: Long,
    val time: Long,
)
