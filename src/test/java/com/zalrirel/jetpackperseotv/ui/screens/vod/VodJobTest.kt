package com.zalrirel.jetpackperseotv.ui.screens.vod

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.espresso.Espresso
import com.zalrirel.jetpackperseotv.HostRule
import com.zalrirel.jetpackperseotv.MainActivity
import com.zalrirel.jetpackperseotv.enterProfile
import com.zalrirel.jetpackperseotv.waitForApp
import com.zalrirel.jetpackperseotv.waitForText
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h2000dp")
class VodJobTest {
    private val host = HostRule()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(host).around(compose)

    /** The VoD tab shows the server's sections; a series opens its info with its seasons and episodes. */
    @Test
    fun browseSectionsAndOpenSeriesInfo() {
        compose.enterProfile("Ana")
        compose.onNodeWithText("Vod").performClick()
        compose.waitForText("Estrenos")
        compose.waitForText("Películas")
        compose.waitForText("Órbita cero")
        compose.waitForText("Hospital Central Norte").onFirst().performClick()
        // By substring, as the synopsis is longer than this text.
        compose.waitForText("Médicos y enfermeras", substring = true)
        compose.waitForText("Episodios")
        compose.waitForText("Primera guardia", substring = true)
    }

    /** A genre of the VoD tab's genre row shows the server's titles of that genre. */
    @Test
    fun browseGenre() {
        compose.enterProfile("Ana")
        compose.onNodeWithText("Vod").performClick()
        compose.waitForText("Géneros")
        compose.waitForText("Acción").onFirst().performClick()
        compose.waitForText("Persecución en Madrid")
    }

    /**
     * Playing a title opens the player, which sends the watch position; when the clip ends the
     * title's info comes back, and opened again it offers to resume.
     */
    @Test
    fun playSendsWatchPosition() {
        compose.enterProfile("Ana")
        compose.onNodeWithText("Vod").performClick()
        compose.waitForText("Tormenta de arena").onFirst().performClick()
        compose.waitForText("VER").onFirst().performClick()
        // VER leaving shows the player has taken the screen.
        compose.waitForApp(10_000) { compose.onAllNodesWithText("VER").fetchSemanticsNodes().isEmpty() }
        // The long wait lets the clip play to its end and the title's info return.
        compose.waitForText("VER", timeoutMillis = 90_000)
        // Back from the info to the VoD tab.
        Espresso.pressBack()
        compose.waitForText("Tormenta de arena").onFirst().performClick()
        // SEGUIR VIENDO shows only if the watch position reached the server.
        compose.waitForText("SEGUIR VIENDO")
    }
}
