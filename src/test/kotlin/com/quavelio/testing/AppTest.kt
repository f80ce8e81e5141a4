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
            // the address is one for the whole JVM: a class run in another sandbox (graphics mode, config) had it point at its own
            System.setProperty("app.baseUrl", Host.backend.url())
        }
    }
}
