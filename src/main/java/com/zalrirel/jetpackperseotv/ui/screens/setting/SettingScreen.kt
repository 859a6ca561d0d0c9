/*
 * Builds the settings screen of the profile flow from the state that SelectProfileViewModel
 * exposes, and hands each button and dialog action back to that view model. While any of its three
 * loading states is set, the main layout is only a loading screen. Otherwise it draws a title bar,
 * a three-column grid of profile options followed by one profile-limit cell, and, outside kids
 * mode, buttons to edit or delete the profile and to close the session. Four dialogs sit outside
 * that layout: delete confirmation, PIN entry, error and close session, each driven by a
 * view-model flag or a local state. Two locally remembered states, the chosen profile option and
 * whether the PIN prompt is open, are handed to every grid cell and read by the PIN dialog.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.zalrirel.common.application.InitState
import com.zalrirel.common.domain.model.OpcionPerfiles
import com.zalrirel.jetpackperseotv.R
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.application.SetStatusViewModel
import com.zalrirel.jetpackperseotv.ui.componentes.CustomSpacer
import com.zalrirel.jetpackperseotv.ui.componentes.GeneralButton
import com.zalrirel.jetpackperseotv.ui.componentes.LoginIcon
import com.zalrirel.jetpackperseotv.ui.molecula.CloseSessionDialog
import com.zalrirel.jetpackperseotv.ui.molecula.EnterProfileDialog
import com.zalrirel.jetpackperseotv.ui.molecula.ErrorDialog
import com.zalrirel.jetpackperseotv.ui.molecula.LoadingScreen
import com.zalrirel.jetpackperseotv.ui.screens.login.LoginResources
import com.zalrirel.jetpackperseotv.ui.screens.perfil.ElegirPerfilState
import com.zalrirel.jetpackperseotv.ui.screens.perfil.LoadProfileState
import com.zalrirel.jetpackperseotv.ui.theme.montserrat
import com.zalrirel.jetpackperseotv.ui.theme.montserratbold
import com.zalrirel.jetpackperseotv.ui.theme.scaledSp

/**
 * The view model comes from Hilt unless the caller passes one. setStatusViewModel has no default
 * and must always be supplied; here it only goes to deleteProfile and closeSession. isTablet sets
 * the width fraction used by the header row, the grid and the button column.
 */
@Composable
fun SettingScreen(
    navigation: NavHostController,
    model: SelectProfileViewModel = hiltViewModel(),
    setStatusViewModel: SetStatusViewModel,
    isTablet: Boolean
) {
    // The profile list, the startup state and the profile-load state are read through .value.
    // Together they decide whether the loading screen replaces the layout, and elegirState also
    // supplies the grid contents.
    val elegirState: ElegirPerfilState = model.state.value
    val initState: InitState = model.initState.value
    val loadingState: LoadProfileState = model.loadProfileState.value
    // These flows are collected with collectAsStateWithLifecycle, which stops collecting while the
    // lifecycle is below STARTED and resumes afterwards, so on return only the latest value is
    // seen. tfPassword is both shown in the PIN dialog and passed to loadProfile.
    val tfPassword by model.tfPassword.collectAsStateWithLifecycle()
    val isFullPin: Boolean by model.isPinFull.collectAsStateWithLifecycle()
    val isCloseSesion: Boolean by model.isCloseSession.collectAsStateWithLifecycle()
    val isError: Boolean by model.isError.collectAsStateWithLifecycle()
    val textError: String by model.errorText.collectAsStateWithLifecycle()
    // warningEnabled only controls whether the delete-confirmation dialog is composed; the delete
    // button itself is always enabled.
    val isDeleteEnabled: Boolean by model.warningEnabled.collectAsStateWithLifecycle()
    // Only read by profileLimitHeader, the trailing grid cell.
    val limitePerfiles: Int by model.limitePerfiles.collectAsStateWithLifecycle()

    // Starts at 1f, but the assignment below overwrites it on every composition, so the value in
    // use always follows isTablet rather than any saved value.
    val widthTotal = rememberSaveable { mutableStateOf(1f) }

    // The block runs only when this call first enters composition, so getNavigation is called once
    // per visit to the screen and not again on recompositions.
    remember {
        mutableStateOf(model.getNavigation(navigation))
    }

    // Tablets only use half of the screen width
    widthTotal.value = if (isTablet) {
        // With 0.5f, fillMaxWidth gives the header row, grid and button column half the parent
        // width, for example 600dp of a 1200dp-wide screen; with 1f they take all 1200dp.
        0.5f
    } else {
        1f
    }
    // The profile option used by the PIN dialog for its icon and for the request sent to
    // loadProfile. It starts as an empty OpcionPerfiles, so until it is replaced the dialog gets
    // that empty option's values. It is kept across recompositions but not across configuration
    // changes.
    val selectedProfileOption: MutableState<OpcionPerfiles> = remember {
        mutableStateOf(OpcionPerfiles())
    }
    // Feeds the isPrivate flag of the always-composed PIN dialog. This and selectedProfileOption
    // go into each grid cell as MutableState, which gives the cells write access. The dialog's
    // onDismiss, onDismissCancel and onAccept all set it back to false.
    val enterPIN: MutableState<Boolean> = remember {
        mutableStateOf(false)
    }

    // Any one of the three loading flags replaces the whole layout with LoadingScreen. The dialogs
    // further down are outside this if, so their flags can still show them over the loading
    // screen.
    if (loadingState.isLoading || elegirState.isLoading || initState.isLoading) {
        LoadingScreen()
    } else {

        // The outer column fills the screen with the app background and centres its children
        // horizontally, which is what keeps the half-width tablet header and grid in the middle.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.appbackground2)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Row(
                modifier = Modifier
                    .fillMaxWidth(widthTotal.value)
                    .padding(10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // The inner row is aligned to the centre of a full-width Box, so the logo and
                // title stay centred within the header's width.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(),
                    contentAlignment = Alignment.TopStart

                ) {

                    Row(
                        modifier = Modifier.align(alignment = Alignment.Center),
                        horizontalArrangement = Arrangement.spacedBy(5.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        LoginIcon(LoginResources.MyColor.platformLogo, 40)
                        // Falls back to the literal label when the language response has no
                        // settings block or no settingsSection; every label on this screen uses
                        // the same null fallback.
                        Text(
                            text = JetpackPerseoTV.languageResponse.settings?.settingsSection ?: "Ajustes",
                            color = Color.White,
                            fontSize = 20.scaledSp(),
                            fontFamily = montserratbold
                        )


                    }

                }
            }



            Column(
                modifier = Modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // Three fixed columns hold one cell per profile option and then one extra cell for
                // profileLimitHeader. For example, 4 options make 5 cells: the first row holds
                // options 1 to 3, and the second holds option 4, the limit cell and an empty slot.
                // With no options the limit cell sits alone in the first row.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(3),
                    modifier = Modifier
                        .fillMaxWidth(widthTotal.value)
                        .padding(horizontal = 20.dp),
                    content = {
                        val optionList =
                            elegirState.elegirPerfilResponse.perfiles.options

                        items(optionList.size) {
                            // Gets the whole option list plus the index it, not a single option,
                            // along with the shared selection and PIN states.
                            profileOption(
                                optionList,
                                model,
                                navigation,
                                selectedProfileOption,
                                enterPIN,
                                it
                            )
                        }
                        item {
                            profileLimitHeader(
                                elegirState,
                                limitePerfiles,
                                model,
                                navigation
                            )
                        }
                    }
                )
                // Kids profiles get none of the edit, delete or close-session buttons, only the
                // header and the grid.
                if (!JetpackPerseoTV.prefs.isKids) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth(widthTotal.value),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Center
                    ) {

                        // When the active profile is not the main one, edit and delete appear side
                        // by side. The main profile gets only an edit button from the else branch,
                        // so it has no delete button on this screen.
                        if (JetpackPerseoTV.prefs.idPerfil != JetpackPerseoTV.prefs.idPerfilPrincipal) {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(30.dp),
                                horizontalArrangement = Arrangement.SpaceAround,
                                verticalAlignment = Alignment.Top

                            ) {

                                // Opens the profile settings through goToProfileSettingScreen; the
                                // main-profile edit button below makes the same call.
                                Button(
                                    onClick = {
                                        model.goToProfileSettingScreen(navigation)
                                    },
                                    modifier = Modifier,
                                    enabled = true,
                                    shape = RoundedCornerShape(6.dp),
                                    colors = ButtonDefaults.buttonColors(
                                        backgroundColor = colorResource(
                                            id = R.color.background_tf
                                        ),
                                        contentColor = colorResource(id = R.color.white_neutro)
                                    )
                                ) {
                                    Row(
                                        modifier = Modifier,
                                        horizontalArrangement = Arrangement.Center,
                                        verticalAlignment = Alignment.Top

                                    ) {
                                        Icon(
                                            painter = painterResource(R.drawable.edit_del),
                                            contentDescription = "Edit Profile",
                                            modifier = Modifier
                                                .height(20.dp)
                                                .padding(top = 2.dp),
                                            tint = colorResource(id = R.color.white_neutro)
                                        )
                                        Text(
                                            text = JetpackPerseoTV.languageResponse.settings?.editProfile
                                                ?: "Editar perfil",
                                            modifier = Modifier.padding(start = 15.dp),
                                            fontSize = 15.5.sp
                                        )
                                    }
                                }

                                // Deleting takes two steps. This button only calls toggleWarning,
                                // which controls the confirmation dialog, and the delete itself is
                                // started from that dialog's accept action.
                                Button(
                                    onClick = {
                                        model.toggleWarning()
                                    },
                                    modifier = Modifier
                                        .width(160.dp),
                                    enabled = true,
                                    shape = RoundedCornerShape(6.dp),
                                    colors = ButtonDefaults.buttonColors(
                                        backgroundColor = colorResource(
                                            id = R.color.background_tf
                                        ),
                                        contentColor = colorResource(id = R.color.white_neutro)
                                    )
                                ) {
                                    Row(
                                        modifier = Modifier,
                                        horizontalArrangement = Arrangement.Center,
                                        verticalAlignment = Alignment.Top

                                    ) {
                                        Icon(
                                            painter = painterResource(R.drawable.edit_del),
                                            contentDescription = "Edit Profile",
                                            modifier = Modifier
                                                .height(20.dp)
                                                .padding(top = 2.dp),
                                            tint = colorResource(id = R.color.white_neutro)
                                        )
                                        Text(
                                            text = JetpackPerseoTV.languageResponse.settings?.deleteProfile
                                                ?: "Eliminar",
                                            modifier = Modifier.padding(start = 9.dp),
                                            fontSize = 15.5.sp
                                        )
                                    }
                                }
                            }
                        } else {
                            // Main-profile variant: a single edit button with vertical padding,
                            // instead of the padded row that holds the two-button layout.
                            Button(
                                onClick = {
                                    model.goToProfileSettingScreen(navigation)
                                },
                                modifier = Modifier
                                    .padding(vertical = 30.dp),
                                enabled = true,
                                shape = RoundedCornerShape(6.dp),
                                colors = ButtonDefaults.buttonColors(
                                    backgroundColor = colorResource(
                                        id = R.color.background_tf
                                    ),
                                    contentColor = colorResource(id = R.color.white_neutro)
                                )
                            ) {
                                Row(
                                    modifier = Modifier,
                                    horizontalArrangement = Arrangement.Center,
                                    verticalAlignment = Alignment.Top

                                ) {
                                    Icon(
                                        painter = painterResource(R.drawable.edit_del),
                                        contentDescription = "Edit Profile",
                                        modifier = Modifier
                                            .height(20.dp)
                                            .padding(top = 2.dp),
                                        tint = colorResource(id = R.color.white_neutro)
                                    )
                                    Text(
                                        text = JetpackPerseoTV.languageResponse.settings?.editProfile
                                            ?: "Editar perfil",
                                        modifier = Modifier.padding(start = 15.dp),
                                        fontSize = 15.5.sp
                                    )

                                }
                            }
                        }

                        // Shown to every non-kids profile. It only calls toggleCloseSession, the
                        // flag that shows CloseSessionDialog; the session itself is closed from
                        // that dialog.
                        Button(
                            onClick = {
                                model.toggleCloseSession()
                            },
                            modifier = Modifier,
                            enabled = true,
                            shape = RoundedCornerShape(6.dp),
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = colorResource(
                                    id = R.color.background_tf
                                ),
                                contentColor = colorResource(id = R.color.white_neutro)
                            )
                        ) {
                            // The row has a fixed 150dp width, so the logout icon, the 15dp spacer
                            // and the label share that width.
                            Row(
                                modifier = Modifier
                                    .width(150.dp),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top

                            ) {

                                Image(
                                    painter = painterResource(R.drawable.user_logout),
                                    contentDescription = "Image",
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(20.dp)
                                )

                                Spacer(modifier = Modifier.width(15.dp))

                                Text(
                                    text = JetpackPerseoTV.languageResponse.settings?.closeSession
                                        ?: "Cerrar Sesión",
                                    fontSize = 15.5.sp
                                )
                            }
                        }

                    }
                }
            }
        }
    }

    // Composed outside the loading branch whenever warningEnabled is true, regardless of the kids
    // flag.
    if (isDeleteEnabled) {
        // Both back press and a tap outside trigger onDismissRequest, which calls toggleWarning,
        // the same call the cancel button makes.
        val properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
        )

        Dialog(
            onDismissRequest = {
                model.toggleWarning()
            },
            properties = properties
        ) {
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
                    // Uses the same deleteProfile text as the delete button. The question text
                    // only appears when that translation is missing.
                    Text(
                        text = JetpackPerseoTV.languageResponse.settings?.deleteProfile
                            ?: "¿Desea eliminar el perfil?",
                        modifier = Modifier,
                        color = Color.White,
                        fontSize = 20.scaledSp(),
                        fontWeight = FontWeight.W600,
                        fontFamily = montserrat,
                        textAlign = TextAlign.Center
                    )

                    CustomSpacer(Modifier.size(20.dp))

                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top

                    ) {

                        // Cancel only calls toggleWarning and starts no action.
                        GeneralButton(
                            title = JetpackPerseoTV.languageResponse.app?.cancel ?: "Cancelar",
                            modifier = Modifier,
                            enabled = true,
                            onClick = {
                                model.toggleWarning()
                            }
                        )

                        CustomSpacer(Modifier.size(10.dp))

                        // toggleWarning runs first, before either the navigation or the delete is
                        // started.
                        GeneralButton(
                            title = JetpackPerseoTV.languageResponse.app?.accept ?: "Aceptar",
                            modifier = Modifier,
                            enabled = true,
                            onClick = {
                                model.toggleWarning()
                                if (JetpackPerseoTV.prefs.isKids) {
                                    // A kids profile deletes nothing; it goes back to choose a
                                    // profile.
                                    model.goToChooseScreen(navigation)
                                } else {
                                    // Deletes the active profile, the one saved in prefs.idPerfil,
                                    // not any grid selection.
                                    model.deleteProfile(
                                        JetpackPerseoTV.prefs.idPerfil,
                                        navigation,
                                        setStatusViewModel
                                    )
                                }

                            }
                        )
                    }
                }
            }
        }

    }

    // This is always composed, and isPrivate controls whether it is visible. The PIN entered goes
    // through model.onPinChanged into tfPassword, which is then handed to loadProfile.
    EnterProfileDialog(
        isPrivate = enterPIN.value,
        url = selectedProfileOption.value.icon,
        isEnabled = isFullPin,
        tfPassword = tfPassword,
        onValueChanged = {
            model.onPinChanged(it)
        },
        onDismiss = {
            enterPIN.value = false
        },
        onAccept = {
            model.loadProfile(
                0,
                JetpackPerseoTV.prefs.name,
                JetpackPerseoTV.prefs.token,
                selectedProfileOption.value.request,
                tfPassword,
                navigation,
                selectedProfileOption.value
            )
            enterPIN.value = false
        },
        onDismissCancel = {
            enterPIN.value = false
        }
    )

    // Shows textError while isError is true. All three actions of ErrorDialog call toggleIsError,
    // so whichever one the user picks has the same effect.
    if (isError) {
        ErrorDialog(
            text = textError,
            leftAction = {
                model.toggleIsError()
            },
            {
                model.toggleIsError()
            },
            {
                model.toggleIsError()
            }
        )
    }

    // The first and third actions only call toggleCloseSession. The second also closes the
    // session.
    if (isCloseSesion) {
        CloseSessionDialog(
            {
                model.toggleCloseSession()
            },
            {
                // The flag is toggled before closeSession starts. closeSession gets the navigation
                // controller and setStatusViewModel, the same pair that deleteProfile receives.
                model.toggleCloseSession()
                model.closeSession(
                    navigationController = navigation,
                    setStatusViewModel = setStatusViewModel
                )
            },
            {
                model.toggleCloseSession()
            }
        )
    }
}
