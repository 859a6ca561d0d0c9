/*
 * Checks casting from the Live tab to a Samsung TV and to a Chromecast, and the switch to
 * picture-in-picture when the user leaves the app. Each cast test enters Ana's profile, opens the
 * player's controls and the cast dialog, and picks a device. It then polls the static playing flag
 * and last URL of Service or RemoteMediaClient until they show the server's La Uno stream.
 * Stopping uses the close icon beside "Reproduciendo en". The rule chain resets that static state
 * before the activity starts.
 */
package com.zalrirel.jetpackperseotv.ui.screens.live

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.samsung.multiscreen.Service
import com.zalrirel.jetpackperseotv.HostRule
import com.zalrirel.jetpackperseotv.MainActivity
import com.zalrirel.jetpackperseotv.enterProfile
import com.zalrirel.jetpackperseotv.waitForApp
import com.zalrirel.jetpackperseotv.waitForText
import org.junit.rules.ExternalResource
import android.content.pm.PackageManager
import androidx.test.platform.app.InstrumentationRegistry
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h800dp")
class CastJobTest {
    private val host = HostRule()
    private val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Before the app starts: the stand-in devices idle, and no Cast context left from a previous test's
     * application (a static that Robolectric's reused class loader keeps; HostRule clears the media router).
     */
    private val freshDevices = object : ExternalResource() {
        override fun before() {
            // Clearing the flags first keeps a previous test's session from satisfying the waits
            // at once.
            Service.lastPlayedUrl = null; Service.playing = false
            RemoteMediaClient.lastLoadedUrl = null; RemoteMediaClient.playing = false
            clear(CastContext::class.java, "instance")
        }

        // The set call has a null target, so only a static field can be cleared this way.
        private fun clear(type: Class<*>, field: String) {
            type.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
    }

    /**
     * The server comes first, then the device reset, then the activity, so the app starts against
     * the replacement server with no session left over.
     */
    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(host).around(freshDevices).around(compose)

    /** The server's stream URL for La Uno, the channel Ana's Live tab opens on. */
    private fun streamUrl() = "http://127.0.0.1:${host.server.port()}/media/live/1.wav"

    @Test
    fun castToSamsungSendsServersUrlAndStopEnds() {
        castTo("TV del salón")
        // Both must hold: the device plays, and what it was sent is the server's own URL for
        // channel 1 on this run's port.
        compose.waitForApp(10_000) { Service.playing && Service.lastPlayedUrl == streamUrl() }
        stopCasting()
        compose.waitForApp(10_000) { !Service.playing }
    }

    @Test
    fun castToChromecastSendsServersUrlAndStopEnds() {
        castTo("Chromecast")
        compose.waitForApp(10_000) { RemoteMediaClient.playing && RemoteMediaClient.lastLoadedUrl == streamUrl() }
        stopCasting()
        compose.waitForApp(10_000) { !RemoteMediaClient.playing }
    }

    /** Playing a VoD title while casting ends the session first (the title plays on the phone). */
    @Test
    @Config(qualifiers = "w360dp-h2000dp") // the VoD tab's rows in view
    fun playingATitleWhileCastingEndsTheSession() {
        castTo("Chromecast")
        // Only the session is awaited here, not the URL; the VoD title then opens from the Vod
        // tab.
        compose.waitForApp(20_000) { RemoteMediaClient.playing }
        compose.onNodeWithText("Vod").performClick()
        compose.waitForText("Tormenta de arena").onFirst().performClick()
        compose.waitForText("VER")
        assertTrue(RemoteMediaClient.playing) // leaving the Live tab keeps the session
        compose.onAllNodesWithText("VER").onFirst().performClick()
        // VER disappearing shows the title has started on the phone, and the Chromecast session
        // must have ended with it.
        compose.waitUntil(20_000) { compose.onAllNodesWithText("VER").fetchSemanticsNodes().isEmpty() && !RemoteMediaClient.playing }
    }

    @Test
    fun leavingTheAppWhileLiveEntersPictureInPicture() {
        compose.enterProfile("Ana")
        // The package manager reports picture-in-picture support before the Home key is simulated,
        // because the test needs the activity to be able to enter that mode.
        compose.activityRule.scenario.onActivity { activity ->
            shadowOf(activity.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
            InstrumentationRegistry.getInstrumentation().callActivityOnUserLeaving(activity) // the Home key
        }
        compose.waitForIdle()
        compose.activityRule.scenario.onActivity { assertTrue(it.isInPictureInPictureMode) }
    }

    /** From the live channel: opens the controls, the cast dialog (both stand-ins listed) and picks [device]. */
    private fun castTo(device: String) {
        compose.enterProfile("Ana")
        // A tap 100 px from the top, at the root's horizontal centre, shows the player's controls,
        // where the cast button sits.
        compose.onAllNodes(isRoot()).onFirst().performTouchInput { click(Offset(centerX, 100f)) }
        compose.waitUntil(5_000) { compose.onAllNodesWithContentDescription("Chromecast").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithContentDescription("Chromecast").onFirst().performClick()
        compose.waitForText("Chrome Cast")
        compose.waitForText("TV del salón", substring = true)
        compose.waitForText("Chromecast", substring = true)
        // Requiring a click action picks the device's row rather than a bare label, and substring
        // matching lets the name match the row's longer text.
        compose.onAllNodes(hasText(device, substring = true) and hasClickAction()).onFirst().performClick()
        compose.waitForIdle()
    }

    /** The close icon beside "Reproduciendo en" ends the session. */
    private fun stopCasting() {
        compose.waitForText("Reproduciendo en", substring = true)
        // The unmerged tree keeps the icon and the text as separate siblings; the first clickable
        // node beside the text is tapped.
        compose.onAllNodes(hasClickAction() and hasAnySibling(hasText("Reproduciendo en", substring = true)), useUnmergedTree = true)
            .onFirst().performClick()
        compose.waitForIdle()
    }
}
