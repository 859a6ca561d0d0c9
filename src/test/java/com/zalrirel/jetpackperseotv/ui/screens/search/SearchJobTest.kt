/*
 * Checks the VoD tab's search under Robolectric on a tall screen. openSearch enters Ana's profile
 * and opens the search. One test then types texts, and the other narrows the results by a genre
 * chip and follows the chip's arrow. Each check either waits for a text to appear or uses a
 * waitUntil loop to see a text gone.
 */
package com.zalrirel.jetpackperseotv.ui.screens.search

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.zalrirel.jetpackperseotv.HostRule
import com.zalrirel.jetpackperseotv.MainActivity
import com.zalrirel.jetpackperseotv.enterProfile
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
class SearchJobTest {
    private val host = HostRule()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(host).around(compose)

    /** Enters Ana's profile and opens the VoD tab's search. */
    private fun openSearch() {
        compose.enterProfile("Ana")
        compose.onNodeWithText("Vod").performClick()
        compose.waitForText("Buscar").onFirst().performClick()
    }

    /** A text typed in the VoD tab's search finds the server's matching titles; no match shows the empty message. */
    @Test
    fun searchByText() {
        openSearch()
        // The placeholder shows that the search screen is open before any typing.
        compose.waitForText("Busca pelicula, serie, etc.")
        compose.waitForText("Películas").onFirst().performClick()
        compose.onNode(hasSetTextAction()).performTextInput("faro")
        compose.waitForText("El último faro")
        // performTextInput adds to the field's text, so without this clearing the query would
        // become farozzzz.
        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.onNode(hasSetTextAction()).performTextInput("zzzz")
        compose.waitForText("Ups... no hay nada aquí.")
        // The count runs only after the empty message has shown, so the earlier result has had
        // time to leave.
        compose.onAllNodesWithText("El último faro").assertCountEquals(0)
    }

    /** A genre chip narrows the search (Series) to the server's titles of that genre; its arrow opens the genre's own results, movies included. */
    @Test
    fun filterByGenre() {
        openSearch()
        // Aventuras en Villaverde shows before any chip is chosen, and it is the title that the
        // Acción filter removes.
        compose.waitForText("Aventuras en Villaverde")
        compose.onNodeWithText("Acción").performClick()
        // The filter counts as applied once that title has left, and only then does the test wait
        // for Detectives del Sur.
        compose.waitUntil(20_000) { compose.onAllNodesWithText("Aventuras en Villaverde").fetchSemanticsNodes().isEmpty() }
        compose.waitForText("Detectives del Sur")
        compose.onNodeWithContentDescription("Genre search").performClick()
        // The placeholder vanishing marks that the arrow has left the search screen for the
        // genre's results.
        compose.waitUntil(20_000) { compose.onAllNodesWithText("Busca pelicula, serie, etc.").fetchSemanticsNodes().isEmpty() }
        compose.waitForText("Persecución en Madrid")
        compose.waitForText("Detectives del Sur")
        compose.onAllNodesWithText("Aventuras en Villaverde").assertCountEquals(0)
    }
}
