/*
 * A frame layout for picking a time range and a playback point on an audio clip by dragging three
 * child views: a start handle, an end handle and a position cursor. Each drag changes the child's
 * translationX within limits that keep start before end and the cursor between them. It also
 * stores the handle gaps used by the band drawn in dispatchDraw. Finally, it reports the offsets,
 * converted to time, through the range callback. Offsets map to time linearly over the width left
 * after both handle widths.
 */
package com.calnobex.tinyview.audio

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.calnobex.tinyview.R
import kotlin.math.abs

/**
 * 音频剪辑播放控制
 */
class AudioClipContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Paint for the band between the handles, created lazily on first draw.
     */
    private val shadowPaint: Paint by lazy {
        Paint().apply {
            color = Color.parseColor("#55f5786a")
            style = Paint.Style.FILL
        }
    }

    private lateinit var startView: View
    private var startDownX = 0f

    private lateinit var endView: View
    private var endDownX = 0f

    private lateinit var positionView: View
    private var positionDownX = 0f

    /**
     * Stays 0 until setDuration is called, so every converted time is 0 until then.
     */
    private var duration = 0

    // 记录两端距离进行区域定位绘制
    private var leftSpace = 0f
    /**
     * leftSpace equals the start handle's translationX; rightSpace is the absolute value of the
     * end handle's non-positive translationX.
     */
    private var rightSpace = 0f

    // 记录判定的时间点
    private var startIndex = 0f
    /**
     * Pixel offsets from the track origin just past the start handle; set by changeRange and read
     * by setPosition and getRange.
     */
    private var endIndex = 0f
    private var positionIndex = 0f
    /**
     * Receives start, end and position in duration units, plus true while dragging and false when
     * the finger lifts.
     */
    private var onRangeChange: ((Int, Int, Int, Boolean) -> Unit)? = null

    private val startTouch = object : OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    startDownX = event.x
                }
                MotionEvent.ACTION_MOVE -> {
                    val distance = event.x - startDownX
                    if (distance != 0f) {
                        // 设定左侧间距, 不小于0
                        var move = (v.translationX + distance).let {
                            if (it < 0) 0f else it
                        }

                        // 存在end, start防碰撞处理
                        if (move + v.width > width - (rightSpace + endView.width)) {
                            // Example: with width 1000, both handles 50 wide and rightSpace 100,
                            // the start translation is capped at 1000-(100+50+50)=800, where it
                            // meets the end handle.
                            move = (width - (rightSpace + endView.width + v.width)).toFloat()
                        }

                        // cursor不早于start
                        if (positionView.translationX < move) {
                            // Pushes the cursor along with the start handle instead of leaving it
                            // outside the range.
                            positionView.translationX = move
                        }

                        v.translationX = move
                        leftSpace = move

                        // 确认位移
                        changeRange(true)
                        invalidate()
                    }
                }
                MotionEvent.ACTION_UP -> {
                    changeRange(false)
                }
            }

            // Consuming every event keeps the rest of the gesture's MOVE and UP events coming to
            // this handle.
            return true
        }
    }

    private val endTouch = object : OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    endDownX = event.x
                }
                MotionEvent.ACTION_MOVE -> {
                    val distance = event.x - endDownX
                    if (distance != 0f) {
                        // 设定右侧间距, 不大于0
                        var move = (v.translationX + distance).let {
                            // The end handle only moves left of where it was laid out, so its
                            // translation stays at or below 0.
                            if (it > 0) 0f else it
                        }

                        // Because move is non-positive, abs(move - v.width) is rightSpace plus the
                        // handle width; the cap stops the end handle where it meets the start
                        // handle, mirroring the start clamp.
                        if (abs(move - v.width) > width - (leftSpace + startView.width)) {
                            move = -(width - (leftSpace + startView.width + v.width))
                        }

                        // cursor不越过end
                        if (positionView.translationX > width + move - endView.width - positionView.width - startView.width) {
                            // The limit is the end offset, computed as endIndex is in changeRange,
                            // minus the cursor width, so the whole cursor stays inside the range.
                            positionView.translationX =
                                width + move - endView.width - positionView.width - startView.width
                        }

                        v.translationX = move
                        rightSpace = abs(move)

                        // 确认位移
                        changeRange(true)
                        invalidate()
                    }
                }
                MotionEvent.ACTION_UP -> {
                    changeRange(false)
                }
            }

            return true
        }
    }

    private val positionTouch = object : OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    positionDownX = event.x
                }
                MotionEvent.ACTION_MOVE -> {
                    val distance = event.x - positionDownX
                    if (distance != 0f) {
                        var move = (v.translationX + distance).let {
                            if (it < 0) 0f else it
                        }

                        // Keeps the cursor at or after the start handle.
                        if (move < startView.translationX) {
                            move = startView.translationX
                        }

                        // 不越过end
                        if (move > width + endView.translationX - endView.width - positionView.width - startView.width) {
                            // Same limit as in the end handler: the end offset minus the cursor
                            // width.
                            move = width + endView.translationX - endView.width - positionView.width - startView.width
                        }
                        positionView.translationX = move

                        // 播放位置移动
                        changeRange(true)
                        invalidate()
                    }
                }
                MotionEvent.ACTION_UP -> {
                    changeRange(false)
                }
            }

            return true
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // All three children must exist in the inflated layout under these ids; the touch handlers
        // and dispatchDraw use them without checks.
        startView = findViewById(R.id.audio_start_view)
        endView = findViewById(R.id.audio_end_view)
        positionView = findViewById(R.id.audio_position_view)

        startView.setOnTouchListener(startTouch)
        endView.setOnTouchListener(endTouch)
        positionView.setOnTouchListener(positionTouch)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)

        // Drawn after the children so it overlays them, over the full height, from leftSpace past
        // the start handle's width to rightSpace short of the right edge.
        canvas.drawRect(
            startView.width + leftSpace, 0f,
            width - rightSpace, height.toFloat(), shadowPaint
        )
    }

    fun setRangeChange(onChange: ((Int, Int, Int, Boolean) -> Unit)) {
        onRangeChange = onChange
    }

    fun setDuration(duration: Int) {
        this.duration = duration
    }

    private fun changeRange(onMove: Boolean) {
        // 确保总长度，用于size调整
        val total = width - startView.width - endView.width.toFloat()

        startIndex = startView.translationX
        // With the end handle untranslated, this equals total, which is the full duration.
        endIndex = width + endView.translationX - endView.width - startView.width
        positionIndex = positionView.translationX

        onRangeChange?.invoke(
            (duration * startIndex / total).toInt(),
            (duration * endIndex / total).toInt(),
            (duration * positionIndex / total).toInt(),
            onMove
        )
    }

    fun setPosition(position: Long) {
        // 确保总长度，用于size调整
        val total = width - startView.width - endView.width.toFloat()
        // Simplifies to startIndex + total*position/duration, so position is measured from the
        // start of the selected range. For example, total 900, duration 90000, startIndex 300 and
        // position 15000 give 450.
        positionView.translationX =
            total * (position + (duration * startIndex / total)) / duration

        invalidate()
    }

    fun getRange(): Pair<Long, Long> {
        // 确保总长度，用于size调整
        val total = width - startView.width - endView.width.toFloat()
        // endIndex is recomputed from the current end handle, but startIndex is the value
        // changeRange last stored, which is 0 before any drag.
        endIndex = width + endView.translationX - endView.width - startView.width

        return (duration * startIndex / total).toLong() to (duration * endIndex / total).toLong()
    }
}
