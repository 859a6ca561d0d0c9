package com.zalrirel.jetpackperseotv

import android.provider.Settings
import android.view.View
import android.view.ViewGroup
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
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI

/**
 * The host's part before the app starts (tests run with a lazily created application): the
 * replacement server on loopback, the app's two base URLs pointed at it, the device's
 * ANDROID_ID, which a device always has and Robolectric leaves unset, and no media router left
 * from a previous test's application (a static that a new process wouldn't have). Requests that
 * [refused] picks (the app's fixed non-loopback addresses: a locked channel's clip, the policies
 * page) go to a closed loopback port.
 */
class HostRule : ExternalResource() {
    lateinit var server: ReplacementServer
    var refused: (URI) -> Boolean = { it.host != "127.0.0.1" }
    /**
     * Captured when the rule is built, before before() replaces it, so after() can restore the
     * JVM-wide default.
     */
    private val systemProxies: ProxySelector? = ProxySelector.getDefault()

    override fun before() {
        // Port 0 lets the system pick a free port; the URLs set below carry whichever port it
        // chose.
        server = ReplacementServer.start(0)
        // These must be set before the app starts, which the rule's outer place in each test's
        // chain ensures.
        System.setProperty("perseo.apiBaseUrl", server.apiBaseUrl())
        System.setProperty("perseo.languagesBaseUrl", server.languagesBaseUrl())
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        MediaRouter::class.java.getDeclaredField("sGlobal").run { isAccessible = true; set(null, null) }
        ProxySelector.setDefault(object : ProxySelector() {
            // Routing refused requests through an HTTP proxy on a closed port makes them fail at
            // connect rather than reach the network.
            override fun select(uri: URI) = listOf(if (refused(uri)) Proxy(Proxy.Type.HTTP, InetSocketAddress("127.0.0.1", 9)) else Proxy.NO_PROXY)
            // A failed connect through the closed port is the expected outcome, so nothing is
            // recorded.
            override fun connectFailed(uri: URI, sa: SocketAddress, ioe: IOException) {}
        })
    }

    override fun after() {
        server.stop()
        // Without this, later tests in the same JVM would keep routing through the replaced
        // selector.
        ProxySelector.setDefault(systemProxies)
    }

    /** A field of an object of the server's state, read under the server's lock. */
    fun field(o: Any?, name: String): Any? = synchronized(server) { o!!.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(o) }

    /** A field of Ana's profile (demo's first) in the server's state. */
    fun ana(name: String): Any? {
        // users[0] and perfiles[0]: reordering the seed changes which profile these reads see.
        val users = field(field(field(server, "store"), "seed"), "users") as List<*>
        return field((field(users[0], "perfiles") as List<*>)[0], name)
    }
}

/** Waits, letting the app's clock and the server's answers run, until [text] shows; else fails with the screen's tree. */
fun AndroidComposeTestRule<*, *>.waitForText(text: String, substring: Boolean = false, timeoutMillis: Long = 20_000): SemanticsNodeInteractionCollection {
    try {
        // Each check fetches fresh nodes; a timeout throws ComposeTimeoutException, which is
        // caught below.
        waitUntil(timeoutMillis) { onAllNodesWithText(text, substring = substring).fetchSemanticsNodes().isNotEmpty() }
    } catch (e: ComposeTimeoutException) {
        // Printed as well as put in the message, so the tree also reaches standard output.
        val screen = onAllNodes(isRoot()).printToString(maxDepth = Int.MAX_VALUE).also(::println)
        throw AssertionError("\"$text\" not shown after $timeoutMillis ms; the screen:\n$screen", e)
    }
    // Queried again after the wait, because the nodes fetched inside the check are not kept.
    return onAllNodesWithText(text, substring = substring)
}

/**
 * Waits until [condition] (the server's, the player's or the views' state) holds, letting the app run
 * between checks: fetching the screen's nodes idles its main thread, which a bare waitUntil does not.
 */
fun AndroidComposeTestRule<*, *>.waitForApp(timeoutMillis: Long = 20_000, condition: () -> Boolean) =
    waitUntil(timeoutMillis) { onAllNodes(isRoot()).fetchSemanticsNodes().isNotEmpty() && condition() }

/** The first view of [type] in the activity's window (the player and web pages sit in Compose's AndroidViews). */
fun <T : View> AndroidComposeTestRule<*, *>.findView(type: Class<T>, v: View = activity.window.decorView): T? =
    if (type.isInstance(v)) type.cast(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findView(type, g.getChildAt(it)) } }

/** Logs in from the login screen as a user would. */
fun AndroidComposeTestRule<*, *>.logIn(user: String = "demo", password: String = "demo1234") {
    // Typing waits for the login button, so the fields exist before text goes into them.
    waitForText("Acceder")
    onNodeWithText("Usuario").performTextInput(user)
    onNodeWithText("Contraseña").performTextInput(password)
    onNodeWithText("Acceder").performClick()
}

/** Logs in and enters [profile] (one without a PIN), waiting for the Live tab's channel list. */
fun AndroidComposeTestRule<*, *>.enterProfile(profile: String = "Ana") {
    logIn()
    // The name can match several nodes; the first one is tapped.
    waitForText(profile).onFirst().performClick()
    // 30 s, since this wait covers entering the profile and loading the Live tab.
    waitForText("La Uno", timeoutMillis = 30_000)
}

/** Enters Ana's profile and opens her settings from the Setting tab. */
fun AndroidComposeTestRule<*, *>.openProfileSettings() {
    enterProfile("Ana")
    onNodeWithText("Setting").performClick()
    waitForText("Editar perfil").onFirst().performClick()
}
