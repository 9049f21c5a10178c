/*
 * Runs a dubbing screen that previews a local video on a loop and records microphone audio over a
 * muted, non-looping replay of it. When a take ends, it passes the video path, the recorded audio
 * path and a voice-effect type to DubbingViewModel.composite. It can also add a coloured text
 * sticker through the view model, or place the video in the SelectMediaDataUtils singleton and
 * route to an external subtitle editor. When processState reports Complete, an upload button
 * appears and opens a score screen with random values chosen by take length. The order is
 * initialView (creates audioFile), startRecording, countdownStart, startAudioRecording, then
 * endRecording from the stop button or the end of the video.
 */
package com.calnobex.dubbing.ui.dubbing

import android.content.res.ColorStateList
import android.graphics.Color
import android.media.MediaRecorder
import android.net.Uri
import android.text.Editable

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.assent.Permission
import com.afollestad.assent.runWithPermissions
import com.alibaba.android.arouter.launcher.ARouter
import com.fenghuajueli.libbasecoreui.utils.SelectMediaDataUtils
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.LoopingMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.video.VideoListener
import com.calnobex.dubbing.R
import com.calnobex.dubbing.base.BaseFragment
import com.calnobex.dubbing.extensions.hide
import com.calnobex.dubbing.extensions.invisible
import com.calnobex.dubbing.extensions.runPermissions
import com.calnobex.dubbing.extensions.show
import com.calnobex.dubbing.extensions.statusHeight
import com.calnobex.dubbing.log.VideoUtil
import com.calnobex.tinyview.load.LoadDialog
import com.calnobex.tinyview.load.LoadState
import com.zenvatro.lib_pictureselect.constants.MediaType
import com.zenvatro.lib_pictureselect.entity.SelectMediaEntity
import com.zenvatro.lib_pictureselect.mimetype.MimeUtils
import com.jaredrummler.android.colorpicker.ColorPickerDialog
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener
import com.jaredrummler.android.colorpicker.ColorShape
import com.orhanobut.logger.Logger

import dagger.hilt.android.AndroidEntryPoint

import io.microshow.aisound.AiSound

import java.io.File

import javax.inject.Inject

import kotlin.random.Random

import kotlinx.android.synthetic.main.dubbing_fragment.*
import kotlinx.android.synthetic.main.item_voice_change.view.*
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import com.calnobex.dubbing.recycler.deployAdapter

/**
 * The class extends the Hilt-generated Hilt_DubbingFragment, whose superclass is BaseFragment, so
 * player and dataSourceFactory are injected before initialView uses them.
 */
@AndroidEntryPoint(BaseFragment::class)
class DubbingFragment : Hilt_DubbingFragment() {

    /**
     * Both arguments are read lazily on first access; requireArguments throws
     * IllegalStateException if the fragment was created without an arguments bundle.
     */
    private val name by lazy { requireArguments().getString("name", "") }
    val path by lazy { requireArguments().getString("path", "") }

    @Inject
    lateinit var player: SimpleExoPlayer

    @Inject
    lateinit var dataSourceFactory: DefaultDataSourceFactory

    /**
     * This single progressive source for the local file is shared: the preview wraps it in
     * LoopingMediaSource, and a take prepares it directly.
     */
    private val mediaSource: ProgressiveMediaSource by lazy {
        ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.fromFile(File(path)))
    }

    /**
     * The constraints are snapshotted from constraintLayout on first access, which happens in
     * onVideoSizeChanged, so the view must already be inflated by then.
     */
    private val constraintSet: ConstraintSet by lazy {
        ConstraintSet().apply {
            clone(constraintLayout)
        }
    }

    override fun getLayout(): Int {
        return R.layout.dubbing_fragment
    }

    /**
     * Set in initialView and deleted in onDestroy; touching it before initialView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var audioFile: File

    /**
     * These are wall-clock milliseconds; recordEnd minus recordStart is the take length used to
     * choose the score bucket.
     */
    private var recordEnd: Long = 0
    private var recordStart: Long = 0
    /**
     * A single recorder is reused for every take; startAudioRecording calls reset() before
     * configuring it again.
     */
    private val mediaRecorder: MediaRecorder by lazy { MediaRecorder() }

    override fun initialView() {
        Logger.d("path-->$path")

        val tempDir = File("${VideoUtil.getCacheDir(context)}/music")
        tempDir.mkdirs()

        // The file is named after the video's base name, so /x/clip.mp4 gives music/clip.m4a;
        // createNewFile does nothing when the file already exists, so every take of that video
        // uses the same path.
        audioFile = File("${tempDir.absolutePath}/${File(path).nameWithoutExtension}.m4a").also {
            it.createNewFile()
        }

        mineToolbar.run {
            // The top is padded by statusHeight() so the toolbar content sits below the status
            // bar.
            setPadding(0, statusHeight(), 0, 0)
            setNavigationOnClickListener {
                findNavController().navigateUp()
            }
        }
        subtitleText.run {
            text = name
        }
        initialPlayer()

        // assent's runWithPermissions runs startRecording only after RECORD_AUDIO is granted.
        recordingImage.setOnClickListener {
            runPermissions {
                runWithPermissions(Permission.RECORD_AUDIO) {
                    startRecording()
                }
            }
        }

        // The preview is stopped first, then the video is described as one SelectMediaEntity using
        // the player duration and textureView size. The list is stored in the singleton before
        // ARouter navigates, because the subtitle route is expected to read it from there.
        addSubtitleText.setOnClickListener {
            runPermissions {
                player.seekTo(0)
                player.stop()
                val source = File(path)
                val media = SelectMediaDataUtils.getInstance()
                val entity = SelectMediaEntity(
                    Uri.parse(path),
                    path,
                    path,
                    MimeUtils.guessMimeTypeFromExtension("mp4"),
                    player.duration,
                    source.name,
                    source.length(),
                    textureView.width,
                    textureView.height
                )

                entity.androidQPath = entity.path
                entity.type = MediaType.Type.VIDEO
                media.setClipMediaList(arrayListOf(entity))
                ARouter.getInstance()
                    .build("/videoedit/VIDEO_SUBTITLE")
                    .navigation()
            }
        }
        // Switches the controls back from the subtitle group to the recording group.
        backImage.setOnClickListener {
            group_record.show()
            group_subtitle.hide()
            stopImage.hide()
        }
        // Empty text shows a toast and returns; otherwise playback is rewound and stopped before
        // the sticker view, path and duration go to addSubtitles.
        saveText.setOnClickListener {
            if (textInputEditText.text.isNullOrEmpty()) {
                toast("请输入字幕")
                return@setOnClickListener
            }
            player.seekTo(0)
            player.stop()
            viewModel.addSubtitles(textStickerView, path,player.duration)
        }

        stopImage.hide()
        textStickerView.setEditText(textInputEditText)
        textStickerView.setTextColor(textStickerColor)
        // Each edit is mirrored into the sticker's text; a null Editable is skipped.
        textInputEditText.addTextChangedListener(object :
            android.text.TextWatcher {

            override fun afterTextChanged(s: Editable?) {
                s?.toString()?.let {
                    textStickerView.text = it
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        // The preset dialog opens on the current colour. Choosing the same colour returns early; a
        // different colour updates the field, the sticker and the swatch tint.
        colorPickView.setOnClickListener {
            val dialog =
                ColorPickerDialog.newBuilder().setDialogType(ColorPickerDialog.TYPE_PRESETS)
                    .setDialogTitle(R.string.pick_color_title)
                    .setColorShape(ColorShape.SQUARE)
                    .setPresets(ColorPickerDialog.MATERIAL_COLORS).setAllowPresets(true)
                    .setAllowCustom(true).setShowAlphaSlider(true)
                    .setShowColorShades(true).setColor(textStickerColor).create()
            dialog.setColorPickerDialogListener(object : ColorPickerDialogListener {
                override fun onColorSelected(dialogId: Int, color: Int) {
                    if (textStickerColor == color) {
                        return
                    }
                    textStickerColor = color
                    textStickerView.setTextColor(textStickerColor)
                    colorPickView.backgroundTintList = ColorStateList.valueOf(textStickerColor)
                }

                override fun onDialogDismissed(dialogId: Int) {
                }
            })
            dialog.show(requireActivity().supportFragmentManager, "color-picker-dialog")
        }

        // Toggles the visibility of the voice-effect list.
        soundtrackText.setOnClickListener {
            if (rcl_voice_change.isVisible) {
                rcl_voice_change.hide()
            } else {
                rcl_voice_change.show()
            }
        }
        stopImage.setOnClickListener {
            endRecording()
        }

        // List positions are indexes into these nine labels, and getSoundType converts them into
        // the type sent to composite.
        rcl_voice_change.deployAdapter(R.layout.item_voice_change) {
            dataList = arrayListOf("原声", "静音", "萝莉", "大叔", "惊悚", "搞怪", "空灵", "合唱团", "颤音")
            layoutManger = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            onConvert { holder, data, position ->
                holder.convertView.run {
                    tv_name.isSelected = position == voiceSelect
                    tv_name.text = data
                }
            }
            // A click hides the list and rebinds only the old and new rows so the selection
            // highlight moves. Position 1 stores the current volume and mutes the player; any
            // other position restores it. For example, at volume 0.8, picking 1 stores 0.8 and
            // sets 0, and later picking 3 sets 0.8 again.
            onItemClick { _, _, position ->
                rcl_voice_change.hide()
                val oldSelect = voiceSelect
                voiceSelect = position
                rcl_voice_change.adapter?.notifyItemChanged(oldSelect)
                rcl_voice_change.adapter?.notifyItemChanged(position)
                if (position == 1) {
                    volume = player.volume
                    player.volume = 0f
                } else {
                    player.volume = volume
                }
            }
        }

        // Initialised here and closed in onDestroy.
        AiSound.init(context)
    }

    override fun initialSubscribe() {
        // Every state is forwarded to loadDialog; only Complete reveals the upload button and
        // installs its click handler.
        viewModel.processState.observe(viewLifecycleOwner, Observer {
            loadDialog.updateState(it)
            when (it) {
                is LoadState.Complete -> {
                    uploadImage.show()
                    uploadImage.setOnClickListener { view ->
                        val fraction: Int
                        val range: Int
                        // For example, with a 30000 ms video, an 8000 ms take is at most 10000, so
                        // fraction is 5 to 29 and range is 1. A 15000 ms take falls in the middle
                        // bucket, fraction 30 to 59. Anything over 20000 ms gives 60 to 97,
                        // because nextInt excludes the upper bound.
                        val duration = (recordEnd - recordStart).toFloat()
                        when {
                            duration <= player.duration * 1f / 3f -> {
                                fraction = Random.nextInt(5, 30)
                                range = 1
                            }
                            duration <= (player.duration * 2f / 3f) -> {
                                fraction = Random.nextInt(30, 60)
                                range = Random.nextInt(2, 60)
                            }
                            else -> {
                                fraction = Random.nextInt(60, 98)
                                range = Random.nextInt(60, 98)
                            }
                        }
                        view.findNavController().navigate(
                            R.id.action_dubbingFragment_to_fractionFragment,
                            bundleOf("path" to path, "fraction" to fraction, "range" to range)
                        )
                    }
                }
                else -> {}
            }
        })
    }

    /**
     * Attaches controls, listeners and the texture, then prepares the looping preview; playback
     * starts once onResume sets playWhenReady.
     */
    private fun initialPlayer() {
        playerControlView.setPlayer(player)
        player.addVideoListener(videoListener)
        player.addListener(playerListener)
        player.setVideoTextureView(textureView)
        player.prepare(LoopingMediaSource(mediaSource))
    }

    private val videoListener: VideoListener = object : VideoListener {
        override fun onVideoSizeChanged(
            width: Int,
            height: Int,
            unappliedRotationDegrees: Int,
            pixelWidthHeightRatio: Float
        ) {
            // Keeps the video's aspect ratio at the texture's current width: a 1920x1080 video in
            // a view 1080 wide gives 1080 × 1080 / 1920 = 607.5, which is stored as a height of
            // 607.
            val originHeight =
                height * (textureView.width.toFloat() / width.toFloat())
            constraintSet.constrainHeight(
                textureView.id,
                originHeight.toInt()
            )
            constraintSet.applyTo(constraintLayout)
        }
    }

    private val playerListener = object : Player.EventListener {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            super.onPlayerStateChanged(playWhenReady, playbackState)
            // Only the take started by countdownStart can reach Player.STATE_ENDED,
            // because that take plays the non-looping mediaSource. The preview plays a
            // LoopingMediaSource and never ends, so a take stops on its own when the video
            // finishes.
            if (playbackState == Player.STATE_ENDED) {
                endRecording()
            }
        }
    }
    internal val loadDialog by lazy {
        LoadDialog(this, "dubbing")
    }

    private val viewModel by viewModels<DubbingViewModel>()
    private var textStickerColor = Color.WHITE
    private var volume: Float = 1f
    /**
     * Saves the current volume, rewinds and stops the preview, then starts the countdown
     * coroutine.
     */
    internal fun startRecording() {
        volume = player.volume
        player.seekTo(0)
        player.stop()
        countdownStart()
    }

    private fun endRecording() {
        // MediaRecorder.stop throws if no recording was started or no valid data was captured, so
        // failures are swallowed here and the UI reset still runs.
        kotlin.runCatching {
            mediaRecorder.stop()
        }
        recordEnd = System.currentTimeMillis()
        player.seekTo(0)
        player.stop()
        recordingImage.isEnabled = true
        recordingImage.show()
        addSubtitleText.show()
        stopImage.hide()
        soundtrackText.show()
        // The recorded file and the selected voice type are handed to the view model to combine
        // with the video.
        viewModel.composite(
            path,
            audioFile.absolutePath,
            getSoundType()
        )
    }

    // List positions 0 (original) and 1 (mute) both map to type 0
    private fun getSoundType(): Int {
        return when (voiceSelect) {
            2 -> {
                1
            }
            3 -> {
                2
            }
            4 -> {
                3
            }
            5 -> {
                4
            }
            6 -> {
                5
            }
            7 -> {
                6
            }
            8 -> {
                7
            }
            else -> 0
        }
    }

    var voiceSelect = 0
    /**
     * Runs in lifecycleScope, so it is cancelled if the fragment's lifecycle is destroyed. The
     * four one-second steps mean recording begins about 4 s after the tap. The microphone starts
     * before the non-looping source is prepared, and playback begins as soon as it is ready
     * because playWhenReady stays true from onResume.
     */
    private fun countdownStart() = lifecycleScope.launch {
        countdownText.show()
        countdownText.text = "3"
        delay(1000)
        countdownText.text = "2"
        delay(1000)
        countdownText.text = "1"
        delay(1000)
        countdownText.text = "开始"
        delay(1000)
        soundtrackText.hide()
        stopImage.show()
        rcl_voice_change.hide()
        countdownText.hide()
        startAudioRecording()
        player.prepare(mediaSource)
        // The take plays muted.
        player.volume = 0f
        recordingImage.isEnabled = false
        recordingImage.invisible()
        addSubtitleText.hide()
    }

    private fun startAudioRecording() {
        kotlin.runCatching {
            mediaRecorder.run {
                // reset returns the recorder to its initial state so it can be configured again
                // for each take. MediaRecorder requires this setter order: source, format,
                // encoder, output file, prepare, then start.
                reset()
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setOutputFile(audioFile.absolutePath)
                prepare()
                start()
            }
            // recordStart is set only if every call above succeeded; any exception skips it and is
            // swallowed.
            recordStart = System.currentTimeMillis()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing and resuming the fragment toggles playWhenReady so the video follows the
        // screen's visibility.
        player.playWhenReady = false
    }


    override fun onResume() {
        super.onResume()
        player.playWhenReady = true
    }

    override fun onDestroy() {
        // The recorded file is deleted before the player and recorder are released and AiSound is
        // closed.
        audioFile.delete()
        super.onDestroy()
        player.release()
        runCatching {
            mediaRecorder.stop()
        }
        mediaRecorder.release()
        AiSound.close()
    }
}
