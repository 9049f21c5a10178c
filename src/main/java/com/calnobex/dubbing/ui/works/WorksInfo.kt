/*
 * Holds one saved video's name without its extension, its absolute path and its duration.
 */
package com.calnobex.dubbing.ui.works

data class WorksInfo(
        val name: String,
        val path: String,
        val duration: Long,
)
