/*
 * Switches the app language to English from Ana's settings, then checks that the profile chooser
 * shows its English title.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import com.zalrirel.jetpackperseotv.HostRule
import com.zalrirel.jetpackperseotv.MainActivity
import com.zalrirel.jetpackperseotv.openProfileSettings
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
@Config(qualifiers = "w411dp-h891dp") // a phone: at the default 320x470 the Settings buttons get no height
class LanguageJobTest {
    private val host = HostRule()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(host).around(compose)

    @Test
    fun englishLoadsItsTextsFromTheServer() {
        compose.openProfileSettings()
        compose.waitForText("Idioma").onFirst().performClick()
        // Inglés is the option's label because the app is still in Spanish at this point.
        compose.waitForText("Inglés").onFirst().performClick()
        // onLast takes the confirm dialog's Aceptar.
        compose.waitForText("Aceptar").onLast().performClick()
        // The 30-second limit gives the English texts time to load from the server and the chooser
        // time to reappear.
        compose.waitForText("Choose a profile", timeoutMillis = 30_000)
    }
}
