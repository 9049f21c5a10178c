/*
 * Gives Robolectric's codec list an H.264 and an AAC decoder that a player can pick and run.
 * install() calls decoder() once for each MIME type. decoder() registers the same name twice: once
 * as a MediaCodecInfo entry that codec lookup finds, and once as a ShadowMediaCodec config that
 * does the work. The AAC decoder's two callbacks share the captured channels variable, which is
 * set at configure time and read for every frame.
 */
package com.calnobex.dubbing.host

import android.media.MediaCodecInfo.CodecProfileLevel
import android.media.MediaCrypto
import android.media.MediaFormat
import android.view.Surface
import java.nio.ByteBuffer
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList

/**
 * The device's H.264 and AAC decoders, of which Robolectric lists none. They give nothing to see or
 * hear: a video frame is handed on as it came, an AAC frame becomes its 1024 samples of silence, so
 * a player (the video screen's ExoPlayer) runs through a clip in its time. The host and VideoTest
 * install them.
 */
object DeviceCodecs {
    fun install() {
        // The trailing lambda is the codec's process step, which copies each input buffer out
        // unchanged. All three profiles are listed at level 5.2.
        decoder("video/avc", CodecProfileLevel.AVCLevel52, CodecProfileLevel.AVCProfileBaseline,
            CodecProfileLevel.AVCProfileMain, CodecProfileLevel.AVCProfileHigh) { input, output -> output.put(input) }
        var channels = 2
        decoder("audio/mp4a-latm", 0, CodecProfileLevel.AACObjectLC, codec = object : ShadowMediaCodec.CodecConfig.Codec {
            override fun onConfigured(format: MediaFormat, surface: Surface?, crypto: MediaCrypto?, flags: Int) {
                channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
            }

            override fun process(input: ByteBuffer, output: ByteBuffer) {
                input.position(input.limit())
                // Each frame is 1024 samples per channel at 2 bytes each, so stereo gives 1024 × 2
                // × 2 = 4096 zero bytes per frame.
                output.put(ByteArray(1024 * channels * 2))
            }
        })
    }

    private fun decoder(mime: String, level: Int, vararg profiles: Int, codec: ShadowMediaCodec.CodecConfig.Codec) {
        val name = "device.decoder.$mime"
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(name).setCapabilities(
            MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                .setMediaFormat(MediaFormat().apply { setString(MediaFormat.KEY_MIME, mime) })
                .setProfileLevels(profiles.map { p -> CodecProfileLevel().also { it.profile = p; it.level = level } }.toTypedArray())
                .apply { if (mime.startsWith("video")) setColorFormats(intArrayOf(0x7f420888)) }.build()).build())
        // Input and output buffers each hold 1 shl 20 = 1,048,576 bytes.
        ShadowMediaCodec.addDecoder(name, ShadowMediaCodec.CodecConfig(1 shl 20, 1 shl 20, codec))
    }
}
