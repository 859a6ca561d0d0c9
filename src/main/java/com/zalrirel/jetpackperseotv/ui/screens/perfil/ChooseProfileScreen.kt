/*
 * Shows the profile chooser once the three loading states (state, loadProfileState and initState)
 * have all finished, and a loading screen until then. A tap on a profile stores it in
 * selectedProfile: a private profile clears the PIN and opens EnterProfileDialog, while any other
 * profile is loaded at once with the stored name and token from prefs. selectedProfile and
 * enterPin are local remembered state shared between the grid and the dialog, so the dialog's
 * accept action loads whichever profile was tapped last. The error and close-session dialogs are
 * driven by flags in ProfileViewModel, which their callbacks toggle back off.
 */
package com.zalrirel.jetpackperseotv.ui.screens.perfil

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.zalrirel.common.domain.model.OpcionPerfiles
import com.zalrirel.jetpackperseotv.R
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.application.SetStatusViewModel
import com.zalrirel.jetpackperseotv.ui.componentes.CustomSpacer
import com.zalrirel.jetpackperseotv.ui.componentes.LoginIcon
import com.zalrirel.jetpackperseotv.ui.componentes.Profile
import com.zalrirel.jetpackperseotv.ui.molecula.CloseSessionDialog
import com.zalrirel.jetpackperseotv.ui.molecula.EnterProfileDialog
import com.zalrirel.jetpackperseotv.ui.molecula.ErrorDialog
import com.zalrirel.jetpackperseotv.ui.molecula.LoadingScreen
import com.zalrirel.jetpackperseotv.ui.screens.login.LoginResources
import com.zalrirel.jetpackperseotv.ui.theme.montserratbold
import com.zalrirel.jetpackperseotv.ui.theme.nunitosans
import com.zalrirel.jetpackperseotv.ui.theme.scaledSp
import com.zalrirel.jetpackperseotv.utils.noRippleClickable

/**
 * Profile chooser shown after login: one cell per profile plus a create cell while under the
 * limit. A private profile asks for its 4-digit PIN first; a loaded profile opens MainScreen.
 */
@Composable
fun ChooseProfileScreen(
    navigationController: NavHostController,
    setStatusViewModel: SetStatusViewModel,
    isTablet: Boolean,
    model: ProfileViewModel = hiltViewModel()
) {
    // These three are Compose State values read through .value; the rest are flows collected with
    // the lifecycle.
    val state = model.state.value
    val loadProfileState = model.loadProfileState.value
    val initState = model.initState.value
    val tfPassword by model.tfPassword.collectAsStateWithLifecycle()
    val isPinFull by model.isPinFull.collectAsStateWithLifecycle()
    val isError by model.isError.collectAsStateWithLifecycle()
    val errorText by model.errorText.collectAsStateWithLifecycle()
    val isCloseSession by model.isCloseSession.collectAsStateWithLifecycle()
    val limitePerfiles by model.limitePerfiles.collectAsStateWithLifecycle()

    // Runs once, on first composition
    remember {
        // Gives the model the navigation controller before any profile can be tapped.
        model.getNavigation(navigationController)
        mutableStateOf(Unit)
    }
    // Starts as a default OpcionPerfiles and is kept with plain remember, so it is reset if the
    // screen is recreated.
    var selectedProfile by remember { mutableStateOf(OpcionPerfiles()) }
    var enterPin by remember { mutableStateOf(false) }
    val widthTotal = if (isTablet) 0.5f else 1f

    // If any one of the three states is loading, the whole column is replaced; the dialogs below
    // sit outside this if/else and are still composed.
    if (state.isLoading || loadProfileState.isLoading || initState.isLoading) {
        LoadingScreen()
    } else {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.appbackground2)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(5.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                LoginIcon(LoginResources.MyColor.platformLogo, 40)
                Text(
                    text = JetpackPerseoTV.languageResponse.profiles?.selectProfile ?: "Elige un perfil",
                    color = Color.White,
                    fontSize = 20.scaledSp(),
                    fontFamily = montserratbold
                )
            }
            CustomSpacer(Modifier.size(20.dp))
            // Profiles come from the chooser response held in state, not from loadProfileState.
            val options = state.elegirPerfilResponse.perfiles.options
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = Modifier
                    .fillMaxWidth(widthTotal)
                    .padding(horizontal = 20.dp)
            ) {
                // With three fixed columns, 4 profiles and a limit of 5 give 4 profile cells plus
                // the create cell: a full first row and two cells in the second.
                items(options.size) { index ->
                    val perfil = options[index]
                    // The tapped profile is stored first, so the dialog can later read its icon
                    // and request.
                    Profile(perfil, Modifier) {
                        selectedProfile = perfil
                        if (perfil.private) {
                            // The PIN is cleared before the dialog opens, so an earlier entry is
                            // not shown again.
                            model.clearPin()
                            enterPin = true
                        } else {
                            // Public profiles skip the dialog; the empty string takes the PIN slot
                            // that the dialog path fills with tfPassword.
                            model.loadProfile(
                                0,
                                JetpackPerseoTV.prefs.name,
                                JetpackPerseoTV.prefs.token,
                                perfil.request,
                                "",
                                navigationController,
                                perfil
                            )
                        }
                    }
                }
                // Create cell, only while the account is below its profile limit
                if (options.size < limitePerfiles) {
                    // With 5 profiles and a limit of 5 this cell is left out, because 5 < 5 is
                    // false.
                    item {
                        Column(
                            modifier = Modifier.noRippleClickable {
                                // The create cell leads to the first profile-management screen
                                // through the model.
                                model.goToManageProfile1Screen(navigationController)
                            },
                            horizontalAlignment = Alignment.CenterHorizontally,
                            verticalArrangement = Arrangement.Center
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_add),
                                contentDescription = "Add profile",
                                modifier = Modifier.size(65.dp)
                            )
                            CustomSpacer(Modifier.size(12.dp))
                            Text(
                                text = JetpackPerseoTV.languageResponse.manageProfile?.title1 ?: "Crear",
                                color = Color.White,
                                fontSize = 16.scaledSp(),
                                fontWeight = FontWeight.Bold,
                                fontFamily = nunitosans
                            )
                        }
                    }
                }
            }
            CustomSpacer(Modifier.size(20.dp))
            Text(
                text = JetpackPerseoTV.languageResponse.app?.closeSession ?: "Cerrar sesión",
                modifier = Modifier.noRippleClickable { model.toggleCloseSession() },
                color = Color.White,
                fontSize = 16.scaledSp(),
                fontFamily = nunitosans,
                textDecoration = TextDecoration.Underline
            )
        }
    }

    // Always composed; isPrivate=enterPin decides whether it shows, and the accept button is
    // enabled by isPinFull. Accept closes the dialog first and then loads selectedProfile with the
    // typed PIN.
    EnterProfileDialog(
        isPrivate = enterPin,
        url = selectedProfile.icon,
        isEnabled = isPinFull,
        tfPassword = tfPassword,
        onValueChanged = { model.onPinChanged(it) },
        onDismiss = { enterPin = false },
        onAccept = {
            enterPin = false
            model.loadProfile(
                0,
                JetpackPerseoTV.prefs.name,
                JetpackPerseoTV.prefs.token,
                selectedProfile.request,
                tfPassword,
                navigationController,
                selectedProfile
            )
        },
        onDismissCancel = { enterPin = false }
    )

    // The message falls back in order: errorText, then state.error, then loadProfileState.error;
    // with errorText empty and state.error "x", "x" is shown.
    if (isError) {
        ErrorDialog(
            errorText.ifEmpty { state.error.ifEmpty { loadProfileState.error } },
            { model.toggleError() },
            { model.toggleError() },
            { model.toggleError() }
        )
    }

    if (isCloseSession) {
        CloseSessionDialog(
            { model.toggleCloseSession() },
            {
                // The confirm action closes the dialog before closeSession runs; the other two
                // callbacks only close it.
                model.toggleCloseSession()
                model.closeSession(navigationController, setStatusViewModel)
            },
            { model.toggleCloseSession() }
        )
    }
}
