/*
 * Extracts the sound from 1 s to 3 s of a four-second clip into an mp3, then splices two copies of
 * it, all under folder and file names with spaces. The results must last about 2 s and 4 s.
 */
package com.calnobex.tinyview.audio

import com.calnobex.dubbing.AppTest
import com.calnobex.dubbing.ui.Screens
import com.calnobex.tinyview.Processor
import java.io.File
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Test

class AudioProcessorTest : AppTest() {

    @Test
    fun pathsWithSpacesAreExtractedAndSpliced() {
        val dir = Files.createTempDirectory("my clips").toFile()
        val clip = Screens.clip(File(dir, "a take.mp4"), 4)
        val sound = File(dir, "its sound.mp3").path
        assertEquals(Processor.SUCCESS, AudioProcessor.extraction(clip.path, 1000, 3000, sound).state)
        assertEquals(2.0, Screens.seconds(File(sound)), 0.1)

        val joined = File(dir, "both halves.mp3")
        assertEquals(Processor.SUCCESS, AudioProcessor.splice(listOf(sound, sound), joined.path).state)
        assertEquals(4.0, Screens.seconds(joined), 0.2)
    }
}
