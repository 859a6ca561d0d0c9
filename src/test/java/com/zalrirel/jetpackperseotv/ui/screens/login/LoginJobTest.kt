/*
 * Drives the login screen against the replacement server: right and wrong passwords, the disabled
 * button, and password recovery. Recovery fills the recover form for demo, waits for the server's
 * mail message, then proves the new password by logging in with it. A weak password must instead
 * show the password rule.
 */
package com.zalrirel.jetpackperseotv.ui.screens.login

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.zalrirel.jetpackperseotv.HostRule
import com.zalrirel.jetpackperseotv.MainActivity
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
class LoginJobTest {
    private val host = HostRule()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(host).around(compose)

    @Test
    fun rightPasswordLeadsToChooseProfile() {
        // The defaults are demo and demo1234, the login the server accepts.
        compose.logIn()
        compose.waitForText("Elige un perfil")
        compose.waitForText("Ana")
    }

    @Test
    fun wrongPasswordShowsTheError() {
        compose.logIn(password = "wrong")
        compose.waitForText("Usuario o contraseña incorrectos")
    }

    @Test
    fun loginStaysDisabledUntilBothFieldsAreFilled() {
        compose.waitForText("Acceder")
        compose.onNodeWithText("Usuario").performTextInput("demo")
        // Only the user field is filled, so the button must stay disabled.
        compose.onNodeWithText("Acceder").assertIsNotEnabled()
    }

    @Test
    fun recoveredPasswordLogsIn() {
        recoverPassword("Nueva123")
        compose.waitForText("Correo enviado", timeoutMillis = 30_000) // the server's M021
        // The last node with Aceptar is clicked to close the message before logging in.
        compose.onAllNodesWithText("Aceptar").onLast().performClick()
        // Logging in with the recovered password shows the server stored it.
        compose.logIn(password = "Nueva123")
        compose.waitForText("Elige un perfil", timeoutMillis = 30_000)
    }

    /** An address written with capitals is the same address: the server sends the mail. */
    @Test
    fun recoverAcceptsCapitalisedEmail() {
        recoverPassword("Nueva123", email = "Demo@Example.com")
        compose.waitForText("Correo enviado", timeoutMillis = 30_000)
    }

    @Test
    fun weakRecoverPasswordShowsTheRule() {
        // This password has no capital letter, so the password rule must reject it.
        recoverPassword("sinmayus1")
        compose.waitForText("La contraseña debe contener", substring = true)
    }

    /** Opens the recover form from the login screen, fills it for demo with [password] and sends it. */
    private fun recoverPassword(password: String, email: String = "demo@example.com") {
        compose.waitForText("¿Olvidaste la contraseña?").onFirst().performClick()
        compose.waitForText("Establecer contraseña")
        compose.onNodeWithText("Usuario").performTextInput("demo")
        compose.onNodeWithText("Email").performTextInput(email)
        // Both new-password fields get the same value, so the two fields never differ.
        compose.onNodeWithText("Nueva contraseña").performTextInput(password)
        compose.onNodeWithText("Repetir nueva contraseña").performTextInput(password)
        compose.onNodeWithText("Establecer contraseña").performClick()
    }
}
