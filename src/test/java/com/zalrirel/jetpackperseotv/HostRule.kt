package com.zalrirel.jetpackperseotv

import android.provider.Settings
import androidx.compose.ui.test.SemanticsNodeInteractionCollection
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import org.junit.rules.ExternalResource
import stubserver.ReplacementServer

/**
 * The host's part before the app starts (tests run with a lazily created application): the
 * replacement server on loopback, the app's two base URLs pointed at it, and the device's
 * ANDROID_ID, which a device always has and Robolectric leaves unset.
 */
class HostRule : ExternalResource() {
    lateinit var server: ReplacementServer

    override fun before() {
        server = ReplacementServer.start(0)
        System.setProperty("perseo.apiBaseUrl", server.apiBaseUrl())
        System.setProperty("perseo.languagesBaseUrl", server.languagesBaseUrl())
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "0123456789abcdef")
    }

    override fun after() = server.stop()
}

/** Waits, letting the app's clock and the server's answers run, until [text] shows. */
fun AndroidComposeTestRule<*, *>.waitForText(text: String, substring: Boolean = false, timeoutMillis: Long = 20_000): SemanticsNodeInteractionCollection {
    waitUntil(timeoutMillis) { onAllNodesWithText(text, substring = substring).fetchSemanticsNodes().isNotEmpty() }
    return onAllNodesWithText(text, substring = substring)
}
