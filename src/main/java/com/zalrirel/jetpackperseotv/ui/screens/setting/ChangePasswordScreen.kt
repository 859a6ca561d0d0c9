/*
 * Lets the user change their password from settings, or reset it through a recovery form when they
 * have forgotten the current one. The view model's forgotPassword flag picks the form: the change
 * form asks for the current password and the new one twice, and the recovery form asks for user,
 * email and the new password twice. All field values and dialog flags live in
 * ChangePasswordViewModel as flows collected here. Each text field sends its edit back together
 * with the current values of the sibling fields, so the view model holds the only copy. Results
 * come back as boolean flags that open dialogs, and each dialog is closed by a view-model call.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting

import android.content.Context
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
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.colorResource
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
import com.zalrirel.jetpackperseotv.application.SetStatusViewModel
import com.zalrirel.jetpackperseotv.ui.componentes.CustomSpacer
import com.zalrirel.jetpackperseotv.ui.componentes.GeneralButton
import com.zalrirel.jetpackperseotv.ui.componentes.LoginIcon
import com.zalrirel.jetpackperseotv.ui.componentes.LoginPasswordTF
import com.zalrirel.jetpackperseotv.ui.componentes.LoginTF
import com.zalrirel.jetpackperseotv.ui.molecula.EmailDialog
import com.zalrirel.jetpackperseotv.ui.molecula.ErrorDialog
import com.zalrirel.jetpackperseotv.ui.molecula.NewPassAlertDialog
import com.zalrirel.jetpackperseotv.ui.screens.login.LoginResources
import com.zalrirel.jetpackperseotv.ui.theme.montserratbold
import com.zalrirel.jetpackperseotv.ui.theme.nunitosans
import com.zalrirel.jetpackperseotv.ui.theme.nunitosansbold
import com.zalrirel.jetpackperseotv.ui.theme.scaledSp
import com.zalrirel.jetpackperseotv.utils.noRippleClickable

/**
 * Top-level settings screen. isTablet only sets how wide the input fields are, and
 * setStatusViewModel is only handed on when the new-password alert is confirmed.
 */
@Composable
fun ChangePasswordScreen(
    navigationController: NavHostController,
    model: ChangePasswordViewModel = hiltViewModel(),
    setStatusViewModel: SetStatusViewModel,
    isTablet: Boolean
) {
    // The focus manager and keyboard controller are shared by the background tap handler and by
    // both forms, so the keyboard can be closed from anywhere on the screen.
    val focusManager = LocalFocusManager.current
    val requester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    //Viewmodel state
    val currentPass by model.currentPass.collectAsStateWithLifecycle()
    val newPass1 by model.newPass1.collectAsStateWithLifecycle()
    val newPass2 by model.newPass2.collectAsStateWithLifecycle()
    val errorText by model.errorText.collectAsStateWithLifecycle()
    val isError by model.isError.collectAsStateWithLifecycle()
    val newPassAlertDialog by model.newPassAlertDialog.collectAsStateWithLifecycle()
    val acceptPassEnabled by model.acceptPassEnabled.collectAsStateWithLifecycle()
    val warningEnabled by model.warningEnabled.collectAsStateWithLifecycle()
    val isForgotPassword by model.forgotPassword.collectAsStateWithLifecycle()
    val countryEmail by model.email.collectAsStateWithLifecycle()
    val password by model.password.collectAsStateWithLifecycle()
    val repitePassword by model.repitePassword.collectAsStateWithLifecycle()
    val userName by model.userName.collectAsStateWithLifecycle()
    val enabledButton by model.enabledButton.collectAsStateWithLifecycle()
    val isEmailDialog by model.isEmailDialog.collectAsStateWithLifecycle()
    // state is read through .value directly rather than collected with the lifecycle like the
    // other view-model values.
    val state = model.state.value
    val isErrorParameters by model.isErrorParameters.collectAsStateWithLifecycle()
    val isErrorEmail by model.isErrorEmail.collectAsStateWithLifecycle()
    val forgotEmail by model.forgotEmail.collectAsStateWithLifecycle()
    val errorPassword by model.errorPassword.collectAsStateWithLifecycle()
    // rememberSaveable gives this an initial value, but the assignment below replaces it on every
    // recomposition, so the stored value never outlives a pass.
    var widthPercentage by rememberSaveable { mutableStateOf(
        1f
    ) }
    val isApiError by model.isApiError.collectAsStateWithLifecycle()
    val errorMessage by model.errorMessage.collectAsStateWithLifecycle()

    // getNavigation runs once on first composition. remember has no key, so a different
    // navigationController passed in later does not re-run it.
    var navigationState by remember {
        mutableStateOf(model.getNavigation(navigationController))
    }
    // Each field uses fillMaxWidth(widthPercentage) inside a form column that is already 0.8 of
    // the width. On a tablet a field is therefore 0.5 × 0.8 = 40% of the padded screen width; on a
    // phone it is 80%.
    widthPercentage = if(isTablet){
        0.5f
    }else{
        1f
    }
    val context = LocalContext.current
    // noRippleClickable comes before background and padding, so a tap anywhere on the screen that
    // no child consumes clears focus and hides the keyboard. Because padding comes after
    // background, the 20.dp inset is drawn in the background colour.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .noRippleClickable {
                focusManager.clearFocus()
                keyboardController?.hide()
            }
            .background(colorResource(R.color.appbackground2))
            .padding(20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ){
        // Header with the platform logo and the settings section title, centred as one row inside
        // a full-width Box.
        Box(
            Modifier
                .fillMaxWidth()
        ){
            Row(
                modifier = Modifier.align(Alignment.Center),
                horizontalArrangement = Arrangement.spacedBy(5.dp),
                verticalAlignment = Alignment.CenterVertically,
            ){
                LoginIcon(
                    url = LoginResources.MyColor.platformLogo,
                    size = 40
                )
                Text(
                    text = JetpackPerseoTV.languageResponse.settings?.settingsSection ?: "Ajustes",
                    color = Color.White,
                    fontSize = 20.scaledSp(),
                    fontFamily = montserratbold
                )
            }
        }
        // This row of 0.8 width, holding the password title, doubles as the back control: tapping
        // it pops the navigation back stack.
        Row(
            modifier = Modifier
                .fillMaxWidth(0.8f)
                .padding(top = 20.dp)
                .noRippleClickable {
                    navigationController.popBackStack()
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
           Text(
                text = JetpackPerseoTV.languageResponse.init?.password ?: "Contraseña",
                color = Color.White,
                fontSize = 20.scaledSp(),
                fontFamily = montserratbold
            )
        }
        // Takes the remaining height and centres whichever form is active.
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ){
            // Both forms need a non-null keyboard controller, so when
            // LocalSoftwareKeyboardController gives null, neither form is drawn and only the
            // header remains.
            keyboardController?.let {
                // forgotPassword false shows the change form and true shows the recovery form. The
                // links at the bottom of each form flip this flag through toggleForgotPassword.
                if (!isForgotPassword) {
                    ChangePassword(
                        currentPass = currentPass,
                        widthPercentage = widthPercentage,
                        changePasswordViewModel = model,
                        newPass1 =newPass1,
                        newPass2 = newPass2,
                        focusManager = focusManager,
                        keyboardController = it,
                        acceptPassEnabled = acceptPassEnabled,
                    )
                } else {
                    ForgotPassword(
                        user = userName,
                        email = countryEmail,
                        password = password,
                        repitePassword = repitePassword,
                        widthPercentage = widthPercentage,
                        changePasswordViewModel = model,
                        focusManager = focusManager,
                        keyboardController = it,
                        errorPassword = errorPassword,
                        enabledButton = enabledButton,
                        context = context
                    )
                }
            }
        }
        // Warning dialog holding the password rules. The positional DialogProperties arguments
        // allow dismissal by back press and by tapping outside, and both go through toggleWarning.
        // Accept calls acceptPassClick with the same model.
        if(warningEnabled){
            Dialog (
                onDismissRequest = {
                    model.toggleWarning()
                },
                properties = DialogProperties( true, true)
            ){
                Box (modifier = Modifier
                    .padding(12.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(6.dp))
                    .background(colorResource(R.color.appbackground2)), contentAlignment = Alignment.Center){
                    Column (
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(20.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ){
                        Text(
                            text = JetpackPerseoTV.languageResponse.changePass?.hintPassword ?: "La contraseña debe contener mayúscula, minúscula, número y una longitud mayor de 8",
                            modifier = Modifier,
                            color = Color.White,
                            fontSize = 16.scaledSp(),
                            fontFamily = montserratbold,
                            textAlign = TextAlign.Center
                        )
                        GeneralButton(
                            title =  JetpackPerseoTV.languageResponse.app?.accept ?: "Aceptar",
                            modifier = Modifier,
                            enabled = true
                        ) {
                            acceptPassClick(model)
                        }
                    }

                }
            }
        }
        // After the password is set, confirming this alert hands the navigation controller and the
        // status view model to toggleNewPassAlertDialog, which decides what happens next.
        if(newPassAlertDialog){
            NewPassAlertDialog {
                model.toggleNewPassAlertDialog(
                    navigatonController = navigationController,
                    setStatusViewModel = setStatusViewModel
                    )
            }
        }
        // The error state splits on errorText. When it holds text, that text is shown and every
        // button closes the dialog through toggleError. The empty case is handled further down, so
        // the two dialogs never appear together.
        if(isError && errorText.isNotEmpty()){
            ErrorDialog(
                text = errorText,
                leftAction = {model.toggleError()},
                rightAction = {model.toggleError()},
                onDismiss = {model.toggleError()}
            )
        }
        // Shown when forgotEmail is set. It tells the user to contact their operator, and all
        // three actions clear the flag through toggleForgotEmailDialog.
        if(forgotEmail){
            ErrorDialog(
                text = JetpackPerseoTV.languageResponse.forgotPassword?.contactOperator ?: "Si ha olvidado el email póngase en contacto con su operador",
                leftAction = {model.toggleForgotEmailDialog()},
                rightAction = {model.toggleForgotEmailDialog()},
                onDismiss = {model.toggleForgotEmailDialog()}
            )
        }
        // Both buttons first clear the email dialog flag and then leave for the login screen
        // through backToLogin, so this dialog always ends the flow.
        if(isEmailDialog){
            EmailDialog(
                onDismiss = {
                    model.toggleEmailDialog()
                    model.backToLogin(navigationController)},
                onAccept = {
                    model.toggleEmailDialog()
                    model.backToLogin(navigationController)},
            )
        }
        // Error with no text of its own: shows the localized e110 message, or plain "Error", and
        // closes through dismissErrorDialog instead of toggleError.
        if(isError && errorText.isEmpty()){
            ErrorDialog(
                text = JetpackPerseoTV.languageResponse.core?.messages?.e110 ?: "Error",
                leftAction = {model.dismissErrorDialog()},
                rightAction = {model.dismissErrorDialog()},
                onDismiss = {model.dismissErrorDialog()}
            )
        }
        // Parameter-check failure: shows the password-rules message and clears the flag through
        // toggleErrorParametersDialog.
        if(isErrorParameters){

            ErrorDialog(
                text = JetpackPerseoTV.languageResponse.settings?.errorChangePassword ?: "La contraseña debe contener mayúscula, minúscula, número y una longitud mayor de 8",
                leftAction = {model.toggleErrorParametersDialog()},
                rightAction = {model.toggleErrorParametersDialog()},
                onDismiss = {model.toggleErrorParametersDialog()}
            )
        }
        // Email-check failure: shows the localized e1101 message, falling back to the
        // contact-your-operator text, and clears the flag through toggleErrorEmailDialog.
        if(isErrorEmail){

            ErrorDialog(
                text = JetpackPerseoTV.languageResponse.core?.messages?.e1101 ?: "Si ha olvidado el email póngase en contacto con su operador",
                leftAction = {model.toggleErrorEmailDialog()},
                rightAction = {model.toggleErrorEmailDialog()},
                onDismiss = {model.toggleErrorEmailDialog()}
            )
        }
    }
    // API error dialog, emitted after the main Column. It shows errorMessage from the view model
    // as is and clears the flag through toggleApiError.
    if(isApiError){
        ErrorDialog(
            text = errorMessage,
            leftAction = {model.toggleApiError()},
            rightAction = {model.toggleApiError()},
            onDismiss = {model.toggleApiError()}
        )
    }
}

/**
 * Change-password form. The three fields are controlled: each shows the view model's value and, on
 * every edit, calls newPassChange with the full triple (current, new, repeat), swapping the edited
 * value into its own slot. Accept runs checkRequiredParameters and is enabled only when
 * acceptPassEnabled is true.
 */
@Composable
fun ChangePassword(
    currentPass: String,
    widthPercentage: Float,
    changePasswordViewModel: ChangePasswordViewModel,
    newPass1: String,
    newPass2: String,
    focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController,
    acceptPassEnabled: Boolean,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth(0.8f),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ){
        Text(
            text = JetpackPerseoTV.languageResponse.settings?.changePassword ?: "Cambiar contraseña",
            color = Color.White,
            fontSize = 16.scaledSp(),
            fontFamily = montserratbold
        )
        // Current password slot: the edited value goes first, and the two new-password values go
        // through unchanged.
        LoginPasswordTF(
            text = JetpackPerseoTV.languageResponse.settings?.currentPassword ?: "Contraseña actual",
            password = currentPass,
            modifier = Modifier
                .fillMaxWidth(widthPercentage)
                .height(60.dp)
                .padding(top = 10.dp),
            onValueChanged = { it ->
                changePasswordViewModel.newPassChange(it,newPass1,newPass2)
            },
            onDone = {
                focusManager.clearFocus()
                keyboardController?.hide()
            }
        )
        // New password slot: the edited value goes in the middle. Sending the other two as well
        // keeps the view model's copy of all three in step.
        LoginPasswordTF(
            text = JetpackPerseoTV.languageResponse.changePass?.inputPassword ?: "Nueva contraseña",
            password = newPass1,
            modifier = Modifier
                .fillMaxWidth(widthPercentage)
                .height(60.dp)
                .padding(top = 10.dp),
            onValueChanged = { it ->
                changePasswordViewModel.newPassChange(currentPass,it,newPass2)
            },
            onDone = {
                focusManager.clearFocus()
                keyboardController?.hide()
            }
        )
        // Repeat slot: the edited value goes last. Typing here, like in every field, sends all
        // three values to newPassChange.
        LoginPasswordTF(
            text = JetpackPerseoTV.languageResponse.forgotPassword?.repeatNewPassword ?: "Repetir nueva contraseña",
            password = newPass2,
            modifier = Modifier
                .fillMaxWidth(widthPercentage)
                .height(60.dp)
                .padding(top = 10.dp),
            onValueChanged = { it ->
                changePasswordViewModel.newPassChange(currentPass,newPass1,it)
            },
            onDone = {
                focusManager.clearFocus()
                keyboardController?.hide()
            }
        )
        // Runs the view model's parameter check and does not submit from here directly. When
        // enabled the button uses the platform colour; when disabled Material draws it with
        // white_neutro from disabledBackgroundColor.
        Button(
            onClick = { changePasswordViewModel.checkRequiredParameters()},
            modifier = Modifier
                .fillMaxWidth(widthPercentage)
                .height(55.dp)
                .padding(top = 10.dp),
            enabled = acceptPassEnabled,
            shape = RoundedCornerShape(11.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = if (acceptPassEnabled) {LoginResources.MyColor.platformColor
                } else {
                    colorResource(R.color.unselectedColor)
                },
                disabledBackgroundColor = colorResource(R.color.white_neutro),
            ),
            content = {
                Text(
                    text = JetpackPerseoTV.languageResponse.app?.accept ?: "Aceptar"
                )
            }
        )
        // Shows the password rules under the button at all times, not only after a failed check.
        Text(
            text = JetpackPerseoTV.languageResponse.changePass?.hintPassword ?: "La contraseña debe contener mayúscula, minúscula, número y una longitud mayor de 8",
            modifier = Modifier.padding(top = 10.dp),
            color = Color.White,
            fontSize = 12.scaledSp(),
            fontFamily = nunitosansbold,
            textAlign = TextAlign.Center
        )
        CustomSpacer(Modifier.size(20.dp))
        // Underlined link that switches the screen to the recovery form by setting forgotPassword
        // to true.
        Text(
            text = JetpackPerseoTV.languageResponse.init?.forgotPassword ?: "¿Olvidaste la contraseña?",
            modifier = Modifier.noRippleClickable {
                changePasswordViewModel.toggleForgotPassword(true)
            },
            color = Color.White,
            fontSize = 12.scaledSp(),
            fontFamily = nunitosans,
            textDecoration = TextDecoration.Underline
        )
    }
}
/**
 * Recovery form for users who do not know their current password. User, email, new password and
 * repeat are controlled fields. Each edit calls onValueChanged with all four values in that order,
 * with the edited value in its own slot. errorPassword adds a red border to both password fields
 * and a message, and the button submits through recoverPass only after
 * checkRequiredParametersForgot returns true.
 */
@Composable
fun ForgotPassword(
    user: String,
    email: String,
    password: String,
    repitePassword: String,
    widthPercentage: Float,
    changePasswordViewModel: ChangePasswordViewModel,
    focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController,
    errorPassword: Boolean,
    enabledButton: Boolean,
    context: Context,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth(0.8f),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ){
        Text(
            text = JetpackPerseoTV.languageResponse.settings?.changePassword ?: "Cambiar contraseña",
            color = Color.White,
            fontSize = 16.scaledSp(),
            fontFamily = montserratbold
        )
        // User slot: the edited value goes first in the four-value onValueChanged call.
        LoginTF(
            text = JetpackPerseoTV.languageResponse.init?.user ?: "Usuario",
            user = user,
            modifier = Modifier
                .fillMaxWidth(widthPercentage)
                .height(60.dp)
                .padding(top = 10.dp),
            onValueChanged = { it ->
                changePasswordViewModel.onValueChanged(it,email,password,repitePassword)
            },
            onDone = {
                focusManager.clearFocus()
                keyboardController?.hide()
            }
        )
        // Email slot: the edited value goes second, and the user and both passwords go through as
        // they are.
        LoginTF(
            text = JetpackPerseoTV.languageResponse.init?.email ?: "Email",
            user = email,
            modifier = Modifier
                .fillMaxWidth(widthPercentage)
                .height(60.dp)
                .padding(top = 10.dp),
            onValueChanged = { it ->
                changePasswordViewModel.onValueChanged(user,it,password,repitePassword)
            },
            onDone = {
                focusManager.clearFocus()
                keyboardController?.hide()
            }
        )
        // Without errorPassword the border is 0.dp wide and transparent, so the field looks
        // unchanged. With the flag set, both password fields get a 2.dp border in the userError
        // colour, rounded to 8.dp.
        LoginPasswordTF(
            text = JetpackPerseoTV.languageResponse.changePass?.inputPassword ?: "Nueva Contraseña",
            password = password,
            modifier = Modifier
                .fillMaxWidth(widthPercentage)
                .height(60.dp)
                .padding(top = 10.dp)
                .border(
                    width = if (errorPassword) 2.dp else 0.dp,
                    color = if (errorPassword) colorResource(
                        R.color.userError
                    ) else {
                        Color.Transparent
                    }, shape = RoundedCornerShape(8.dp)
                )
            ,
            onValueChanged = { it ->
                changePasswordViewModel.onValueChanged(user,email,it,repitePassword)
            },
            onDone = {
                focusManager.clearFocus()
                keyboardController?.hide()
            }
        )
        // Repeat slot: the edited value goes last, and it gets the same error border as the
        // new-password field.
        LoginPasswordTF(
            text = JetpackPerseoTV.languageResponse.forgotPassword?.repeatNewPassword ?: "Repetir nueva contraseña",
            password = repitePassword,
            modifier = Modifier
                .fillMaxWidth(widthPercentage)
                .height(60.dp)
                .padding(top = 10.dp)
                .border(
                    width = if (errorPassword) 2.dp else 0.dp,
                    color = if (errorPassword) colorResource(
                        R.color.userError
                    ) else {
                        Color.Transparent
                    }, shape = RoundedCornerShape(8.dp)
                ),
            onValueChanged = { it ->
                changePasswordViewModel.onValueChanged(user,email,password,it)
            },
            onDone = {
                focusManager.clearFocus()
                keyboardController?.hide()
            }
        )
        // The message depends on both lengths and on whether the values match. With "abc" and
        // "abd", both are under 8 and the rules text is shown even though they differ. With "abc"
        // and "abcdefghi", the repeat has 9 characters, so the first test fails and the mismatch
        // text is shown. With two equal values of 8 or more characters, the row stays empty while
        // errorPassword is set.
        if(errorPassword) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                if (password.length < 8 && repitePassword.length < 8) {
                    Text(
                        text = JetpackPerseoTV.languageResponse.settings?.errorChangePassword ?: "La contraseña debe contener mayúscula, minúscula, número y una longitud mayor de 8",
                        color = colorResource(R.color.userError),
                        fontSize = 14.scaledSp(),
                        fontFamily = nunitosans
                    )
                } else if (password != repitePassword) {
                    Text(
                        text = JetpackPerseoTV.languageResponse.init?.passwordsError ?: "Las contraseñas deben coincidir",
                        color = colorResource(R.color.userError),
                        fontSize = 14.scaledSp(),
                        fontFamily = nunitosans
                    )
                }
            }
        }

        CustomSpacer(Modifier.size(2.dp))
        // Disabled unless enabledButton is set. The click runs checkRequiredParametersForgot
        // first, and only on true calls recoverPass with the four field values shown on screen and
        // the context. The leading 0 is passed positionally as it stands.
        GeneralButton(
            title = JetpackPerseoTV.languageResponse.recoverPass?.setPassword ?: "Establecer contraseña",
            enabled = enabledButton,
            modifier = Modifier
                .fillMaxWidth(widthPercentage)
                .height(45.dp),
            onClick = {
                if(changePasswordViewModel.checkRequiredParametersForgot()){
                    changePasswordViewModel.recoverPass(
                        0,
                        email = email,
                        password = password,
                        repitePass = repitePassword,
                        user = user,
                        context = context
                    )
                }
            }
        )
        // Shows the same password-rules hint as the change form, at all times.
        Text(
            text = JetpackPerseoTV.languageResponse.changePass?.hintPassword ?: "La contraseña debe contener mayúscula, minúscula, número y una longitud mayor de 8",
            modifier = Modifier.padding(top = 10.dp),
            color = Color.White,
            fontSize = 12.scaledSp(),
            fontFamily = nunitosansbold,
            textAlign = TextAlign.Center
        )
        CustomSpacer(Modifier.size(20.dp))
        // Underlined link back to the change form, setting forgotPassword to false through
        // toggleForgotPassword.
        Text(
            text = JetpackPerseoTV.languageResponse.settings?.changePass ?: "¿Cambiar contraseña?",
            modifier = Modifier
                .noRippleClickable {
                    changePasswordViewModel.toggleForgotPassword(false)
                },
            color = Color.White,
            fontSize = 12.scaledSp(),
            fontFamily = nunitosans,
            textDecoration = TextDecoration.Underline
        )
    }
}
