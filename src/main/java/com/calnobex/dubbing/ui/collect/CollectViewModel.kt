/*
 * Supplies a fixed category list and maps each category to the folder path that the video screen
 * requests.
 */
package com.calnobex.dubbing.ui.collect

import com.calnobex.dubbing.base.BaseViewModel
import com.calnobex.dubbing.tools.Quick

/**
 * The clip categories the collect screen leads to, each a folder (the pid of VideoService) of the
 * clip host. quick is what the generated factory passes; the list needs nothing from it.
 */
class CollectViewModel(quick: Quick) : BaseViewModel() {
    val categories = listOf(
        "电影专区/爱情片", "电影专区/科幻片", "电影专区/喜剧片",
        "动漫专区/热血类", "动漫专区/搞笑类", "动漫专区/恋爱类",
    )

    /**
     * For <category> this gives android_other_res/<category>.
     */
    fun pid(category: String) = "android_other_res/$category"
}
