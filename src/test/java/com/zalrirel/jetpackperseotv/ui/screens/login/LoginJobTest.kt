package com.zalrirel.jetpackperseotv.ui.screens.login

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.zalrirel.jetpackperseotv.HostRule
import com.zalrirel.jetpackperseotv.MainActivity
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

    private fun logIn(user: String, password: String) {
        compose.waitForText("Acceder")
        compose.onNodeWithText("Usuario").performTextInput(user)
        compose.onNodeWithText("Contraseña").performTextInput(password)
        compose.onNodeWithText("Acceder").performClick()
    }

    @Test
    fun rightPasswordLeadsToChooseProfile() {
        logIn("demo", "demo1234")
        compose.waitForText("Elige un perfil")
        compose.waitForText("Ana")
    }

    @Test
    fun wrongPasswordShowsTheError() {
        logIn("demo", "wrong")
        compose.waitForText("Usuario o contraseña incorrectos")
    }

    @Test
    fun loginStaysDisabledUntilBothFieldsAreFilled() {
        compose.waitForText("Acceder")
        compose.onNodeWithText("Usuario").performTextInput("demo")
        compose.onNodeWithText("Acceder").assertIsNotEnabled()
    }
}
