package com.zalrirel.jetpackperseotv.ui.componentes

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginTFTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun typedUserReachesTheFieldThroughItsCaller() {
        compose.setContent {
            var user by remember { mutableStateOf("") }
            LoginTF("Usuario", user, Modifier.testTag("user"), { user = it }, {})
        }
        compose.onNodeWithText("Usuario").assertExists()
        compose.onNodeWithTag("user").performTextInput("demo")
        compose.onNodeWithTag("user").assertTextEquals("demo")
    }
}
