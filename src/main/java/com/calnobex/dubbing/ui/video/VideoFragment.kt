/*
 * Reads pid, title and vid from its arguments. The video list always loads, while a player is
 * created and given a url only when vid is present; both results come back through view-model live
 * data observed for the lifetime of the view.
 */
package com.calnobex.dubbing.ui.video

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.calnobex.dubbing.R
import com.calnobex.dubbing.base.BaseFragment
import com.calnobex.dubbing.entities.VideoListData
import com.calnobex.dubbing.extensions.statusHeight
import com.calnobex.dubbing.recycler.deployAdapter
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import dagger.hilt.android.AndroidEntryPoint

/**
 * The videos of one category (argument pid, titled title); with the argument vid it also plays
 * that video. A tap on a video opens this screen again on it.
 */
@AndroidEntryPoint(BaseFragment::class)
class VideoFragment : Hilt_VideoFragment() {
    private val viewModel: VideoViewModel by viewModels()
    /**
     * Owned by this view: created only when there is a vid and released in onDestroyView.
     */
    private var player: SimpleExoPlayer? = null

    /**
     * A missing pid becomes an empty string, and a missing vid is null, which selects list-only
     * mode.
     */
    private val pid by lazy { requireArguments().getString("pid", "") }
    private val vid by lazy { requireArguments().getString("vid") }

    override fun getLayout() = R.layout.video_fragment

    override fun initialView() {
        requireView().findViewById<Toolbar>(R.id.mineToolbar).apply {
            setPadding(0, statusHeight(), 0, 0)
            title = requireArguments().getString("title")
            setNavigationOnClickListener { findNavController().navigateUp() }
        }
        val playerView = requireView().findViewById<PlayerView>(R.id.playerView)
        // With a vid, a new player is attached and its url requested; without one, the player view
        // is hidden and no player exists.
        vid?.let {
            playerView.player = SimpleExoPlayer.Builder(requireContext()).build().also { player = it }
            viewModel.obtainVideoUrl(it)
        } ?: run { playerView.visibility = View.GONE }
        viewModel.obtainVideos(pid)
    }

    override fun initialSubscribe() {
        viewModel.videos.observe(viewLifecycleOwner) { showVideos(it) }
        viewModel.videoUrl.observe(viewLifecycleOwner) { url ->
            player?.apply {
                setMediaItem(MediaItem.fromUri(url))
                prepare()
                playWhenReady = true
            }
        }
        viewModel.messageLiveData.observe(viewLifecycleOwner) { toast(it) }
    }

    private fun showVideos(videos: List<VideoListData.VideoDetail>) {
        // Each list emission deploys a new adapter and layout manager rather than updating the old
        // ones.
        requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .deployAdapter<VideoListData.VideoDetail>(android.R.layout.simple_list_item_1) {
                setDataList(videos.toMutableList())
                onConvert { holder, video, _ -> (holder.convertView as TextView).text = video.title }
                // Navigates to this same screen with the same pid, so the new entry plays the
                // tapped video above the same list.
                onItemClick { _, video, _ ->
                    findNavController().navigate(R.id.action_videoFragment_self,
                        bundleOf("pid" to pid, "title" to video.title, "vid" to video.vid))
                }
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        player?.release()
        // Cleared so that a recreated view builds a fresh player.
        player = null
    }
}
