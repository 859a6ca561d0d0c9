package com.zalrirel.jetpackperseotv.ui.screens.live

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.test.espresso.Espresso
import com.zalrirel.jetpackperseotv.HostRule
import com.zalrirel.jetpackperseotv.MainActivity
import com.zalrirel.jetpackperseotv.enterProfile
import com.zalrirel.jetpackperseotv.waitForText
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h800dp")
class LiveJobTest {
    private val host = HostRule()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(host).around(compose)

    private val systemProxies: ProxySelector? = ProxySelector.getDefault()

    /** A locked channel plays the app's placeholder clip from a non-loopback address: send such requests to a closed loopback port. */
    @Before
    fun keepOnLoopback() = ProxySelector.setDefault(object : ProxySelector() {
        override fun select(uri: URI) = listOf(
            if (uri.host == "127.0.0.1") Proxy.NO_PROXY else Proxy(Proxy.Type.HTTP, InetSocketAddress("127.0.0.1", 9))
        )
        override fun connectFailed(uri: URI, sa: SocketAddress, ioe: IOException) {}
    })

    @After
    fun restoreProxies() = ProxySelector.setDefault(systemProxies)

    @Test
    fun tapInListSwitchesServersChannelAndGuide() {
        compose.enterProfile("Ana")
        compose.waitForText("Canal Noticias 24").onFirst().performClick()
        compose.waitUntil(10_000) { ana("current") == "2" }
        // the guide row (items with a "Duración") follows: it shows the new channel's programmes (seed.json)
        compose.waitUntil(10_000) {
            listOf("Noticias 24", "Economía hoy", "El tiempo", "Entrevista 24")
                .any { compose.onAllNodes(hasText(it) and hasText("Duración", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp") // the whole channel list in view
    fun lockedChannelAsksForParentalPin() {
        compose.enterProfile("Ana")
        compose.waitForText("Noche +18").onFirst().performClick()
        enterPin("9999")
        compose.waitForText("PIN de desbloqueo")
        assertTrue(unlocked().isEmpty())
        enterPin("1234")
        compose.waitUntil(10_000) { unlocked() == setOf("8") }
    }

    @Test
    fun favouriteToggleChangesServersFavourites() {
        compose.enterProfile("Ana")
        compose.waitUntil(10_000) { favRow() == 2 }
        tapLike()
        compose.waitUntil(10_000) { ana("favoritos") == listOf("3") }
        Espresso.pressBack()
        compose.waitUntil(10_000) { favRow() == 1 }
    }

    /** Opens the controls, goes full screen (a phone's only favourite button is there) and taps it. */
    private fun tapLike() {
        compose.onAllNodes(isRoot()).onFirst().performTouchInput { click(Offset(centerX, 100f)) }
        compose.waitUntil(5_000) { has("Enter/Exit fullscreen") }
        compose.onAllNodesWithContentDescription("Enter/Exit fullscreen").onFirst().performClick()
        compose.waitForIdle()
        if (!has("Like button")) compose.onAllNodes(isRoot()).onFirst().performTouchInput { click(center) }
        compose.waitUntil(5_000) { has("Like button") }
        compose.onAllNodesWithContentDescription("Like button").onFirst().performClick()
    }

    private fun has(description: String) = compose.onAllNodesWithContentDescription(description).fetchSemanticsNodes().isNotEmpty()

    /** The logos in the favourites row, each in its own tap target (a channel list's logo sits in the scrolling list). */
    private fun favRow() = compose.onAllNodes(
        SemanticsMatcher.expectValue(SemanticsProperties.ContentDescription, listOf("CircleImage")) and hasParent(hasClickAction() and !hasScrollAction())
    ).fetchSemanticsNodes().size

    private fun enterPin(pin: String) {
        compose.waitForText("PIN de desbloqueo")
        compose.onAllNodes(hasSetTextAction()).onLast().performTextInput(pin)
        compose.onNodeWithText("Aceptar").performClick()
        compose.waitForIdle()
    }

    /** A field of Ana's profile in the server's state. */
    private fun ana(name: String): Any? {
        val users = field(field(field(host.server, "store"), "seed"), "users") as List<*>
        return field((field(users[0]!!, "perfiles") as List<*>)[0]!!, name)
    }

    /** The channels unlocked with the parental PIN in the server's sessions. */
    private fun unlocked(): Set<*> = synchronized(host.server) {
        (field(field(host.server, "store"), "sessions") as Map<*, *>).values.flatMap { field(it!!, "unlocked") as Set<*> }.toSet()
    }

    private fun field(o: Any, name: String): Any = synchronized(host.server) { o.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(o) }
}
