/*
 * Renders a screen for editing the current profile's name and avatar, backed by
 * EditProfile1ViewModel, whose flows supply the typed name, the chosen image, the accept-button
 * state and the error-dialog state. The screen first inspects getFSState: an error message takes
 * priority over loading, and only when neither applies is the form built. Typing a name and
 * tapping an avatar both call onDataChanged with name and image together, so the view model always
 * receives the current pair. Accept passes the navigation controller to editProfile2, while Cancel
 * just pops the back stack.
 */
package com.zalrirel.jetpackperseotv.ui.screens.perfil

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
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.zalrirel.jetpackperseotv.R
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.ui.componentes.CircleImageProfile
import com.zalrirel.jetpackperseotv.ui.componentes.CustomSpacer
import com.zalrirel.jetpackperseotv.ui.componentes.GeneralButton
import com.zalrirel.jetpackperseotv.ui.componentes.LoginIcon
import com.zalrirel.jetpackperseotv.ui.componentes.LoginTF
import com.zalrirel.jetpackperseotv.ui.componentes.TextError
import com.zalrirel.jetpackperseotv.ui.molecula.ErrorDialog
import com.zalrirel.jetpackperseotv.ui.molecula.LoadingScreen
import com.zalrirel.jetpackperseotv.ui.screens.login.LoginResources
import com.zalrirel.jetpackperseotv.ui.theme.montserratbold
import com.zalrirel.jetpackperseotv.ui.theme.nunitosansbold
import com.zalrirel.jetpackperseotv.ui.theme.scaledSp
import com.zalrirel.jetpackperseotv.utils.noRippleClickable

@Composable
fun EditProfile1Screen(
    navigationController: NavHostController,
    model: EditProfile1ViewModel = hiltViewModel(),
    isTablet: Boolean
) {
    // Datos
    val getFSResponse = model.getFSState.value
    // Each value below is collected with lifecycle awareness, so every new emission from the view
    // model recomposes the screen with the latest name, image, button state or error.
    val tfText by model.tfName.collectAsStateWithLifecycle()
    val activeNextButton by model.activeNextButton.collectAsStateWithLifecycle()
    val img by model.img.collectAsStateWithLifecycle()
    val isActive by model.isError.collectAsStateWithLifecycle()
    val errorText by model.errorText.collectAsStateWithLifecycle()
    // Starts at -1 so no avatar in the grid is highlighted until the user taps one; the index
    // lives only in this composition and is not derived from the saved image.
    val selectedIndex: MutableState<Int> = remember { mutableStateOf(-1) }
    // The preview starts from the image stored in prefs as the current profile image; because it
    // is remembered, it only changes when the tap handler below assigns it.
    val circleImageProfile = remember { mutableStateOf(JetpackPerseoTV.prefs.getImgPerfilActual()) }

    //Para quitar el teclado
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current

    // Se registra la navegación una sola vez
    val navigation by remember { mutableStateOf(model.getNavigation(navigationController)) }

    // The error check comes before isLoading, so a non-empty error shows TextError even if the
    // loading flag is still set.
    if (getFSResponse.error.isNotEmpty()) {
        TextError(getFSResponse.error)
    } else if (getFSResponse.isLoading) {
        LoadingScreen()
    } else {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.appbackground2))
                .padding(20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                // Aligning the Row to Center overrides the Box's TopStart default, so the logo and
                // title sit centred in the full-width header.
                Row(
                    modifier = Modifier.align(Alignment.Center),
                    horizontalArrangement = Arrangement.spacedBy(5.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    LoginIcon(LoginResources.MyColor.platformLogo, 40)

                    // Each label falls back to a Spanish literal when the language response
                    // section or field is null.
                    Text(
                        text = JetpackPerseoTV.languageResponse.settings?.settingsSection ?: "Ajustes",
                        color = Color.White,
                        fontSize = scaledSp(20),
                        fontFamily = montserratbold
                    )
                }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth(0.8f)
                    .padding(top = 20.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = JetpackPerseoTV.languageResponse.init?.profile ?: "Perfil",
                    color = Color.White,
                    fontSize = scaledSp(20),
                    fontFamily = montserratbold
                )
            }
            CustomSpacer(modifier = Modifier.size(8.dp))
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CircleImageProfile(
                    circleImageProfile.value,
                    modifier = Modifier.size(120.dp),
                    true
                )
                CustomSpacer(modifier = Modifier.size(10.dp))
                Text(
                    text = JetpackPerseoTV.prefs.nameCurrentProfile,
                    color = Color.White,
                    fontSize = scaledSp(20),
                    fontFamily = nunitosansbold
                )
            }
            CustomSpacer(modifier = Modifier.size(8.dp))
            // The change callback forwards the view model's current img alongside the new name, so
            // editing the name keeps the chosen avatar; the second callback clears focus and hides
            // the keyboard, using a safe call because the controller can be null.
            LoginTF(
                JetpackPerseoTV.languageResponse.settings?.profileName ?: "Nombre perfil",
                tfText,
                Modifier
                    .fillMaxWidth(0.8f)
                    .height(70.dp)
                    .padding(top = 10.dp, bottom = 10.dp),
                { nameProfile ->
                    model.onDataChanged(nameProfile, img)
                },
                {
                    focusManager.clearFocus()
                    keyboardController?.hide()
                }
            )
            // Weight 3f here against 1f on the button row splits the column's leftover height 3:1.
            // Adaptive cells fit as many columns as the minimum allows: on a 360dp-wide screen the
            // 20dp padding leaves 320dp, giving 4 columns at 80dp on phones and 2 at 120dp on
            // tablets.
            LazyVerticalGrid(
                columns = GridCells.Adaptive(minSize = if (isTablet) 120.dp else 80.dp),
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(3f)
            ) {
                // Avatars come from the first entry of perfiles, so the response must contain at
                // least one profile; the grid index doubles as the selection key.
                itemsIndexed(getFSResponse.fSResponse.perfiles[0].avatares) { index, item ->
                    CircleImageProfile(
                        item.img,
                        modifier = Modifier
                            .size(80.dp)
                            .noRippleClickable {
                                // Order per tap: highlight this cell, push the current name with
                                // the new image to the view model, persist the image in prefs,
                                // then refresh the large preview.
                                selectedIndex.value = index
                                model.onDataChanged(tfText, item.img)
                                JetpackPerseoTV.prefs.saveImgCrearPerfil(item.img)
                                circleImageProfile.value = item.img
                            },
                        index == selectedIndex.value
                    )
                }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(top = 10.dp, bottom = 20.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                // Cancel is always enabled and leaves without saving anything beyond what avatar
                // taps already wrote to prefs.
                GeneralButton(
                    JetpackPerseoTV.languageResponse.app?.cancel ?: "Cancelar",
                    modifier = Modifier.height(45.dp),
                    enabled = true
                ) {
                    navigationController.popBackStack()
                }

                CustomSpacer(modifier = Modifier.size(24.dp))

                // Enabled state follows activeNextButton from the view model, which is recomputed
                // after each onDataChanged call.
                GeneralButton(
                    JetpackPerseoTV.languageResponse.app?.accept ?: "Aceptar",
                    modifier = Modifier.height(45.dp),
                    enabled = activeNextButton
                ) {
                    model.editProfile2(navigationController)
                }
            }
        }
        // The dialog is drawn after the Column inside the same branch, so it only appears over the
        // loaded form; all three dialog callbacks call toggleIsError, whichever action the user
        // takes.
        if (isActive) {
            ErrorDialog(
                errorText,
                { model.toggleIsError() },
                { model.toggleIsError() },
                { model.toggleIsError() }
            )
        }
    }
}
