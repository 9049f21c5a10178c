/*
 * Edits one local video file, whose path comes from the fragment arguments. The file plays in a
 * looping ExoPlayer, and the user can trim it to a time range and change its playback speed, then
 * save or delete it. ClipContainer callbacks write startTime and endTime, and adjustSelection
 * clamps them against the duration read from the file's metadata. A 20 ms polling loop keeps
 * playback inside that range and moves the clip view's progress marker. EditViewModel supplies
 * thumbnails, does the save and reports progress to a LoadDialog. All layout changes go through a
 * single shared ConstraintSet.
 */
package com.calnobex.dubbing.ui.edit

import android.annotation.SuppressLint
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.view.ViewTreeObserver
import android.view.animation.AnticipateOvershootInterpolator
import android.widget.SeekBar

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager

import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.LoopingMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.video.VideoListener
import com.calnobex.dubbing.R
import com.calnobex.dubbing.base.BaseFragment
import com.calnobex.dubbing.extensions.statusHeight
import com.calnobex.tinyview.load.LoadDialog
import com.calnobex.tinyview.video.ClipContainer

import dagger.hilt.android.AndroidEntryPoint

import java.io.File

import javax.inject.Inject

import kotlinx.android.synthetic.main.edit_fragment.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import lib.login.pay.loginpaylib.user.checkFreeTimes

/**
 * Acts as the ClipContainer.Callback itself, so range drags and preview drags arrive as
 * onSelectionChange and onPreviewChange.
 */
@AndroidEntryPoint(BaseFragment::class)
class EditFragment: Hilt_EditFragment(), ClipContainer.Callback {


    /**
     * Injected, and used only to build mediaSource for the local file.
     */
    @Inject
    lateinit var dataSourceFactory: DefaultDataSourceFactory

    /**
     * Injected player that lives as long as the fragment rather than its view: it is released in
     * onDestroy, not when the view goes away.
     */
    @Inject
    lateinit var player: SimpleExoPlayer

    /**
     * Falls back to an empty path when the argument is missing.
     */
    private val path: String by lazy {
        requireArguments().getString("path", "")
    }

    /**
     * Lazy, so it is first built in initialPlayer, after injection has happened.
     */
    private val mediaSource: ProgressiveMediaSource by lazy {
        ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(Uri.fromFile(File(path)))
    }

    /**
     * Cloned from the live layout on first use, so it needs the view to exist. The video-size
     * listener and the popup handlers all edit this same set, so every applyTo applies their
     * combined changes.
     */
    private val constraintSet by lazy {
        ConstraintSet().apply {
            clone(requireView().constraintLayout)
        }
    }

    /**
     * Length of the file in milliseconds. runCatching keeps a failing setDataSource from throwing
     * at that call. The retriever is released right after the one read.
     */
    private val duration by lazy {
        MediaMetadataRetriever()
            .apply {
                runCatching { setDataSource(path) }
            }
            .run {
                extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION).toLong()
                    .also {
                        release()
                    }
            }
    }

    /**
     * Selected range in milliseconds. initialView sets endTime to the full duration, and
     * adjustSelection keeps both within the file.
     */
    private var startTime = 0L
    private var endTime = 0L

    /**
     * Ranges 0.5 to 2.0 as the seek bar goes from 0 to 100, and is passed to saveVideo.
     */
    var currentSpeed = 1.0f


    private val viewModel: EditViewModel by viewModels()

    private val loadDialog by lazy {
        LoadDialog(this, "clip")
    }
    /**
     * Sets endTime to duration before any selection callback can arrive, so the first range covers
     * the whole file.
     */
    override fun getLayout(): Int = R.layout.edit_fragment

    override fun initialView() {
        requireView().mineToolbar.apply {
            setPadding(0, statusHeight(), 0, 0)
            setNavigationOnClickListener {
                findNavController().navigateUp()
            }
        }
        endTime = duration
        requireView().startTimeText.text = "00:00"
        requireView().endTimeText.text = millToTime(duration)

        initialPopupView()
        initialPlayer()
        initialClipView()
        initialSpeedView()

        requireView().saveImage.setOnClickListener {
            // The save is passed to checkFreeTimes as ticketInvoke. The lambda reads startTime,
            // endTime and currentSpeed when it runs, not when the button is clicked.
            checkFreeTimes(decrease = false, ticketInvoke = {
                viewModel.saveVideo(path, startTime, endTime, currentSpeed)
            })
        }
        requireView().deleteText.setOnClickListener {
            showDeleteDialog()
        }
    }

    /**
     * The confirmation dialog's positive button deletes the file and leaves the screen only when
     * the delete succeeds.
     */
    private fun showDeleteDialog() {
        AlertDialog.Builder(requireContext())
            .setMessage("确认删除此作品？")
            .setNegativeButton("取消", null)
            .setPositiveButton("删除") { _, _ ->
                val result = runCatching {
                    // runCatching turns a thrown exception, for example a SecurityException, into
                    // the failure branch.
                    File(path).delete()
                }
                // delete answers false when the file stays (missing or not deletable)
                if (result.getOrNull() == true) {
                    toast("删除成功")
                    findNavController().navigateUp()
                } else {
                    toast("删除失败")
                }
            }
            .show()
    }

    /**
     * The file is wrapped in a LoopingMediaSource, so the whole file repeats. The range limit
     * comes from updateCurrentPosition.
     */
    private fun initialPlayer() {
        player.apply {
            setVideoTextureView(requireView().textureView)
            addVideoListener(videoListener)
            prepare(LoopingMediaSource(mediaSource))
        }
    }

    /**
     * The polling loop starts here. Clip info can be set only after the first layout, because the
     * container needs its measured size.
     */
    private fun initialClipView() {
        playerListener()
        requireView().clipContainer.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    requireView().clipContainer.updateInfo(duration, 31)
                    updateCurrentPosition()
                    // Removing the listener makes this block run once and not on every later
                    // layout pass.
                    requireView().clipContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }

            })
        viewModel.obtainBitmaps(path)
        requireView().clipContainer.setCallback(this)
    }

    private fun initialSpeedView() {
        requireView().speedSeekBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Linear map from progress to speed, for example 0 gives 0.5, 50 gives 1.25 and
                // 100 gives 2.0.
                currentSpeed = progress * 1.5f / 100 + 0.5f
                player.playbackParameters = PlaybackParameters(currentSpeed)
                requireView().speedHit.text = String.format("%.2f", currentSpeed)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }
        })
    }

    /**
     * When playback goes past endTime or is before startTime, it jumps back to startTime. Together
     * with the looping source, this repeats only the selected range.
     */
    private fun updateCurrentPosition() {
        val currentPosition = player.currentPosition
        if (currentPosition > endTime || currentPosition < startTime) {
            player.seekTo(startTime)
        } else {
            requireView().clipContainer?.setProgress(player.currentPosition)
        }
    }



    /**
     * Fits the texture view to the video's aspect ratio by fixing one side.
     */
    private val videoListener = object : VideoListener {
        override fun onVideoSizeChanged(
            width: Int,
            height: Int,
            unappliedRotationDegrees: Int,
            pixelWidthHeightRatio: Float
        ) {
            // Landscape keeps the view width and scales the height: 1920x1080 in a 1080-wide view
            // gives 1080 * (1080 / 1920) = 607.5, stored as 607.
            if (width > height) {
                val targetHeight =
                    height * (requireView().textureView.width.toFloat() / width)
                constraintSet.constrainHeight(
                    requireView().textureView.id, targetHeight.toInt()
                )
                constraintSet.applyTo(requireView().constraintLayout)
            } else {
                // Portrait keeps the view height and scales the width in the same way.
                val targetWidth = width * (requireView().textureView.height.toFloat() / height)
                constraintSet.constrainWidth(
                    requireView().textureView.id, targetWidth.toInt()
                )
                constraintSet.applyTo(requireView().constraintLayout)
            }
        }
    }

    override fun initialSubscribe() {
        // Thumbnails requested by obtainBitmaps in initialClipView arrive here and go to the clip
        // strip.
        viewModel.bitmapsLiveData.observe(viewLifecycleOwner) {
            requireView().clipContainer.updateBitmapList(it)
        }
        // The save progress reported by the view model drives the "clip" loading dialog.
        viewModel.processState.observe(viewLifecycleOwner) {
            loadDialog.updateState(it)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onSelectionChange(
        totalCount: Int,
        startMillSec: Long,
        endMillSec: Long,
        finished: Boolean
    ) {

        startTime = startMillSec
        endTime = endMillSec

        adjustSelection()
        // Playback is re-synced only when the drag ends, so an unfinished drag does not seek the
        // player on every move.
        if (finished) {
            updateCurrentPosition()
        }
        requireView().startTimeText.text = millToTime(startMillSec)
        requireView().endTimeText.text = millToTime(endMillSec)
    }

    override fun onPreviewChange(startMillSec: Long, finished: Boolean) {
        // While scrubbing, the player stays paused and follows the thumb. On release it seeks once
        // more and resumes.
        if (!finished) {
            player.playWhenReady = false
        }
        player.seekTo(startMillSec)
        if (finished) {
            player.seekTo(startMillSec)
            player.playWhenReady = true
        }
    }

    // Bounded by the file's duration: the player's is unset (C.TIME_UNSET) until it has prepared.
    private fun adjustSelection() {
        if (endTime > duration) {
            endTime = duration
        }
        if (startTime < 0L) {
            startTime = 0L
        }
        // Tries to keep the range at least 3000 ms long. For example, with duration 10000, start
        // 8500 and end 9000, the end moves to min(11500, 10000) = 10000. That is still too short,
        // so the start moves to 7000. When the end already equals the duration, nothing is
        // widened.
        if (startTime + 3000 > endTime) {
            if (endTime < duration) {
                endTime = (startTime + 3000).coerceAtMost(duration)
                if (startTime + 3000 > endTime && startTime > 0) {
                    startTime = (endTime - 3000).coerceAtLeast(0)
                }
            }
        }


    }

    private fun playerListener(): Job {
        return viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            while (isActive) {
                // Polls the position every 20 ms on the main thread. The loop ends with the view
                // (it reads the view: the free-use gate can navigate away and keep the fragment).
                delay(20)
                updateCurrentPosition()
            }
        }
    }

    /**
     * Minutes and seconds without zero padding: 65000 gives "1:5".
     */
    private fun millToTime(mill: Long): String {
        return "${mill / 1000 / 60}:${mill / 1000 % 60}"
    }

    /**
     * Each panel opens when its top is pinned to the space view's top and its bottom to the
     * parent's bottom. It closes when its top is pinned to the parent's bottom, which places it
     * just below the screen.
     */
    private fun initialPopupView() {
        requireView().clipText.setOnClickListener {
            constraintSet.clear(requireView().clipLayout.id, ConstraintSet.TOP) //清除所有和顶部有关的 Constraint
            constraintSet.connect(
                requireView().clipLayout.id,
                ConstraintSet.TOP,
                requireView().space.id,
                ConstraintSet.TOP
            )
            constraintSet.connect(
                requireView().clipLayout.id,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM
            )
            updateConstraintSet()
        }
        requireView().clipCloseImage.setOnClickListener {
            constraintSet.clear(requireView().clipLayout.id, ConstraintSet.TOP) //清除所有和顶部有关的 Constraint
            constraintSet.clear(requireView().clipLayout.id, ConstraintSet.BOTTOM) //清除所有和底部有关的 Constraint
            constraintSet.connect(
                requireView().clipLayout.id,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM
            )
            updateConstraintSet()
        }

        requireView().speedText.setOnClickListener {
            constraintSet.clear(requireView().speedLayout.id, ConstraintSet.TOP) //清除所有和顶部有关的 Constraint
            constraintSet.connect(
                requireView().speedLayout.id,
                ConstraintSet.TOP,
                requireView().space.id,
                ConstraintSet.TOP
            )
            constraintSet.connect(
                requireView().speedLayout.id,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM
            )
            updateConstraintSet()
        }
        requireView().speedCloseImage.setOnClickListener {
            constraintSet.clear(requireView().speedLayout.id, ConstraintSet.TOP) //清除所有和顶部有关的 Constraint
            constraintSet.clear(requireView().speedLayout.id, ConstraintSet.BOTTOM) //清除所有和底部有关的 Constraint
            constraintSet.connect(
                requireView().speedLayout.id,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM
            )
            updateConstraintSet()
        }
    }

    private fun updateConstraintSet() {
        val transition = ChangeBounds()
        transition.duration = 350
        transition.interpolator = AnticipateOvershootInterpolator(1.0f)
        // Starting the transition before applyTo makes the constraint change animate over 350 ms,
        // with a slight overshoot.
        TransitionManager.beginDelayedTransition(requireView().constraintLayout, transition)
        constraintSet.applyTo(requireView().constraintLayout)
    }

    /**
     * Pausing and resuming playback with the fragment's lifecycle stops the player from running
     * while the screen is hidden.
     */
    override fun onPause() {
        super.onPause()
        player.playWhenReady = false
    }

    override fun onResume() {
        super.onResume()
        player.playWhenReady = true
    }

    override fun onDestroy() {
        super.onDestroy()
        player.release()
    }


}
