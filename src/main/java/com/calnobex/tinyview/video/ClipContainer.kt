package com.calnobex.tinyview.video

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 获取 recyclerview 滑动的视距
 */
fun RecyclerView.getScollXDistance(): Triple<Int, Int, Int> {
    val layoutManager = layoutManager as LinearLayoutManager
    val position = layoutManager.findFirstVisibleItemPosition()
    // If the first visible view is not laid out, both offsets are 0.
    val firstVisibleChildView = layoutManager.findViewByPosition(position) ?: return Triple(position, 0, 0)
    val itemWidth = firstVisibleChildView.width
    // Returns (position, pixels scrolled into that item, total offset assuming equal widths); e.g.
    // position 3, width 100, left -40 gives (3, 40, 340).
    return Triple(position, -firstVisibleChildView.left, position * itemWidth - firstVisibleChildView.left)
}
