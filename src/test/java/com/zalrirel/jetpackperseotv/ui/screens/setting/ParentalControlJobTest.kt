/*
 * Covers the channels PIN in Ana's settings. enterChannelPin opens the PIN screen and submits a
 * PIN. Each test then checks one outcome: the wrong-PIN message, parental control being turned on,
 * or the mismatch message between two new PINs.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp") // a phone: at the default 320x470 the Settings buttons get no height
class ParentalControlJobTest {
    private val host = HostRule()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(host).around(compose)

    /**
     * Opens Ana's settings, waits for Entrar so that the field is there, types pin and submits it.
     */
    private fun enterChannelPin(pin: String) {
        compose.openProfileSettings()
        compose.waitForText("PIN de canales").onFirst().performClick()
        compose.waitForText("Entrar")
        compose.onNode(hasSetTextAction()).performTextInput(pin)
        compose.onNodeWithText("Entrar").performClick()
    }

    @Test
    fun wrongPinShowsItsMessage() {
        // 9999 is not the channels PIN, which the other tests enter as 1234.
        enterChannelPin("9999")
        compose.waitForText("PIN incorrecto")
    }

    @Test
    fun rightPinLetsParentalControlBeTurnedOn() {
        enterChannelPin("1234")
        compose.waitForText("Cambiar PIN de canales")
        // [1] is the second node reading exactly PIN de canales. Cambiar PIN de canales does not
        // match, because substring is off.
        compose.onAllNodesWithText("PIN de canales")[1].performClick()
        // The server's answer (M009) shows as a toast; fetching the nodes lets the app run meanwhile.
        compose.waitUntil(20_000) {
            compose.onAllNodesWithText("PIN de canales").fetchSemanticsNodes().isNotEmpty() &&
                ShadowToast.getTextOfLatestToast() == "Control parental activado"
        }
    }

    @Test
    fun newPinsThatDifferShowTheirMessage() {
        enterChannelPin("1234")
        compose.waitForText("Cambiar PIN de canales")
        // The first two text fields get 1111 and 2222, and the mismatch message is expected
        // without pressing any button.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("1111")
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("2222")
        compose.waitForText("Los PIN no coinciden")
    }
}
