/*
 * Renders the password-reset form: user name, email, new password and repeated password fields, a
 * submit button and links back to login or to a "forgot email" notice. Every value shown comes
 * from ForgotPasswordViewModel flows, and every edit or click goes back to the model. The model
 * then updates those flows, and the screen recomposes. Labels are read from
 * JetpackPerseoTV.languageResponse, and a hard-coded Spanish text is used wherever a label is
 * null. Dialogs are drawn on top of the form, each one driven by its own boolean flow and closed
 * through a model call.
 */
package com.zalrirel.jetpackperseotv.ui.screens.login

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.zalrirel.common.data.remote.dto.ForgotPassword
import com.zalrirel.common.domain.model.Init
import com.zalrirel.common.domain.model.Settings
import com.zalrirel.jetpackperseotv.R
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.ui.componentes.CustomSpacer
import com.zalrirel.jetpackperseotv.ui.componentes.GeneralButton
import com.zalrirel.jetpackperseotv.ui.componentes.LoginPasswordTF
import com.zalrirel.jetpackperseotv.ui.componentes.LoginTF
import com.zalrirel.jetpackperseotv.ui.molecula.EmailDialog
import com.zalrirel.jetpackperseotv.ui.molecula.ErrorDialog
import com.zalrirel.jetpackperseotv.ui.theme.montserrat
import com.zalrirel.jetpackperseotv.ui.theme.nunitosans
import com.zalrirel.jetpackperseotv.ui.theme.scaledSp
import com.zalrirel.jetpackperseotv.utils.noRippleClickable

@Composable
fun ForgotPasswordScreen(
    navigationController: NavHostController,
    model: ForgotPasswordViewModel = hiltViewModel(),
    isTablet: Boolean
) {
    // Each collectAsStateWithLifecycle subscribes only while the lifecycle is at least STARTED, so
    // updates arriving while the screen is in the background are not applied until it resumes.
    val email by model.email.collectAsStateWithLifecycle()
    val password by model.password.collectAsStateWithLifecycle()
    val repitePassword by model.repitePassword.collectAsStateWithLifecycle()
    val userName by model.userName.collectAsStateWithLifecycle()
    val enabledButton by model.enabledButton.collectAsStateWithLifecycle()
    val isEmailDialog by model.isEmailDialog.collectAsStateWithLifecycle()
    val isError by model.isError.collectAsStateWithLifecycle()
    val isErrorApi by model.isErrorApi.collectAsStateWithLifecycle()
    val errorMessage by model.errorMessage.collectAsStateWithLifecycle()
    val state = model.state.value
    val isErrorParameters by model.isErrorParameters.collectAsStateWithLifecycle()
    val isErrorEmail by model.isErrorEmail.collectAsStateWithLifecycle()
    val forgotEmail by model.forgotEmail.collectAsStateWithLifecycle()
    val errorPassword by model.errorPassword.collectAsStateWithLifecycle()

    // Registers navigation once, on first composition
    val navigation by remember {
        // The remember block runs this call as a side effect and stores only a dummy Unit state.
        // The call happens again only if this composable leaves and re-enters composition.
        model.getNavigation(navigationController)
        mutableStateOf(Unit)
    }

    var widthPercentage by rememberSaveable { mutableStateOf(1f) }

    // The saved value is overwritten on every composition, so isTablet alone decides the width.
    // For example, a tablet gives each field half of the column's width, and a phone gives it the
    // full width.
    if(isTablet){
        widthPercentage = 0.5f
    } else {
        widthPercentage = 1f
    }

    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val context = LocalContext.current

    // These are read on each recomposition, and any of them may be null. Each label below falls
    // back to its literal when its section or key is missing.
    val languageInit: Init? = JetpackPerseoTV.languageResponse.init
    val settings: Settings? = JetpackPerseoTV.languageResponse.settings
    val forgotPassword: ForgotPassword? = JetpackPerseoTV.languageResponse.forgotPassword

    Box (
        Modifier
            .fillMaxSize()
            .background(colorResource(R.color.appbackground2))
            .noRippleClickable {
                // Tapping any empty area removes focus from the active field and hides the soft
                // keyboard. The controller may be null, so hide is called with a safe call.
                focusManager.clearFocus()
                keyboardController?.hide()
            }, contentAlignment = Alignment.TopStart
    ){
        Column (
            Modifier
                .align(Alignment.Center)
                .padding(horizontal = 50.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ){

            Image(
                painter = painterResource(R.drawable.perseo_icon),
                contentDescription = "",
                modifier = Modifier.size(100.dp)
            )

            Text(settings?.changePass ?: "Cambiar contraseña", color = Color.White, fontSize = 20.scaledSp(), fontWeight = FontWeight.W600, fontFamily = montserrat)
            CustomSpacer(Modifier.size(1.dp))

            // Every field calls onValueChanged with its new text in its own position and the
            // current values of the other three fields. This way the model always receives the
            // whole form on each keystroke.
            LoginTF(
                text = languageInit?.user ?: "Usuario",
                user = userName,
                modifier = Modifier
                    .fillMaxWidth(widthPercentage)
                    .height(50.dp),
                onValueChanged = {
                    model.onValueChanged(it,email, password, repitePassword)
                },
                onDone = {
                    focusManager.clearFocus()
                    keyboardController?.hide()
                }
            )
            LoginTF(
                text = languageInit?.email ?: "Email",
                user = email,
                modifier = Modifier
                    .fillMaxWidth(widthPercentage)
                    .height(50.dp),
                onValueChanged = {
                    model.onValueChanged(userName, it, password, repitePassword)
                },
                onDone = {
                    focusManager.clearFocus()
                    keyboardController?.hide()
                }
            )
            LoginPasswordTF(
                text = JetpackPerseoTV.languageResponse.changePass?.inputPassword
                    ?: "Nueva Contraseña",
                password = password,
                modifier = Modifier
                    .fillMaxWidth(widthPercentage)
                    .height(50.dp)
                    .border((if (errorPassword) 2 else 0).dp,
                        if (errorPassword) colorResource(R.color.userError) else Color.Transparent, RoundedCornerShape(8.dp)),
                onValueChanged = {
                    model.onValueChanged(userName, email, it, repitePassword)
                },
                onDone = {
                    focusManager.clearFocus()
                    keyboardController?.hide()
                }
            )
            LoginPasswordTF(
                text = forgotPassword?.repeatNewPassword
                    ?: "Repetir nueva contraseña",
                password = repitePassword,
                modifier = Modifier
                    .fillMaxWidth(widthPercentage)
                    .height(50.dp)
                    .border((if (errorPassword) 2 else 0).dp,
                        if (errorPassword) colorResource(R.color.userError) else Color.Transparent, RoundedCornerShape(8.dp)),
                onValueChanged = {
                    model.onValueChanged(userName, email, password, it)
                },
                onDone = {
                    focusManager.clearFocus()
                    keyboardController?.hide()
                }
            )
            if(errorPassword){
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    // The message depends on the lengths and on equality. If both entries are
                    // shorter than 8 characters, the composition rule is shown. For example, "abc"
                    // and "abcdefgh123" fall through to the mismatch text. Two equal entries of 8
                    // or more characters show nothing, even while errorPassword is true.
                    if(password.length < 8 && repitePassword.length < 8) {
                        Text(
                            settings?.errorChangePassword
                                ?: "La contraseña debe contener mayúscula, minúscula, número y una longitud mayor de 8",
                            color = colorResource(R.color.userError),
                            fontSize = 14.scaledSp(),
                            fontFamily = nunitosans
                        )
                    } else {
                        if(password != repitePassword)
                            Text(
                                languageInit?.passwordsError ?: "Las contraseñas deben coincidir",
                                color = colorResource(R.color.userError),
                                fontSize = 14.scaledSp(),
                                fontFamily = nunitosans
                            )
                    }
                }
            }
            CustomSpacer(Modifier.size(2.dp))

            // enabledButton is passed positionally as the button's third argument, so it has to
            // stay in that position.
            GeneralButton(
                JetpackPerseoTV.languageResponse.recoverPass?.setPassword
                    ?: "Establecer contraseña",
                modifier = Modifier
                    .fillMaxWidth(widthPercentage)
                    .height(45.dp),
                enabledButton,
                onClick = {
                    model.checkRequiredParameters()
                    if(model.checkRequiredParameters()) {
                        // recoverPass runs only when checkRequiredParameters returns true. It
                        // receives the current field values and the Android context.
                        model.recoverPass(0, email, password, repitePassword, userName, context)
                    }
                }
            )
            Text(
                languageInit?.accessPlatform ?: "Acceder a la plataforma",
                Modifier
                    .noRippleClickable {
                            // Pops the current destination and returns to whatever screen opened
                            // this one, without going through the model.
                            navigationController.popBackStack()
                    },
                color = Color.White,
                fontSize = 16.scaledSp(),
                fontFamily = nunitosans,
                textDecoration = TextDecoration.Underline
            )
            Text(
                forgotPassword?.forgotEmail ?:"He olvidado el e-mail",
                Modifier.noRippleClickable {
                    model.toggleForgotEmailDialog()
                },
                color = Color.White,
                fontSize = 16.scaledSp(),
                fontFamily = nunitosans,
                textDecoration = TextDecoration.Underline
            )
        }

        // Each dialog has its own independent if. Several can therefore be visible together, and
        // the later ones in the Box draw over the earlier ones. All three actions call the same
        // toggle, so any button or a dismissal closes the dialog.
        if(forgotEmail){
            ErrorDialog(
                forgotPassword?.contactOperator
                    ?: "Si ha olvidado el email póngase en contacto con su operador",
                leftAction = {
                    model.toggleForgotEmailDialog()
                },
                rightAction = {
                    model.toggleForgotEmailDialog()
                },
                onDismiss = {
                    model.toggleForgotEmailDialog()
                }
            )
        }

        if (isEmailDialog){
            // Both buttons first clear the dialog flag and then navigate back to login through the
            // model. The flag is cleared before leaving the screen.
            EmailDialog(
                {
                    model.toggleEmailDialog()
                    model.backToLogin(navigationController)
                },
                {
                    model.toggleEmailDialog()
                    model.backToLogin(navigationController)
                },
            )
        }
        // This dialog closes through dismissErrorDialog rather than a toggle, with the same call
        // for every action.
        if(isError){
            ErrorDialog(
                JetpackPerseoTV.languageResponse.core?.messages?.e110 ?: "Error",
                leftAction = { model.dismissErrorDialog() },
                rightAction = { model.dismissErrorDialog() },
                onDismiss = { model.dismissErrorDialog() }
            )
        }
        if(isErrorParameters){
            // Shows the same composition rule text as the inline password error, but this dialog
            // is driven by the model's parameter check instead of by errorPassword.
            ErrorDialog(
                settings?.errorChangePassword
                    ?: "La contraseña debe contener mayúscula, minúscula, número y una longitud mayor de 8",
                leftAction = {
                    model.toggleErrorParametersDialog()
                },
                rightAction = {
                    model.toggleErrorParametersDialog()
                },
                onDismiss = {
                    model.toggleErrorParametersDialog()
                }
            )
        }
        if(isErrorEmail){
            ErrorDialog(
                JetpackPerseoTV.languageResponse.core?.messages?.e1101
                    ?: "Si ha olvidado el email póngase en contacto con su operador",
                leftAction = {
                    model.toggleErrorEmailDialog()
                },
                rightAction = {
                    model.toggleErrorEmailDialog()
                },
                onDismiss = {
                    model.toggleErrorEmailDialog()
                }
            )
        }
        // Shows the model's errorMessage exactly as it is, with no language lookup or fallback
        // text.
        if(isErrorApi){
            ErrorDialog(
                errorMessage,
                leftAction = {
                    model.toggleError()
                },
                rightAction = {
                    model.toggleError()
                },
                onDismiss = {
                    model.toggleError()
                }
            )
        }
    }

}
