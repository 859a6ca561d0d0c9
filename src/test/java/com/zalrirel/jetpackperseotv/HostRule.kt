package com.zalrirel.jetpackperseotv

import android.provider.Settings
import androidx.compose.ui.test.ComposeTimeoutException
import androidx.compose.ui.test.SemanticsNodeInteractionCollection
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.printToString
import androidx.mediarouter.media.MediaRouter
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.rules.ExternalResource
import stubserver.ReplacementServer

/**
 * The host's part before the app starts (tests run with a lazily created application): the
 * replacement server on loopback, the app's two base URLs pointed at it, the device's
 * ANDROID_ID, which a device always has and Robolectric leaves unset, and no media router left
 * from a previous test's application (a static that a new process wouldn't have).
 */
class HostRule : ExternalResource() {
    lateinit var server: ReplacementServer

    override fun before() {
        server = ReplacementServer.start(0)
        System.setProperty("perseo.apiBaseUrl", server.apiBaseUrl())
        System.setProperty("perseo.languagesBaseUrl", server.languagesBaseUrl())
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        MediaRouter::class.java.getDeclaredField("sGlobal").run { isAccessible = true; set(null, null) }
    }

    override fun after() = server.stop()
}

/** Waits, letting the app's clock and the server's answers run, until [text] shows; else fails with the screen's tree. */
fun AndroidComposeTestRule<*, *>.waitForText(text: String, substring: Boolean = false, timeoutMillis: Long = 20_000): SemanticsNodeInteractionCollection {
    try {
        waitUntil(timeoutMillis) { onAllNodesWithText(text, substring = substring).fetchSemanticsNodes().isNotEmpty() }
    } catch (e: ComposeTimeoutException) {
        val screen = onAllNodes(isRoot()).printToString().also(::println)
        throw AssertionError("\"$text\" not shown after $timeoutMillis ms; the screen:\n$screen", e)
    }
    return onAllNodesWithText(text, substring = substring)
}

/** Logs in from the login screen as a user would. */
fun AndroidComposeTestRule<*, *>.logIn(user: String = "demo", password: String = "demo1234") {
    waitForText("Acceder")
    onNodeWithText("Usuario").performTextInput(user)
    onNodeWithText("Contraseña").performTextInput(password)
    onNodeWithText("Acceder").performClick()
}

/** Logs in and enters [profile] (one without a PIN), waiting for the Live tab's channel list. */
fun AndroidComposeTestRule<*, *>.enterProfile(profile: String = "Ana") {
    logIn()
    waitForText(profile).onFirst().performClick()
    waitForText("La Uno", timeoutMillis = 30_000)
}
