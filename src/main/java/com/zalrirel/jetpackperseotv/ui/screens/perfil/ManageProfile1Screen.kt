/*
 * Renders the first step of creating a profile: a name field, an avatar grid, a private-profile
 * checkbox that reveals a PIN field, and back and next buttons. Every input is reported through
 * model.onDataChanged with all four current values (PIN, name, image, checkbox state), and the
 * screen redraws from the view model's flows, which it collects as Compose state. The screen state
 * from getFSState chooses between an error text, a loading screen and the form, and the avatars
 * come from the first entry of that state's perfiles list. The Next button's enabled flag comes
 * from activeNextButton, and both buttons pass the NavHostController back to the view model. An
 * error dialog is drawn on top whenever isError is true.
 */
package com.zalrirel.jetpackperseotv.ui.screens.perfil

import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.saveable.rememberSaveable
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
import com.zalrirel.jetpackperseotv.ui.componentes.PinTF
import com.zalrirel.jetpackperseotv.ui.componentes.TextError
import com.zalrirel.jetpackperseotv.ui.molecula.ErrorDialog
import com.zalrirel.jetpackperseotv.ui.molecula.LoadingScreen
import com.zalrirel.jetpackperseotv.ui.screens.login.LoginResources
import com.zalrirel.jetpackperseotv.ui.theme.montserratbold
import com.zalrirel.jetpackperseotv.ui.theme.nunitosansbold
import com.zalrirel.jetpackperseotv.ui.theme.scaledSp
import com.zalrirel.jetpackperseotv.utils.noRippleClickable

/**
 * isTablet switches the layout: a half-width name field with no side padding, and a wider minimum
 * avatar cell (120dp instead of 80dp).
 */
@Composable
fun ManageProfile1Screen(
    navigationController: NavHostController,
    model: ManageProfile1ViewModel = hiltViewModel(), isTablet: Boolean
) {

    // Screen state whose error and isLoading fields pick which of the three branches below is
    // drawn, and whose fSResponse supplies the avatars.
    val state = model.getFSState.value
    // tfPIN is collected with an explicit empty initial value, so until its first emission the PIN
    // field and every onDataChanged call below see an empty PIN.
    val tfPin by model.tfPIN.collectAsStateWithLifecycle(initialValue = "")

    // These flows are collected without an initial value, which collectAsStateWithLifecycle allows
    // only for flows that already hold a current value.
    val tfName by model.tfName.collectAsStateWithLifecycle()

    val activeButton by model.activeNextButton.collectAsStateWithLifecycle()
    val img by model.img.collectAsStateWithLifecycle()

    // Whether the profile is marked private; it picks the checkbox drawable and shows or hides the
    // PIN section.
    val cbState by model.cbState.collectAsStateWithLifecycle()

    val isError by model.isError.collectAsStateWithLifecycle()
    val errorMessage by model.errorMessage.collectAsStateWithLifecycle()

    // The focus manager and keyboard controller are used together by the tap-outside handler and
    // the name field's done action; the keyboard controller can be null, hence the safe call.
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current

    // Index of the highlighted avatar in the grid; -1 matches no index, so no avatar starts
    // selected. It is saved across configuration changes.
    var selectedItem by rememberSaveable { mutableStateOf(-1) }
    var widthFraction by rememberSaveable { mutableStateOf(1f) }
    // Navigation setup runs only once per composition lifetime
    val navigate by remember { mutableStateOf(model.getNavigation(navigationController)) }

    // Recomputed on every recomposition from isTablet: 0.5 on tablets, full width otherwise.
    widthFraction = (if(isTablet) 0.5f else 1f)
    Log.i("img", img)
    // The error check comes first, so a non-empty state.error is shown even when isLoading is also
    // true.
    if (state.error.isNotEmpty()) {
        TextError(state.error)
    } else if (state.isLoading) {
        LoadingScreen()
    } else{
        Box(
            Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.appbackground2)),
            contentAlignment = Alignment.Center
        ) {
            // SpaceBetween spreads the header, form and buttons over the height, and the vertical
            // scroll keeps content taller than the screen reachable, for example when the PIN
            // section expands.
            Column(

                Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .noRippleClickable {
                        // Tapping empty space in the form clears focus and hides the keyboard.
                        focusManager.clearFocus()
                        keyboardController?.hide()
                    },
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.SpaceBetween
            ) {
                // Labels come from JetpackPerseoTV.languageResponse when that section and field
                // are non-null, and otherwise fall back to the Spanish literal.
                val title1 = JetpackPerseoTV.languageResponse.manageProfile?.title1 ?: "Crear Perfil"
                Row(
                    Modifier.padding(top = 10.dp),
                    horizontalArrangement = Arrangement.spacedBy(5.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    LoginIcon(LoginResources.MyColor.platformLogo, 40)
                    Text(
                        text = title1,
                        color = Color.White,
                        fontFamily = montserratbold,
                        fontSize = 20.scaledSp()
                    )
                }

                CustomSpacer(modifier = Modifier.size(10.dp))
                val profileName = JetpackPerseoTV.languageResponse.manageProfile?.profileName ?: "Nombre de perfil"
                LoginTF(
                    text = profileName,
                    user = tfName,
                    modifier = Modifier
                        .fillMaxWidth(widthFraction)
                        .height(50.dp)
                        .padding(horizontal = if(isTablet) 0.dp else 50.dp),
                    onValueChanged = {
                        model.onDataChanged(tfPin, it, img, cbState)
                    }, {
                        focusManager.clearFocus()
                        keyboardController?.hide()
                    }
                )
                CustomSpacer(modifier = Modifier.size(10.dp))
                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(start = 20.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    val selectAvatar = JetpackPerseoTV.languageResponse.settings?.selectAvatar ?: "Seleccione un Avatar"
                    Text(
                        text = selectAvatar,
                        color = Color.White,
                        fontFamily = montserratbold,
                        fontSize = 20.scaledSp()
                    )
                }
                CustomSpacer(modifier = Modifier.size(10.dp))
                // The grid is built only when perfiles has entries, and only the avatares of
                // perfiles[0] are listed.
                if (state.fSResponse.perfiles.isNotEmpty()) {
                    // Adaptive columns fit as many cells of at least the minimum width as the
                    // space allows; for example, a 400dp-wide screen minus 20dp of padding leaves
                    // 380dp, and 380 / 80 gives 4 columns. The fixed 300dp height gives the lazy
                    // grid a bounded height, which it needs inside the vertically scrolling
                    // column.
                    LazyVerticalGrid(
                        columns = GridCells.Adaptive(if(isTablet) 120.dp else 80.dp), // Minimum width of each item
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(300.dp)
                            .padding(horizontal = 10.dp),
                        contentPadding = PaddingValues(horizontal = 0.dp, vertical = 10.dp)
                    ) {
                        itemsIndexed(state.fSResponse.perfiles[0].avatares) { index, item ->
                            val isSelected = index == selectedItem
                            CircleImageProfile(
                                url = item.img,
                                modifier = Modifier
                                    .size(80.dp)
                                    .noRippleClickable {
                                        // One tap highlights the cell through the local index,
                                        // pushes the avatar's img into the view model, and also
                                        // saves it through prefs; the index and the view model's
                                        // img are kept separately, and both change here.
                                        selectedItem =
                                            index // Select the item when clicked
                                        model.onDataChanged(
                                            tfPin,
                                            tfName,
                                            item.img,
                                            cbState
                                        )
                                        JetpackPerseoTV.prefs.saveImgCrearPerfil(item.img)
                                    },
                                isSelected = isSelected
                            )
                        }
                    }
                }
                CustomSpacer(modifier = Modifier.size(10.dp))
                Row(
                    Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                        .padding(start = 20.dp)
                        .noRippleClickable {
                            // A tap anywhere on the row toggles privacy by sending the opposite of
                            // cbState; the icon is only a drawable chosen from cbState, not a
                            // control of its own.
                            if (cbState) {
                                model.onDataChanged(tfPin, tfName, img, false)
                            } else {
                                model.onDataChanged(tfPin, tfName, img, true)
                            }
                        },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val chBoXImage = if (cbState) R.drawable.checkboxlleno else R.drawable.checkboxvacio
                    Icon(
                        ImageVector.vectorResource(id = chBoXImage),
                        "",
                        tint = LoginResources.MyColor.platformColor
                    )
                    CustomSpacer(modifier = Modifier.size(5.dp))
                    val privateProfile = JetpackPerseoTV.languageResponse.createPerfil?.privateProfile ?: "Perfil privado"
                    Text(
                        text = privateProfile,
                        color = Color.White,
                        fontFamily = nunitosansbold,
                        fontSize = 20.scaledSp()
                    )
                }

                // The PIN section animates in and out with cbState. Unticking passes the current
                // tfPin through unchanged, so a PIN typed earlier is still present if the box is
                // ticked again.
                AnimatedVisibility(visible = cbState) {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Center
                    ) {
                        val createProfilePin = JetpackPerseoTV.languageResponse.createPerfil?.createProfilePin ?: "Crear PIN de perfil"

                        Text(
                            text = createProfilePin,
                            color = Color.White,
                            fontFamily = montserratbold,
                            fontSize = 20.scaledSp(),
                            modifier = Modifier.padding(bottom = 10.dp)
                        )

                        CustomSpacer(modifier = Modifier.size(10.dp))
                        // PinTF reports the new PIN text, which is sent along with the current
                        // name, image and checkbox state.
                        PinTF(tfPin) {
                            model.onDataChanged(it, tfName, img, cbState)
                        }
                    }

                }

                Row(
                    Modifier
                        .padding(bottom = 50.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    val goBack = JetpackPerseoTV.languageResponse.app?.goBack ?: "Volver"

                    // The back button gets a fixed true in the position where the next button gets
                    // activeButton.
                    GeneralButton(
                        title = goBack,
                        modifier = Modifier
                            .height(45.dp)
                            .width(150.dp), true,
                        ) {
                        model.goToChooseProfile(navigationController)
                    }

                    CustomSpacer(modifier = Modifier.size(24.dp))
                    val next = JetpackPerseoTV.languageResponse.createPerfil?.next ?: "Siguiente"

                    GeneralButton(
                        title = next,
                        modifier = Modifier
                            .height(45.dp)
                            .width(150.dp),
                        activeButton,
                    ) {
                        // Only the name and PIN are passed here; the chosen image is not part of
                        // this call, though it was saved through prefs when the avatar was tapped.
                        model.goToManageProfile2(navigationController, tfName = tfName, tfPIN = tfPin)
                    }
                }
            }
        }

    }
    // The dialog sits outside the if/else chain, so it can appear over the error text, the loading
    // screen or the form; each of its three callbacks calls toggleError.
    if (isError) ErrorDialog(
        errorMessage,
        { model.toggleError() },
        { model.toggleError() },
        { model.toggleError() })


}
