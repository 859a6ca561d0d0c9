/*
 * Exercises profile management end to end under Robolectric on a phone-sized screen: creating a
 * profile, switching to Luis and deleting him, editing Ana's name and avatar, and making Ana
 * private with a PIN. Each test drives the UI through shared helpers and then checks either the
 * choose-profile list or the server's stored state, read through host.ana. The avatar helper picks
 * grid cells by position and waits until enough cells exist before it indexes.
 */
package com.zalrirel.jetpackperseotv.ui.screens.perfil

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.zalrirel.jetpackperseotv.HostRule
import com.zalrirel.jetpackperseotv.MainActivity
import com.zalrirel.jetpackperseotv.enterProfile
import com.zalrirel.jetpackperseotv.openProfileSettings
import com.zalrirel.jetpackperseotv.logIn
import com.zalrirel.jetpackperseotv.waitForApp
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
@Config(qualifiers = "w411dp-h891dp") // a phone: at the default 320x470 some buttons get no height
class ProfileManagementJobTest {
    private val host = HostRule()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(host).around(compose)

    @Test
    fun createdProfileShowsInChooseProfile() {
        compose.logIn()
        compose.waitForText("Ana")
        // With substring, a longer label that contains Crear still matches, and onFirst takes the
        // first such node.
        compose.waitForText("Crear", substring = true).onFirst().performClick()
        compose.waitForText("Siguiente")
        compose.onNodeWithText("Nombre de perfil", substring = true).performTextInput("Marta")
        avatar(2).performClick() // the third avatar, Gato
        compose.onNodeWithText("Siguiente").performClick()
        compose.waitForText("Todos los canales").onFirst().performClick()
        // This second Crear confirms the new profile once its channel choice is made.
        compose.waitForText("Crear").onFirst().performClick()
        compose.waitForText("Marta", timeoutMillis = 30_000)
        compose.waitForText("Ana")
    }

    @Test
    fun deletedProfileLeavesChooseProfile() {
        // From Ana's settings the test switches to Luis with his PIN 1111, so the delete below
        // acts on Luis's profile and not on Ana's.
        compose.enterProfile("Ana")
        compose.onNodeWithText("Setting").performClick()
        compose.waitForText("Luis").onFirst().performClick()
        compose.waitForText("PIN de desbloqueo")
        compose.onNode(hasSetTextAction()).performTextInput("1111")
        compose.onNodeWithText("Aceptar").performClick()
        compose.waitForText("Deportes Plus", timeoutMillis = 30_000) // switched: Luis's Live tab, his channel (the list may scroll La Uno away)
        compose.onNodeWithText("Setting").performClick()
        compose.waitForText("Borrar perfil").onFirst().performClick()
        // onLast picks the last Aceptar node, which is the confirm dialog's button.
        compose.waitForText("Aceptar").onLast().performClick()
        compose.waitForText("Ana", timeoutMillis = 30_000)
        // The loop passes only when no node contains Luis, even as part of a longer text.
        compose.waitUntil(20_000) { compose.onAllNodesWithText("Luis", substring = true).fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun editedNameAndAvatarReachTheServer() {
        compose.openProfileSettings()
        compose.waitForText("Perfil").onFirst().performClick()
        avatar(4).performClick() // the fifth avatar, Robot
        compose.onNodeWithText("Nombre del perfil").performTextInput("Anita")
        compose.onAllNodesWithText("Aceptar").onFirst().performClick()
        compose.waitForText("Elige un perfil", timeoutMillis = 30_000)
        compose.waitForText("Anita") // choose-profile lists the server's new name
        // avatar(4) is the fifth cell, and the server stores its image as /avatar/5.png. A null
        // img makes the check false instead of throwing.
        compose.waitForApp(20_000) { (host.ana("img") as String?)?.endsWith("/avatar/5.png") == true }
    }

    /** The avatar grid's cell at [index]: the cells draw their images alone, so tests pick by position. */
    private fun avatar(index: Int): SemanticsNodeInteraction {
        // Both conditions are required: a node with the image description but no click action is
        // not a grid cell.
        val cell = hasContentDescription("CircleImage") and hasClickAction()
        // For index 4 this waits for at least five cells, so the lookup below does not run past
        // the list.
        compose.waitForApp(10_000) { compose.onAllNodes(cell).fetchSemanticsNodes().size > index }
        return compose.onAllNodes(cell)[index]
    }

    @Test
    fun privateProfileThenAsksForItsPin() {
        // Makes Ana private with PIN 2222 through her settings, then chooses her again and expects
        // the PIN dialog before her Live tab shows.
        compose.openProfileSettings()
        compose.waitForText("Privacidad", substring = true).onFirst().performClick()
        compose.waitForText("Perfil privado").onFirst().performClick()
        compose.waitForText("Código PIN")
        compose.onNode(hasSetTextAction()).performTextInput("2222")
        compose.onAllNodesWithText("Guardar").onFirst().performClick()
        compose.waitForText("Aceptar").onLast().performClick()
        compose.waitForText("Elige un perfil", timeoutMillis = 30_000)
        compose.waitForText("Ana").onFirst().performClick()
        compose.waitForText("PIN de desbloqueo")
        compose.onNode(hasSetTextAction()).performTextInput("2222")
        // onLast aims at the PIN dialog's Aceptar when more than one such node is on screen.
        compose.onAllNodesWithText("Aceptar").onLast().performClick()
        compose.waitForText("La Uno", timeoutMillis = 30_000)
    }
}
