package com.zalrirel.jetpackperseotv.ui.screens.vod

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.media3.ui.PlayerView
import com.zalrirel.jetpackperseotv.HostRule
import com.zalrirel.jetpackperseotv.MainActivity
import com.zalrirel.jetpackperseotv.enterProfile
import com.zalrirel.jetpackperseotv.findView
import com.zalrirel.jetpackperseotv.waitForApp
import com.zalrirel.jetpackperseotv.waitForText
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Index 12 lies just past the first page, which holds indices 0–11 at 12 movies a page.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h2000dp")
class VodPagesJobTest {
    private val host = HostRule()
    private val compose = createAndroidComposeRule<MainActivity>()

    /**
     * host is the outer rule, so it is in place before the activity starts and stays until the
     * activity has finished.
     */
    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(host).around(compose)

    /** Scrolling the VoD tab's "Películas" row to its end loads the server's next page (20 movies, 12 a page). */
    @Test
    fun moviesRowLoadsNextPage() {
        compose.enterProfile("Ana")
        compose.onNodeWithText("Vod").performClick()
        compose.waitForText("Risas en la azotea")
        // Finds a horizontal list holding the title. The scroll-axis key leaves out the vertical
        // list that also contains it.
        fun row(title: String) = compose.onNode(hasScrollToIndexAction() and hasAnyDescendant(hasText(title))
                and SemanticsMatcher.keyIsDefined(SemanticsProperties.HorizontalScrollAxisRange))
        // With 12 movies a page, index 12 lies just past the first page, which holds indices 0–11.
        row("Risas en la azotea").performScrollToIndex(12)
        compose.waitForText("La carrera final")
        // Index 19 is the 20th and last movie. The scroll fails until the second page has arrived,
        // so it is retried.
        compose.waitUntil(30_000) { runCatching { row("La carrera final").performScrollToIndex(19) }.isSuccess }
        compose.waitForText("Rescate en la montaña")
    }

    /**
     * A movie with a saved position (seed: "Sombras del puerto" at 1800 s) offers to resume, and
     * resuming asks the player to start there. The stand-in clip lasts 20 s, and a player that
     * loaded it would clamp the position to its end, so the clip is kept from loading here.
     */
    @Test
    fun resumeStartsAtSavedPosition() {
        host.refused = { it.host != "127.0.0.1" || it.path.orEmpty().startsWith("/media/") }
        compose.enterProfile("Ana")
        compose.onNodeWithText("Vod").performClick()
        compose.waitForText("Sombras del puerto").onFirst().performClick()
        compose.waitForText("SEGUIR VIENDO").onFirst().performClick()
        // Waits for a media item rather than for playback, because the clip is never fetched.
        compose.waitForApp(30_000) { compose.findView(PlayerView::class.java)?.player?.currentMediaItem != null }
        // The saved 1800 s × 1000 = 1 800 000 ms.
        assertEquals(1_800_000L, compose.findView(PlayerView::class.java)!!.player!!.currentPosition)
    }
}
