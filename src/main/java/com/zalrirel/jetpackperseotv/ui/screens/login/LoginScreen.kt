/*
 * Renders the login form from LoginViewModel flows and sends every edit, tap and dialog dismissal
 * back to that model. Each field edit calls onLoginChanged with both values, the edited one new
 * and the other current, so the model gets the full pair every time. On first composition a
 * one-time block gives the model the navigation controller and, when remember-me is already set,
 * restores the stored password. The access button calls removeRemember with the checkbox state and
 * then login; a loading screen and the error dialogs are drawn over the form.
 */
package com.zalrirel.jetpackperseotv.ui.screens.login

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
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
import com.zalrirel.jetpackperseotv.R
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.application.SetStatusViewModel
import com.zalrirel.jetpackperseotv.navigation.Routes
import com.zalrirel.jetpackperseotv.ui.componentes.CBox
import com.zalrirel.jetpackperseotv.ui.componentes.LoginPasswordTF
import com.zalrirel.jetpackperseotv.ui.componentes.LoginTF
import com.zalrirel.jetpackperseotv.ui.molecula.ErrorDialog
import com.zalrirel.jetpackperseotv.ui.molecula.LoadingScreen
import com.zalrirel.jetpackperseotv.ui.theme.montserrat
import com.zalrirel.jetpackperseotv.ui.theme.nunitosans
import com.zalrirel.jetpackperseotv.ui.theme.scaledSp
import com.zalrirel.jetpackperseotv.utils.noRippleClickable

/**
 * Login form: user, password, remember me and the access button, which is enabled only while both
 * fields hold text. A wrong password (E008) shows loginError; other API codes show their message.
 */
@Composable
fun LoginScreen(
    navigationController: NavHostController,
    setStatusViewModel: SetStatusViewModel,
    isTablet: Boolean,
    model: LoginViewModel = hiltViewModel()
) {
    val user by model.user.collectAsStateWithLifecycle()
    val password by model.password.collectAsStateWithLifecycle()
    val isChecked by model.isChecked.collectAsStateWithLifecycle()
    val isLoginEnable by model.isLoginEnable.collectAsStateWithLifecycle()
    val isError by model.isError.collectAsStateWithLifecycle()
    val isApiError by model.isApiError.collectAsStateWithLifecycle()
    val errorMessage by model.errorMessage.collectAsStateWithLifecycle()
    // state is a Compose State read through .value, so isLoading changes recompose the screen.
    val state = model.state.value

    // Runs once: hands the controller to the view model and fills a remembered password.
    remember {
        model.getNavigation(navigationController)
        // isChecked here is the flow's value when the screen first composes.
        if (isChecked) {
            model.setPassword()
            // Reads model.user.value and model.password.value directly because the delegated
            // password above still holds the value from before setPassword during this pass.
            model.onLoginChanged(model.user.value, model.password.value)
        }
        // remember needs a value to store; only the side effects in the block matter, and they run
        // again only if the screen leaves composition and comes back.
        mutableStateOf(Unit)
    }

    // Tablets use half the width and phones the full width, for the fields, the checkbox and the
    // button.
    val widthPercentage = if (isTablet) 0.5f else 1f
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val languageInit = JetpackPerseoTV.languageResponse.init

    // Tapping anywhere outside the fields clears focus and hides the keyboard.
    Box(
        Modifier
            .fillMaxSize()
            .background(colorResource(R.color.appbackground2))
            .noRippleClickable {
                focusManager.clearFocus()
                keyboardController?.hide()
            }, contentAlignment = Alignment.Center
    ) {
        Column(
            Modifier.padding(horizontal = 50.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            Image(
                painter = painterResource(R.drawable.perseo_icon),
                contentDescription = "",
                modifier = Modifier.size(100.dp)
            )
            Text(
                languageInit?.login ?: "Iniciar sesión",
                color = Color.White,
                fontSize = 20.scaledSp(),
                fontWeight = FontWeight.W600,
                fontFamily = montserrat
            )
            // Sends the new user together with the current password.
            LoginTF(
                text = languageInit?.user ?: "Usuario",
                user = user,
                modifier = Modifier
                    .fillMaxWidth(widthPercentage)
                    .height(50.dp),
                onValueChanged = { model.onLoginChanged(it, password) },
                onDone = { focusManager.clearFocus() }
            )
            // Sends the current user together with the new password; Done on this field also hides
            // the keyboard.
            LoginPasswordTF(
                text = languageInit?.password ?: "Contraseña",
                password = password,
                modifier = Modifier
                    .fillMaxWidth(widthPercentage)
                    .height(50.dp),
                onValueChanged = { model.onLoginChanged(user, it) },
                onDone = {
                    focusManager.clearFocus()
                    keyboardController?.hide()
                }
            )
            CBox(
                cbText = JetpackPerseoTV.languageResponse.login?.rememberMe ?: "Recordarme",
                state = isChecked,
                modifier = Modifier.fillMaxWidth(widthPercentage)
            ) {
                // The checkbox only calls checkedChange; its shown state comes back through
                // isChecked.
                model.checkedChange()
            }
            // The click calls removeRemember with the current checkbox state before login, and
            // login also receives the navigation controller and setStatusViewModel.
            Button(
                onClick = {
                    model.removeRemember(isChecked)
                    model.login(0, user, password, navigationController, setStatusViewModel)
                },
                modifier = Modifier
                    .fillMaxWidth(widthPercentage)
                    .height(45.dp),
                enabled = isLoginEnable,
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = LoginResources.MyColor.platformColor,
                    disabledBackgroundColor = colorResource(R.color.white_neutro)
                ),
                content = loginButtonContent
            )
            Text(
                languageInit?.forgotPassword ?: "¿Olvidaste la contraseña?",
                Modifier.noRippleClickable {
                    // Navigation goes through the model instead of calling navigationController
                    // directly.
                    model.navigate(navigationController, Routes.ForgotPasswordScreen.route)
                },
                color = Color.White,
                fontSize = 16.scaledSp(),
                fontFamily = nunitosans,
                textDecoration = TextDecoration.Underline
            )
        }

        // LoadingScreen is declared after the Column inside the Box, so it is drawn over the form.
        if (state.isLoading) LoadingScreen()

        // Both dialogs can be composed at once; each of the three callbacks of a dialog calls the
        // same toggle, which clears that dialog's flag.
        if (isError) {
            ErrorDialog(
                languageInit?.loginError ?: "Usuario o contraseña incorrectos",
                { model.toggleError() },
                { model.toggleError() },
                { model.toggleError() }
            )
        }
        if (isApiError) {
            ErrorDialog(
                errorMessage,
                { model.toggleApiError() },
                { model.toggleApiError() },
                { model.toggleApiError() }
            )
        }
    }
}
