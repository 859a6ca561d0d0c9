/*
 * Opens Help from Ana's settings, taps the privacy policies and checks which URL the app handed to
 * its WebView. The test waits for the WebView to be attached, then reads the Robolectric shadow's
 * record of the last loaded URL.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting

import android.webkit.WebView
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.zalrirel.jetpackperseotv.HostRule
import com.zalrirel.jetpackperseotv.MainActivity
import com.zalrirel.jetpackperseotv.openProfileSettings
import com.zalrirel.jetpackperseotv.findView
import com.zalrirel.jetpackperseotv.waitForApp
import com.zalrirel.jetpackperseotv.waitForText
import org.junit.Assert.assertEquals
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
@Config(qualifiers = "w411dp-h891dp") // a phone: at the default 320x470 the Settings buttons get no height
class HelpJobTest {
    private val host = HostRule()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(host).around(compose)

    @Test
    fun helpOpensThePrivacyPolicies() {
        compose.openProfileSettings()
        // performScrollTo brings Ayuda into view before it is tapped.
        compose.waitForText("Ayuda").onFirst().performScrollTo().performClick()
        compose.waitForText("Políticas de privacidad").onFirst().performClick()
        // findView gives null until a WebView is in the hierarchy, so this wait must come before
        // the assertion below.
        compose.waitForApp(20_000) { compose.findView(WebView::class.java) != null }
        // Under Robolectric no page is fetched, and the shadow only records the URL that was
        // passed to the WebView.
        assertEquals("https://legal.tvapp.example/views/app-policies/", shadowOf(compose.findView(WebView::class.java)).lastLoadedUrl)
    }
}
