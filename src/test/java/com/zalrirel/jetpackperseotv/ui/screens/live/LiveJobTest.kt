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
import androidx.compose.ui.unit.dp
import androidx.media3.common.C
import androidx.media3.ui.PlayerView
import androidx.test.espresso.Espresso
import com.zalrirel.jetpackperseotv.HostRule
import com.zalrirel.jetpackperseotv.MainActivity
import com.zalrirel.jetpackperseotv.enterProfile
import com.zalrirel.jetpackperseotv.findView
import com.zalrirel.jetpackperseotv.waitForApp
import com.zalrirel.jetpackperseotv.waitForText
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import java.time.Instant

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h800dp")
class LiveJobTest {
    private val host = HostRule()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(host).around(compose)

    @Test
    fun tapInListSwitchesServersChannelAndGuide() {
        compose.enterProfile("Ana")
        compose.waitForText("Canal Noticias 24").onFirst().performClick()
        compose.waitForApp(20_000) { host.ana("current") == "2" }
        // the guide row (items with a "Duración") follows: it shows the new channel's programmes (seed.json)
        compose.waitUntil(20_000) {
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
        compose.waitForApp(20_000) { unlocked() == setOf("8") }
    }

    @Test
    fun favouriteToggleChangesServersFavourites() {
        compose.enterProfile("Ana")
        compose.waitUntil(20_000) { favRow() == 2 }
        tapControl("Like button")
        compose.waitForApp(20_000) { host.ana("favoritos") == listOf("3") }
        Espresso.pressBack()
        compose.waitUntil(20_000) { favRow() == 1 }
    }

    /** My List adds the programme on air to the profile's list and removes it again. */
    @Test
    fun myListAddsAndRemovesProgrammeOnAir() {
        val id = onAir()
        compose.enterProfile("Ana")
        tapControl("MyList")
        compose.waitForApp(20_000) { id in host.ana("myList") as List<*> }
        // the app has taken the server's answer: it draws the remove icon at 30 dp, the add icon at 27 dp
        tapControl("MyList") { compose.onAllNodesWithContentDescription("MyList").fetchSemanticsNodes().firstOrNull()?.size?.height == with(compose.density) { 30.dp.roundToPx() } }
        compose.waitForApp(20_000) { id !in host.ana("myList") as List<*> }
    }

    /** Go back plays the programme on air from its start and reports the watched position under its id. */
    @Test
    fun goBackReportsProgrammesPosition() {
        val id = onAir()
        // the app offers go back from 6 min after a programme's start: one that began later starts 10 min earlier in the guide
        val programme = (host.field(host.field(host.server, "store"), "programmes") as Map<*, *>)[id]!!
        synchronized(host.server) {
            programme.javaClass.getDeclaredField("start").run { isAccessible = true; setLong(programme, minOf(getLong(programme), Instant.now().epochSecond - 600)) }
        }
        compose.enterProfile("Ana")
        tapControl("GoBack")
        compose.mainClock.autoAdvance = false // the app's 1 s and 10 s timers in real time, as on a device
        compose.waitUntil(40_000) {
            Thread.sleep(250)
            compose.mainClock.advanceTimeBy(250)
            compose.waitForIdle() // lets the app take the server's answers
            (host.ana("progress") as Map<*, *>).containsKey(id)
        }
    }

    /** Cine Clásico's stream carries Spanish and English audio: the language control lists both and switches the player to Spanish. */
    @Test
    @Config(qualifiers = "w360dp-h1600dp") // the whole channel list in view
    fun languageControlListsAndChoosesStreamsAudio() {
        compose.enterProfile("Ana")
        compose.waitForText("Cine Clásico").onFirst().performClick()
        compose.waitForApp(20_000) { host.ana("current") == "4" }
        // the stream's tracks have come (the control shows only then): the player's pick for the device's English locale
        compose.waitForApp(30_000) { selectedAudio() == "en" }
        tapControl("ToggleLanguage")
        compose.waitForText("Versión Original")
        compose.waitForText("Español").onFirst().performClick()
        compose.waitForApp(20_000) { selectedAudio() == "es" }
    }

    /**
     * Opens the controls, goes full screen unless it is (where a phone's favourite and programme controls are) and taps
     * [description] once it shows and [ready] holds. The controls hide after 5 s: a tap shows them again meanwhile.
     */
    private fun tapControl(description: String, ready: () -> Boolean = { true }) {
        if (!has(description)) {
            if (!has("Enter/Exit fullscreen")) compose.onAllNodes(isRoot()).onFirst().performTouchInput { click(Offset(centerX, 100f)) }
            compose.waitUntil(20_000) { has("Enter/Exit fullscreen") }
            if (!has(description)) compose.onAllNodesWithContentDescription("Enter/Exit fullscreen").onFirst().performClick()
        }
        val end = System.currentTimeMillis() + 20_000
        while (!has(description) || !ready()) {
            check(System.currentTimeMillis() < end) { "$description not shown" }
            if (!has("Enter/Exit fullscreen")) compose.onAllNodes(isRoot()).onFirst().performTouchInput { click(center) }
            Thread.sleep(50)
        }
        compose.onAllNodesWithContentDescription(description).onFirst().performClick()
    }

    private fun has(description: String) = compose.onAllNodesWithContentDescription(description).fetchSemanticsNodes().isNotEmpty()

    /** The language of the audio track group the app's player has selected. */
    private fun selectedAudio(): String? = compose.findView(PlayerView::class.java)?.player?.currentTracks?.groups
        ?.firstOrNull { it.type == C.TRACK_TYPE_AUDIO && it.isSelected }?.getTrackFormat(0)?.language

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

    /** Id of the programme on air now on La Uno (channel 1) in the server's guide. */
    private fun onAir(): String {
        val now = Instant.now().epochSecond
        val g = (host.field(host.field(host.server, "store"), "programmes") as Map<*, *>).values
            .first { host.field(host.field(it, "channel"), "id") == "1" && (host.field(it, "start") as Long) <= now && now < host.field(it, "end") as Long }
        return host.field(g, "id") as String
    }

    /** The channels unlocked with the parental PIN in the server's sessions. */
    private fun unlocked(): Set<*> = synchronized(host.server) {
        (host.field(host.field(host.server, "store"), "sessions") as Map<*, *>).values.flatMap { host.field(it!!, "unlocked") as Set<*> }.toSet()
    }
}
