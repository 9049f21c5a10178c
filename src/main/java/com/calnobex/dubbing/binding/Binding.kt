package com.calnobex.dubbing.binding

import android.graphics.Color
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import coil.ImageLoaderBuilder
import coil.fetch.VideoFrameFileFetcher
import coil.request.LoadRequestBuilder
import com.bumptech.glide.Glide
import com.calnobex.dubbing.R
import com.calnobex.tinyview.video.getDuration
import com.calnobex.tinyview.video.loadVideoThumbnail
import java.io.File
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * This handler only logs, so failed launches fail silently for the user.
 */
val globalHandler =
    CoroutineExceptionHandler { _, exception ->
        Log.e("calnobex", exception.toString())
    }

@BindingAdapter("image_src")
fun setImageSrc(imageView: ImageView, imageRes: Int) {
    Glide.with(imageView)
        .load(imageRes)
        .into(imageView)
}

@BindingAdapter("image_src_string")
fun setImageSrcString(imageView: ImageView, imageRes: String) {
    Glide.with(imageView)
        .load(imageRes)
        .into(imageView)
}


@BindingAdapter("info_textColor")
fun setTextColor(textView: TextView, color: String) {
    // parseColor throws IllegalArgumentException on a string it cannot parse.
    textView.setTextColor(Color.parseColor(color))
}


@BindingAdapter("drawable_start")
fun setTextDrawableStart(textView: TextView, imageRes: Int) {
    val navigationDrawable = ContextCompat.getDrawable(textView.context, imageRes)
    // Without bounds, setCompoundDrawablesRelative would draw nothing.
    navigationDrawable?.setBounds(
        0,
        0,
        navigationDrawable.minimumWidth,
        navigationDrawable.minimumHeight
    )
    textView.setCompoundDrawablesRelative(navigationDrawable, null, null, null)
}

@BindingAdapter("cover_bitmap")
fun setCoverImage(imageView: ImageView, path: String) {
    // A new loader is built on each bind, with a fetcher that decodes a frame from a local video
    // file.
    val imageLoader = ImageLoaderBuilder(imageView.context)
        .componentRegistry {
            add(VideoFrameFileFetcher(context = imageView.context))
        }
        .build()

    val request = LoadRequestBuilder(imageView.context)
        .data(File(path))
        .target(imageView)
        .build()

    imageLoader.execute(request)
}

@BindingAdapter("duration_text")
fun setDurationTime(textView: TextView, duration: Long) {
    // The duration is in milliseconds. Hours are not shown. Counted, not formatted as a time of
    // day: DateFormat would add the time zone's offset (30 minutes more in India).
    textView.text = "%02d:%02d".format(duration / 60_000, duration / 1000 % 60)
}


@BindingAdapter("url_cover_bitmap")
fun setURLCoverImage(imageView: ImageView, url: String) {
    // The tag holds the last url bound to this view, so rebinding the same url does not reload it.
    val lastUrl = imageView.tag as String?
    // Skip reloading when the view already shows this url
    if (lastUrl == url) return

    imageView.tag = url
    // The placeholder shows until the thumbnail loads, so a recycled view never keeps an old
    // frame.
    imageView.setImageResource(R.drawable.image_load)

    imageView.loadVideoThumbnail(url)
}

@BindingAdapter("url_duration_text")
fun setUrlDurationTime(textView: TextView, url: String) {
    // getDuration runs off the main thread. A failure is only logged, and the text stays
    // unchanged. The tag holds the url bound last: a view rebound meanwhile keeps its new text.
    textView.tag = url
    GlobalScope.launch(Dispatchers.Default + globalHandler) {
        val duration = getDuration(url)
        withContext(Dispatchers.Main) {
            if (textView.tag == url) setDurationTime(textView, duration)
        }
    }
}
