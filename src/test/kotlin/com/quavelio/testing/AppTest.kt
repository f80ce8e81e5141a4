package com.quavelio.testing

import org.junit.Before
import org.junit.BeforeClass

/**
 * Base of the tests that run the app: the backend stand-in starts, and the app is pointed at it, before Robolectric
 * creates the first Application (the app's HTTP client keeps the address it first reads).
 */
abstract class AppTest {
    @Before
    fun prepareHost() = Host.prepare()

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // each sandbox (e.g. native graphics) has its own Host and backend: the app is pointed at this one again
            System.setProperty("app.baseUrl", Host.backend.url())
        }
    }
}
