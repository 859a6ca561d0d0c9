/*
 * Changes the account password from Ana's settings and proves the change by logging in again. The
 * test enters demo1234 as the current password and Nueva1234 twice as the new one, then dismisses
 * the success dialog before logIn runs with Nueva1234.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import com.zalrirel.jetpackperseotv.HostRule
import com.zalrirel.jetpackperseotv.MainActivity
import com.zalrirel.jetpackperseotv.openProfileSettings
import com.zalrirel.jetpackperseotv.logIn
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
class ChangePasswordJobTest {
    private val host = HostRule()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(host).around(compose)

    @Test
    fun newPasswordWorksAtTheNextLogin() {
        compose.openProfileSettings()
        // performScrollTo brings the row into view before the click, since it may sit below the
        // visible part of the settings.
        compose.waitForText("Contraseña").onFirst().performScrollTo().performClick()
        compose.waitForText("Contraseña actual").onFirst().performTextInput("demo1234")
        compose.onNodeWithText("Nueva contraseña").performTextInput("Nueva1234")
        compose.onNodeWithText("Repetir nueva contraseña").performTextInput("Nueva1234")
        compose.onNodeWithText("Aceptar").performClick()
        compose.waitForText("Cambio de contraseña realizado correctamente")
        // onLast picks the success dialog's Aceptar rather than the form's.
        compose.onAllNodesWithText("Aceptar").onLast().performClick()
        compose.logIn(password = "Nueva1234")
        // Reaching the profile chooser proves that the server accepted the new password.
        compose.waitForText("Elige un perfil")
    }
}
