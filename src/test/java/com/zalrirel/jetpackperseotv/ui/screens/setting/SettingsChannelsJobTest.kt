/*
 * Tests the channel settings of Ana's profile: blocking a channel, removing one, and reordering by
 * drag. openSetting opens a settings row by scrolling to it. Each test then checks the server's
 * stored state through host.ana. For blocking and ordering, the test also goes back to the Live
 * tab to see the effect in the app.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.test.espresso.Espresso
import com.zalrirel.jetpackperseotv.HostRule
import com.zalrirel.jetpackperseotv.MainActivity
import com.zalrirel.jetpackperseotv.openProfileSettings
import com.zalrirel.jetpackperseotv.waitForApp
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
class SettingsChannelsJobTest {
    private val host = HostRule()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(host).around(compose)

    private fun openSetting(row: String) {
        compose.openProfileSettings()
        compose.waitForText(row).onFirst().performScrollTo().performClick()
    }

    @Test
    fun blockedChannelAsksForThePin() {
        openSetting("Bloquear canales")
        compose.waitForText("Deportes Plus") // the list has loaded (which empties the PIN field)
        // onLast takes the last text field, the PIN field, and it is typed into only after the
        // list has loaded.
        compose.onAllNodes(hasSetTextAction()).onLast().performTextInput("1234")
        compose.onNodeWithText("Aceptar").performClick()
        // The PIN dialog closing marks the PIN as accepted before any channel is tapped.
        compose.waitUntil(20_000) { compose.onAllNodesWithText("PIN de desbloqueo").fetchSemanticsNodes().isEmpty() }
        compose.onAllNodesWithText("Deportes Plus").onFirst().performClick()
        // blocking turns parental control on too; the app learns it from the server's answer (M009),
        // shown as a toast (fetching the nodes lets the app run meanwhile)
        compose.waitUntil(20_000) {
            // The blocked list is compared whole, so both its ids and their order must match.
            compose.onAllNodesWithText("Deportes Plus").fetchSemanticsNodes().isNotEmpty() &&
                ShadowToast.getTextOfLatestToast() == "Control parental activado" &&
                host.ana("blocked") == listOf("8", "3") && host.ana("cpEnabled") == true
        }
        Espresso.pressBack()
        compose.waitForText("Administrar cuenta") // back in the profile's settings
        // A second back is needed before the Live tab can be found.
        Espresso.pressBack()
        compose.waitForText("Live").onFirst().performClick()
        compose.waitForText("Deportes Plus").onFirst().performClick()
        // Tapping the blocked channel from Live must bring up the PIN dialog.
        compose.waitForText("PIN de desbloqueo")
    }

    @Test
    fun removedChannelLeavesTheProfile() {
        openSetting("Añadir o quitar canales")
        compose.waitForText("Música Hits").onFirst().performClick()
        compose.onNodeWithText("Guardar").performClick()
        // The cast assumes host.ana returns a list for channels, and the loop ends once 7 is no
        // longer in that list.
        compose.waitForApp(20_000) { !(host.ana("channels") as List<*>).contains("7") }
    }

    @Test
    fun draggedChannelTakesItsNewPlace() {
        openSetting("Ordenar canales")
        // Both centres are read before the drag, since the rows move while it runs.
        val from = compose.waitForText("La Uno").onFirst().fetchSemanticsNode().boundsInRoot.center
        val to = compose.onNodeWithText("Deportes Plus").fetchSemanticsNode().boundsInRoot.center
        compose.onNodeWithText("La Uno").performTouchInput {
            down(center)
            // Holding 200 ms past the long-press timeout lets the long press register before any
            // movement.
            advanceEventTime(viewConfiguration.longPressTimeoutMillis + 200)
            // Ten moves of a tenth of to minus from each, 50 ms apart, end at the centre of the
            // Deportes Plus row.
            repeat(10) { moveBy((to - from) / 10f); advanceEventTime(50) }
            up()
        }
        compose.onAllNodesWithText("Aceptar").onLast().performClick()
        // indexOf gives -1 when 1 is missing, so the check needs 1 to be present and no longer
        // first.
        compose.waitForApp(20_000) { (host.ana("channels") as List<*>).indexOf("1") > 0 }
        compose.waitForText("Actualizado el orden de los canales")
        compose.onAllNodesWithText("Aceptar").onLast().performClick()
        compose.waitForText("Administrar cuenta") // back in the profile's settings
        Espresso.pressBack()
        compose.waitForText("Live").onFirst().performClick()
        // the live list's rows read "programme, channel": Canal Noticias 24 now comes before La Uno
        val top = { name: String -> compose.onAllNodes(hasText(name)).fetchSemanticsNodes().firstOrNull()?.boundsInRoot?.top }
        // A missing La Uno counts as 0 and a missing Canal Noticias 24 counts as the largest
        // float. The wait therefore passes only when both are shown and La Uno is lower.
        compose.waitUntil(30_000) { (top("La Uno") ?: 0f) > (top("Canal Noticias 24") ?: Float.MAX_VALUE) }
    }
}
