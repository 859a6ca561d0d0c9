/*
 * Drives the choose-profile screen under Robolectric: one test enters Ana's profile, the others
 * log in, open Luis's PIN dialog through openLuisPin, type either a wrong PIN or digits mixed with
 * letters, and then wait for the error message or for Luis's Live tab.
 */
package com.zalrirel.jetpackperseotv.ui.screens.perfil

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.zalrirel.jetpackperseotv.HostRule
import com.zalrirel.jetpackperseotv.MainActivity
import com.zalrirel.jetpackperseotv.enterProfile
import com.zalrirel.jetpackperseotv.logIn
import com.zalrirel.jetpackperseotv.waitForText
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ChooseProfileJobTest {
    private val host = HostRule()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(host).around(compose)

    @Test
    fun profileWithoutPinOpensLiveTab() {
        // No step follows, so the test passes if enterProfile finishes for Ana without error.
        compose.enterProfile("Ana")
    }

    @Test
    fun privateProfileAsksForItsPin() {
        openLuisPin()
        compose.onNode(androidx.compose.ui.test.hasSetTextAction()).performTextInput("9999")
        compose.onNodeWithText("Aceptar").performClick()
        compose.waitForText("PIN incorrecto")
    }

    /** A PIN pasted with letters keeps its digits: "11a1b" and then "1" give Luis's PIN 1111. */
    @Test
    fun privatePinKeepsItsDigits() {
        openLuisPin()
        // performTextInput adds to the field's text, so the second call completes the digits
        // instead of replacing them.
        compose.onNode(androidx.compose.ui.test.hasSetTextAction()).performTextInput("11a1b")
        compose.onNode(androidx.compose.ui.test.hasSetTextAction()).performTextInput("1")
        compose.onNodeWithText("Aceptar").performClick()
        compose.waitForText("Buscar canales", timeoutMillis = 30_000) // Luis's Live tab
    }

    /** Logs in and taps Luis, whose private profile asks for its PIN. */
    private fun openLuisPin() {
        compose.logIn()
        compose.waitForText("Luis").onFirst().performClick()
        // Waiting for the dialog's title keeps callers from typing before the PIN field exists.
        compose.waitForText("PIN de desbloqueo")
    }
}
