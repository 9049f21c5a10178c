/*
 * Maps milliseconds to x positions across a strip inset by one handle width on each side, and maps
 * touches back the same way. A touch down chooses the start handle, the end handle or preview
 * mode. The moves and the final up or cancel that follow go through move, which keeps the minimum
 * gap and reports to the callback, with finished true only on up or cancel. updateInfo must run
 * with a positive duration first, because until then every touch is ignored. It also holds a
 * RecyclerView extension that measures horizontal scroll from the first visible item.
 */
package com.calnobex.tinyview.video

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * 视频剪辑条: a strip of thumbnails over the whole video with a selection between two handles,
 * dragged with the finger and never shorter than [minMillis], and a line at the playing position.
 * A drag of a handle reports the selection, a touch between the handles a preview position.
 */
class ClipContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * onSelectionChange receives the count given to updateInfo together with the selection, and
     * onPreviewChange receives the preview position already clamped into the selection.
     */
    interface Callback {
        fun onSelectionChange(totalCount: Int, startMillSec: Long, endMillSec: Long, finished: Boolean)
        fun onPreviewChange(startMillSec: Long, finished: Boolean)
    }

    /** The shortest selection in milliseconds. */
    var minMillis = 3000L

    /**
     * Sixteen density-independent pixels in pixels, reserved on each side of the strip for one
     * handle.
     */
    private val handleWidth = 16 * resources.displayMetrics.density
    private var callback: Callback? = null
    private var duration = 0L
    /**
     * Only passed back through onSelectionChange; drawing divides the strip by bitmaps.size
     * instead.
     */
    private var totalCount = 31
    private var bitmaps: List<Bitmap> = emptyList()
    private var progress = 0L

    // The selection in milliseconds.
    private var start = 0L
    private var end = 0L
    /**
     * One of the companion constants; set on ACTION_DOWN and reset to NONE on up or cancel.
     */
    private var dragging = NONE
    // Where the finger holds the handle, from the selection's edge.
    private var grab = 0f

    private val handlePaint = Paint().apply { color = Color.parseColor("#FF6A3D") }
    private val shadePaint = Paint().apply { color = Color.parseColor("#99000000") }
    private val progressPaint = Paint().apply { color = Color.WHITE }
    private val cell = RectF()
    private val frame = Rect()

    /**
     * Kept at least 1 so the mappings below never divide by zero before layout.
     */
    private val stripWidth get() = (width - 2 * handleWidth).coerceAtLeast(1f)

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    /** The video's length in milliseconds and the number of thumbnails the strip will hold. */
    fun updateInfo(duration: Long, count: Int = 31) {
        // Resets the selection to the whole video without firing the callback.
        this.duration = duration
        totalCount = count
        start = 0L
        end = duration
        invalidate()
    }

    fun updateBitmapList(bitmaps: MutableList<Bitmap>) {
        // Copies the list, so later changes the caller makes to its own list do not alter what is
        // drawn.
        this.bitmaps = bitmaps.toList()
        invalidate()
    }

    /** The playing position in milliseconds. */
    fun setProgress(millis: Long) {
        progress = millis
        invalidate()
    }

    private fun millisAt(fraction: Float) = (fraction * duration).toLong()

    /**
     * Example: width 1000 and density 2 give handleWidth 32 and stripWidth 936; with duration
     * 10000, xAt(5000) = 32 + 0.5 * 936 = 500, and fractionAt(500) gives 0.5 back.
     */
    private fun xAt(millis: Long) = handleWidth + if (duration > 0) millis.toFloat() / duration * stripWidth else 0f

    private fun fractionAt(x: Float) = ((x - handleWidth) / stripWidth).coerceIn(0f, 1f)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Without a duration every position would map to zero; returning false leaves the gesture
        // to other views.
        if (duration <= 0) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Handle centres: the start handle is drawn left of its edge, the end handle right
                // of it.
                val startX = xAt(start) - handleWidth / 2
                val endX = xAt(end) + handleWidth / 2
                dragging = when {
                    // When both handles are within reach, start wins only if it is at least as
                    // close, so overlapping handles can still be separated.
                    abs(event.x - startX) <= handleWidth && abs(event.x - startX) <= abs(event.x - endX) -> START
                    abs(event.x - endX) <= handleWidth -> END
                    else -> PREVIEW
                }
                // Keeps the finger's offset from the edge, so the edge does not jump to the finger
                // on the first move.
                grab = when (dragging) {
                    START -> event.x - xAt(start)
                    END -> event.x - xAt(end)
                    else -> 0f
                }
                // Stops a parent container from taking over the drag midway.
                parent?.requestDisallowInterceptTouchEvent(true)
                if (dragging == PREVIEW) preview(fractionAt(event.x), false)
            }
            MotionEvent.ACTION_MOVE -> move(fractionAt(event.x - grab), false)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                move(fractionAt(event.x - grab), true)
                dragging = NONE
            }
        }
        return true
    }

    private fun move(fraction: Float, finished: Boolean) {
        // A video shorter than the shortest selection is selected whole.
        val min = minMillis.coerceAtMost(duration)
        val millis = millisAt(fraction)
        when (dragging) {
            // Example: duration 10000, end 8000, min 3000; a finger at fraction 0.7 gives 7000,
            // which is capped to 5000.
            START -> start = millis.coerceAtMost(end - min).coerceAtLeast(0L)
            END -> end = millis.coerceAtLeast(start + min).coerceAtMost(duration)
            // Preview skips the selection callback and reports through onPreviewChange instead.
            PREVIEW -> return preview(fraction, finished)
            else -> return
        }
        invalidate()
        callback?.onSelectionChange(totalCount, start, end, finished)
    }

    private fun preview(fraction: Float, finished: Boolean) {
        progress = millisAt(fraction).coerceIn(start, end)
        invalidate()
        callback?.onPreviewChange(progress, finished)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val h = height.toFloat()
        if (bitmaps.isNotEmpty()) {
            // Thumbnails share the strip evenly, whatever their count.
            val cellWidth = stripWidth / bitmaps.size
            bitmaps.forEachIndexed { i, bitmap ->
                cell.set(handleWidth + i * cellWidth, 0f, handleWidth + (i + 1) * cellWidth, h)
                // The middle of the frame, cut to the cell's shape.
                val w = (bitmap.height * cell.width() / h).toInt().coerceIn(1, bitmap.width)
                frame.set((bitmap.width - w) / 2, 0, (bitmap.width + w) / 2, bitmap.height)
                canvas.drawBitmap(bitmap, frame, cell, null)
            }
        }
        val left = xAt(start)
        val right = xAt(end)
        // Shades the strip outside the selection.
        canvas.drawRect(handleWidth, 0f, left, h, shadePaint)
        canvas.drawRect(right, 0f, width - handleWidth, h, shadePaint)
        // Handles sit just outside the selection's edges, joined by 4-pixel bars along the top and
        // bottom.
        canvas.drawRect(left - handleWidth, 0f, left, h, handlePaint)
        canvas.drawRect(right, 0f, right + handleWidth, h, handlePaint)
        canvas.drawRect(left, 0f, right, 4f, handlePaint)
        canvas.drawRect(left, h - 4f, right, h, handlePaint)
        val x = xAt(progress)
        canvas.drawRect(x - 2f, 0f, x + 2f, h, progressPaint)
    }

    private companion object {
        const val NONE = 0
        const val START = 1
        const val END = 2
        const val PREVIEW = 3
    }
}

/**
 * 获取 recyclerview 滑动的视距
 */
fun RecyclerView.getScrollXDistance(): Triple<Int, Int, Int> {
    // The cast throws unless the layout manager is a LinearLayoutManager.
    val layoutManager = layoutManager as LinearLayoutManager
    val position = layoutManager.findFirstVisibleItemPosition()
    val firstVisibleChildView = layoutManager.findViewByPosition(position) ?: return Triple(position, 0, 0)
    val itemWidth = firstVisibleChildView.width
    // Gives the first visible position, how far that item is scrolled past the left edge, and the
    // total offset, assuming every item is as wide as the first; position 3, width 100 and left
    // -40 give (3, 40, 340).
    return Triple(position, -firstVisibleChildView.left, position * itemWidth - firstVisibleChildView.left)
}
