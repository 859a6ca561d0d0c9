/*
 * Drives MainActivity under Robolectric through its Compose UI. A profile is entered, a title is
 * opened from the Vod tab and played, and then a user leave is simulated to check that the
 * activity goes into picture-in-picture. The host rule wraps the Compose rule, so it is in place
 * before the activity launches and is released only after the activity closes.
 */
package com.zalrirel.jetpackperseotv.ui.screens.vod

import android.content.pm.PackageManager
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.platform.app.InstrumentationRegistry
import com.zalrirel.jetpackperseotv.HostRule
import com.zalrirel.jetpackperseotv.MainActivity
import com.zalrirel.jetpackperseotv.enterProfile
import com.zalrirel.jetpackperseotv.waitForText
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h2000dp")
class VodPlayerJobTest {
    private val host = HostRule()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(host).around(compose)

    /** Leaving the app (the Home key) while a title plays enters picture-in-picture. */
    @Test
    fun leavingTheAppWhilePlayingEntersPictureInPicture() {
        compose.enterProfile("Ana")
        compose.onNodeWithText("Vod").performClick()
        compose.waitForText("Tormenta de arena").onFirst().performClick()
        compose.waitForText("VER").onFirst().performClick()
        // The test waits up to 20 000 ms, and it fails if a node labelled VER is still present
        // after that.
        compose.waitUntil(20_000) { compose.onAllNodesWithText("VER").fetchSemanticsNodes().isEmpty() } // the player has opened
        compose.activityRule.scenario.onActivity { activity ->
            assertTrue(activity.isPlayer.value) // the player's flag, not the Live tab's, leads to picture-in-picture
            // This is declared before the leave below, so the package manager already reports
            // picture-in-picture support when the activity reacts to it.
            shadowOf(activity.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
            // This runs the activity's user-leaving callbacks (onUserLeaveHint) as pressing the
            // Home key does.
            InstrumentationRegistry.getInstrumentation().callActivityOnUserLeaving(activity)
        }
        // This lets pending main-thread work finish before the mode is read.
        compose.waitForIdle()
        compose.activityRule.scenario.onActivity { assertTrue(it.isInPictureInPictureMode) }
    }
}
