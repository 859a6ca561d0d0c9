/*
 * Closes the session from Ana's settings, then calls the profiles web service directly with the
 * token held before the close. It asserts that the server's decoded answer contains E402.
 * profilesCall builds the request as a Base64 form field and decodes the Base64 content of the
 * JSON reply.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.zalrirel.jetpackperseotv.HostRule
import com.zalrirel.jetpackperseotv.MainActivity
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.enterProfile
import com.zalrirel.jetpackperseotv.waitForText
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp") // a phone: at the default 320x470 the Settings buttons get no height
class CloseSessionJobTest {
    private val host = HostRule()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(host).around(compose)

    @Test
    fun closeSessionFromSettingsEndsItOnTheServer() {
        compose.enterProfile("Ana")
        compose.onNodeWithText("Setting").performClick()
        // The token is read before Cerrar sesión is tapped, so the later call uses the session
        // that was just closed.
        val token = JetpackPerseoTV.prefs.token
        compose.waitForText("Cerrar sesión").onFirst().performClick()
        compose.waitForText("Aceptar").onLast().performClick()
        compose.waitForText("Acceder")
        assertTrue(profilesCall(token).contains("E402"))
    }

    /** Asks the server for the profiles with [token], as the app does; its answer, decoded. */
    private fun profilesCall(token: String): String {
        // The whole form string is Base64-encoded and sent as a single field.
        val content = Base64.getEncoder().encodeToString("request=init&usuario=demo&token=$token".toByteArray())
        val http = URL(host.server.apiBaseUrl() + "ws/GestionPerfiles.php").openConnection() as HttpURLConnection
        http.requestMethod = "POST"
        http.doOutput = true
        // URL-encoding matters because Base64 output can hold +, / and =, which a form body would
        // otherwise alter.
        http.outputStream.use { it.write(("content=" + URLEncoder.encode(content, "UTF-8")).toByteArray()) }
        val answer = http.inputStream.bufferedReader().readText()
        // Takes the text between "content":" and the next quote and decodes it. The reply is
        // parsed as plain text, not as JSON.
        return String(Base64.getDecoder().decode(answer.substringAfter("\"content\":\"").substringBefore("\"")))
    }
}
