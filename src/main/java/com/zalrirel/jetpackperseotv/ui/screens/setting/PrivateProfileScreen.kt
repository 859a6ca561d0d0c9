/*
 * Screen for turning the active profile's privacy on or off. It collects ten flows from
 * PrivateProfileViewModel and only renders them, sending each user action back to the view model:
 * checkbox toggles, PIN edits, accept and forgot PIN. Boolean flows alone decide which of the
 * forgot-PIN, confirm, warning or error dialogs appears, and the first three share one private
 * dialog frame. The view model receives the nav controller once on first composition and again
 * with each accept click.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.zalrirel.jetpackperseotv.R
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.ui.componentes.CustomSpacer
import com.zalrirel.jetpackperseotv.ui.componentes.GeneralButton
import com.zalrirel.jetpackperseotv.ui.componentes.LoginIcon
import com.zalrirel.jetpackperseotv.ui.componentes.PinTF
import com.zalrirel.jetpackperseotv.ui.molecula.ErrorDialog
import com.zalrirel.jetpackperseotv.ui.screens.login.LoginResources
import com.zalrirel.jetpackperseotv.ui.theme.montserrat
import com.zalrirel.jetpackperseotv.ui.theme.montserratbold
import com.zalrirel.jetpackperseotv.ui.theme.nunitosans
import com.zalrirel.jetpackperseotv.ui.theme.nunitosansbold
import com.zalrirel.jetpackperseotv.ui.theme.scaledSp
import com.zalrirel.jetpackperseotv.utils.noRippleClickable

/**
 * Makes the active profile private with a 4-digit PIN, or public again after a confirmation.
 */
@Composable
fun PrivateProfileScreen(
    navigationController: NavHostController,
    model: PrivateProfileViewModel = hiltViewModel()
) {
    // Each flow becomes Compose state through collectAsStateWithLifecycle, which collects only
    // while the lifecycle is at least STARTED. Values changed in the meantime show up on return.
    val cBoxState by model.cBoxState.collectAsStateWithLifecycle()
    val currentPIN by model.currentPIN.collectAsStateWithLifecycle()
    val acceptPINEnabled by model.acceptPINEnabled.collectAsStateWithLifecycle()
    val forgotPin by model.forgotPin.collectAsStateWithLifecycle()
    val dialogText by model.dialogText.collectAsStateWithLifecycle()
    val warningEnabled by model.warningEnabled.collectAsStateWithLifecycle()
    val warningText by model.warningText.collectAsStateWithLifecycle()
    val confirmDialog by model.confirmDialog.collectAsStateWithLifecycle()
    val isError by model.isError.collectAsStateWithLifecycle()
    val errorText by model.errorText.collectAsStateWithLifecycle()

    // Hands the nav controller to the view model once, on first composition
    remember {
        model.getNavigation(navigationController)
        // remember needs a value to hold; this Unit state only makes the block run once per entry
        // into the composition. Because remember is not saved state, the block can run again when
        // the screen is recreated.
        mutableStateOf(Unit)
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.appbackground2))
            .padding(20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            Row(
                modifier = Modifier.align(Alignment.Center),
                horizontalArrangement = Arrangement.spacedBy(5.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                LoginIcon(LoginResources.MyColor.platformLogo, 40)
                Text(
                    text = JetpackPerseoTV.languageResponse.settings?.settingsSection ?: "Ajustes",
                    color = Color.White,
                    fontSize = 20.scaledSp(),
                    fontFamily = montserratbold
                )
            }
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, top = 20.dp)
                .noRippleClickable { navigationController.popBackStack() },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = JetpackPerseoTV.languageResponse.init?.privacyAndProfilePIN
                    ?: "Privacidad y PIN de perfil",
                color = Color.White,
                fontSize = 20.scaledSp(),
                fontFamily = montserratbold
            )
        }

        // The inner column fills the remaining height and centres the form below the header.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(20.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The whole 48 dp row, not just the icon, is the tap target. What a toggle leads to is
            // decided by the view model.
            Row(
                modifier = Modifier
                    .height(48.dp)
                    .noRippleClickable { model.toggleCbox() },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The checkbox is drawn from two vector drawables chosen by cBoxState. The same
                // tint recolours both.
                val image = ImageVector.vectorResource(
                    id = if (cBoxState) R.drawable.checkboxlleno else R.drawable.checkboxvacio
                )
                // The empty description leaves the meaning to the label beside the icon.
                Icon(imageVector = image, contentDescription = "", tint = LoginResources.MyColor.platformColor)
                CustomSpacer(Modifier.size(10.dp))
                Text(
                    text = JetpackPerseoTV.languageResponse.createPerfil?.privateProfile ?: "Perfil privado",
                    color = Color.White,
                    fontSize = 20.scaledSp(),
                    fontFamily = nunitosansbold
                )
            }

            // The PIN is asked only when the profile is to be private
            if (cBoxState) {
                Text(
                    text = JetpackPerseoTV.languageResponse.manageProfile?.pinCode ?: "PIN de perfil",
                    color = Color.White,
                    fontSize = 16.scaledSp(),
                    fontFamily = montserratbold
                )
                CustomSpacer(Modifier.size(10.dp))
                // Each edit goes to onPinChanged, and the field shows currentPIN as the view model
                // stores it. The view model therefore decides which characters are kept.
                PinTF(currentPIN) { model.onPinChanged(it) }
            }

            CustomSpacer(Modifier.size(10.dp))

            // The button is enabled only while acceptPINEnabled is true, and its background
            // switches to white_neutro while disabled. A click passes the nav controller along
            // with the accept request.
            Button(
                onClick = { model.acceptPrivateProfile(navigationController) },
                enabled = acceptPINEnabled,
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = LoginResources.MyColor.platformColor,
                    disabledBackgroundColor = colorResource(id = R.color.white_neutro)
                ),
                content = ComposableSingletonsSetting.PrivateProfileScreenKt.lambda1
            )

            CustomSpacer(Modifier.size(10.dp))

            // Tapping this text runs a PrivateProfileForgotPinAction built on the model. The
            // forgot-PIN dialog below uses the same action type for both dismissal and its button.
            // The 50 dp bottom padding keeps the text clear of the screen edge.
            Text(
                text = JetpackPerseoTV.languageResponse.init?.forgotPIN ?: "¿Olvidaste el pin?",
                color = Color.White,
                modifier = Modifier
                    .padding(bottom = 50.dp)
                    .noRippleClickable(PrivateProfileForgotPinAction(model)),
                fontSize = 16.scaledSp(),
                fontFamily = nunitosans,
                textDecoration = TextDecoration.Underline,
                textAlign = TextAlign.Center
            )
        }
    }

    // The dialog shows dialogText from the view model. Dismissal and the Accept button run the
    // same action type, so both ways out behave alike.
    if (forgotPin) {
        PrivateProfileDialog(dialogText, PrivateProfileForgotPinAction(model)) {
            GeneralButton(JetpackPerseoTV.languageResponse.app?.accept ?: "Aceptar", Modifier, true,
                PrivateProfileForgotPinAction(model))
        }
    }

    // Unchecking the box asks before the profile loses its PIN
    if (confirmDialog) {
        // This message is a literal string, unlike the other dialog texts. Cancel and dismissal
        // share PrivateProfileDisableConfirmAction, while only Accept runs
        // PrivateProfileAcceptConfirmAction with the nav controller.
        PrivateProfileDialog(
            "¿Desea desproteger el perfil?",
            PrivateProfileDisableConfirmAction(model)
        ) {
            GeneralButton(JetpackPerseoTV.languageResponse.app?.cancel ?: "Cancelar", Modifier, true,
                PrivateProfileDisableConfirmAction(model))
            CustomSpacer(Modifier.size(10.dp))
            GeneralButton(JetpackPerseoTV.languageResponse.app?.accept ?: "Aceptar", Modifier, true,
                PrivateProfileAcceptConfirmAction(model, navigationController))
        }
    }

    // Closing the success warning leaves for the profile chooser
    if (warningEnabled) {
        // Back press, outside tap and the button all run PrivateProfileWarningAction built with
        // the nav controller.
        PrivateProfileDialog(warningText, PrivateProfileWarningAction(model, navigationController)) {
            GeneralButton(JetpackPerseoTV.languageResponse.app?.accept ?: "Aceptar", Modifier, true,
                PrivateProfileWarningAction(model, navigationController))
        }
    }

    // All three callbacks of the error dialog are toggleError, so every way of closing it goes
    // through the same call.
    if (isError) {
        ErrorDialog(errorText, { model.toggleError() }, { model.toggleError() }, { model.toggleError() })
    }
}

/**
 * Shared frame for this screen's dialogs: the message on top and the caller's buttons in a centred
 * row below. DialogProperties(true, true) sets dismissOnBackPress and dismissOnClickOutside, so
 * both of those call onDismiss.
 */
@Composable
private fun PrivateProfileDialog(text: String, onDismiss: () -> Unit, buttons: @Composable () -> Unit) {
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(true, true)) {
        // clip comes before background so the fill is drawn with rounded corners. The 12 dp
        // padding sits outside that shape.
        Box(
            modifier = Modifier
                .padding(12.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .background(colorResource(id = R.color.liveCardBackground)),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier.padding(24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = text,
                    color = Color.White,
                    fontSize = 18.scaledSp(),
                    fontWeight = FontWeight(600),
                    fontFamily = montserrat,
                    textAlign = TextAlign.Center
                )
                CustomSpacer(Modifier.size(20.dp))
                // Buttons sit side by side, and callers add their own spacers between them, as the
                // confirm dialog does.
                Row(horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top) {
                    buttons()
                }
            }
        }
    }
}
