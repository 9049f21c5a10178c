/*
 * Shared base for the app's Robolectric tests: it applies the device shadows to every subclass and
 * resets process-wide libraries after each test.
 */
package com.calnobex.dubbing

import com.calnobex.dubbing.host.DeviceMediaRetriever
import com.calnobex.dubbing.host.DeviceMicrophone
import io.paperdb.Paper
import org.junit.After
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The base of the Robolectric tests: each test gets a fresh MyApplication, whose LoginPayApp starts
 * Koin, so Koin is stopped after each. The device's microphone and media framework are the host's.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceMicrophone::class, DeviceMediaRetriever::class])
abstract class AppTest {

    @After
    fun stopApp() {
        // Koin can be started only once at a time, so without this the next test's application
        // would fail to start it.
        stopKoin()
        // Paper keeps its book, and so its folder, from the first app of the process
        Paper.book().destroy()
    }
}
