/*
 * Makes a MediaRecorder take equal to the audio file named by the device.microphone property:
 * stop() copies that file over the recorder's output path, replacing what was there.
 */
package com.calnobex.dubbing.host

import android.media.MediaRecorder
import java.io.File
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaRecorder

/**
 * The device's microphone for MediaRecorder: what it records is the audio file that the system
 * property device.microphone names (the start's mic command, or a test, sets it).
 */
@Implements(MediaRecorder::class)
class DeviceMicrophone : ShadowMediaRecorder() {

    @Implementation
    override fun stop() {
        super.stop()
        // With the property unset, or no output path set, stop() leaves the output untouched.
        val take = System.getProperty(PROPERTY)?.let(::File) ?: return
        outputPath?.let { take.copyTo(File(it), overwrite = true) }
    }

    companion object {
        const val PROPERTY = "device.microphone"
    }
}
