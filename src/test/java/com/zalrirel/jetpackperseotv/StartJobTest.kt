/*
 * Starts the app with demo's login already stored and checks where it leads. The rule chain brings
 * up the replacement server, then writes the name and password through the app's Prefs, then
 * launches MainActivity, so the stored login is there on the first start. One test expects the
 * profile chooser without the login screen; the other reports a lost network and expects the
 * lost-connection screen.
 */
package com.zalrirel.jetpackperseotv

import android.content.Context
import android.net.ConnectivityManager
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.core.app.ApplicationProvider
import com.zalrirel.common.application.Prefs
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StartJobTest {
    private val host = HostRule()
    private val storedLogin = object : ExternalResource() {
        override fun before() {
            val prefs = Prefs(ApplicationProvider.getApplicationContext())
            prefs.saveName("demo")
            prefs.savePassword("demo1234")
        }
    }
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(host).around(storedLogin).around(compose)

    @Test
    fun storedCredentialsLogInAgainAndLeadToChooseProfile() {
        compose.waitForText("Elige un perfil")
        compose.waitForText("Ana")
    }

    @Test
    fun lostNetworkShowsLostConnectionScreen() {
        compose.waitForText("Elige un perfil")
        val connectivity = compose.activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivity.activeNetwork!!
        // Each callback the app registered gets onLost for the active network on the main thread;
        // activeNetwork must be non-null or the !! above fails.
        compose.runOnUiThread { shadowOf(connectivity).networkCallbacks.forEach { it.onLost(network) } }
        compose.waitForText("Oops...")
    }
}
