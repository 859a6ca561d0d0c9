/*
 * Checks that adding and removing a title from its info screen changes the server's My List and
 * what the My List tab shows. The test adds Tormenta de arena from the Vod tab and finds it in the
 * My List tab beside Órbita cero. It then removes Órbita cero from its info screen and waits for
 * it to leave the tab. Each toggle waits for the toast that reports the server's answer.
 */
package com.zalrirel.jetpackperseotv.ui.screens.myList

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescriptionExactly
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h2000dp")
class MyListJobTest {
    private val host = HostRule()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(host).around(compose)

    /** Adding and removing titles from their info changes the server's My List, which the My List tab shows. */
    @Test
    fun addAndRemoveChangeMyList() {
        compose.enterProfile("Ana")
        compose.onNodeWithText("Vod").performClick()
        compose.waitForText("Tormenta de arena").onFirst().performClick()
        compose.waitForText("Un convoy cruza", substring = true)
        toggleListAndWaitFor("Programa añadido a mi lista")
        back()
        compose.onNodeWithText("MyList").performClick()
        compose.waitForText("Tormenta de arena")
        compose.waitForText("Órbita cero").onFirst().performClick()
        compose.waitForText("VER", substring = true)
        toggleListAndWaitFor("Programa quitado de mi lista")
        back()
        compose.waitForText("Tormenta de arena")
        // The removed title must leave the tab, while Tormenta de arena, awaited above, stays.
        compose.waitUntil(20_000) { compose.onAllNodesWithText("Órbita cero").fetchSemanticsNodes().isEmpty() }
    }

    /** The add/remove icon beside the play button; its toast tells the server's answer. */
    private fun toggleListAndWaitFor(toast: String) {
        // The add/remove icon is matched as the first clickable node whose content description is
        // exactly empty.
        compose.onAllNodes(hasContentDescriptionExactly("") and hasClickAction()).onFirst().performClick()
        // Fetching the tree lets the app's main thread run the server's answer.
        compose.waitUntil(20_000) { compose.onAllNodes(isRoot()).fetchSemanticsNodes(); ShadowToast.getTextOfLatestToast() == toast }
    }

    /**
     * Back is sent through the activity's dispatcher on the main thread, returning from the info
     * screen to the previous tab.
     */
    private fun back() = compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
}
