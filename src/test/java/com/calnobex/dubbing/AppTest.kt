package com.calnobex.dubbing

import org.junit.After
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * The base of the Robolectric tests: each test gets a fresh MyApplication, whose LoginPayApp starts
 * Koin, so Koin is stopped after each.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    @After
    fun stopApp() {
        stopKoin()
    }
}
