/*
 * Renders the profile settings menu and the error and close-session dialogs that sit over it.
 * ProfileSettingScreen takes the current profile image and name from JetpackPerseoTV.prefs and
 * each label from JetpackPerseoTV.languageResponse, falling back to fixed Spanish text when a
 * translation is null. Each row navigates through the passed NavHostController. ItemRowSetting
 * draws one tappable row and compares its label text with the same translated strings to pick how
 * the icon is drawn and whether the current language is shown. Three flows from
 * ProfileSettingViewModel drive the two dialogs, and the dialogs' buttons call back into the view
 * model.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.zalrirel.common.domain.model.IdiomaType
import com.zalrirel.jetpackperseotv.R
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.application.SetStatusViewModel
import com.zalrirel.jetpackperseotv.navigation.Routes
import com.zalrirel.jetpackperseotv.ui.componentes.CircleImageProfile
import com.zalrirel.jetpackperseotv.ui.componentes.CustomSpacer
import com.zalrirel.jetpackperseotv.ui.componentes.LoginIcon
import com.zalrirel.jetpackperseotv.ui.molecula.CloseSessionDialog
import com.zalrirel.jetpackperseotv.ui.molecula.ErrorDialog
import com.zalrirel.jetpackperseotv.ui.screens.login.LoginResources
import com.zalrirel.jetpackperseotv.ui.theme.montserratbold
import com.zalrirel.jetpackperseotv.ui.theme.nunitosans
import com.zalrirel.jetpackperseotv.ui.theme.nunitosansbold
import com.zalrirel.jetpackperseotv.ui.theme.scaledSp
import com.zalrirel.jetpackperseotv.utils.noRippleClickable

@Composable
fun ProfileSettingScreen(
    navigationController: NavHostController,
    model: ProfileSettingViewModel = hiltViewModel(),
    setStatusViewModel: SetStatusViewModel,
    isTablet: Boolean
) {
    // Collecting with the lifecycle stops while the screen is below STARTED, and reading .value
    // further down makes the dialogs recompose when a flag changes.
    val state = model.isCloseSession.collectAsStateWithLifecycle()
    val stateError = model.isError.collectAsStateWithLifecycle()
    val textDialog = model.errorText.collectAsStateWithLifecycle()

    // The saved value is replaced on every composition by the isTablet assignment below, so it
    // only matters before that line runs.
    var widthPercentage by rememberSaveable { mutableStateOf(1f) }

    // The remember block runs only when this call enters composition, so getNavigation receives
    // the controller once rather than on every recomposition.
    remember {
        mutableStateOf(model.getNavigation(navigationController))
    }

    // Tablets get 0.5, so each section column below takes half the width and is centred by the
    // parent's CenterHorizontally; phones use the full width.
    widthPercentage = if (isTablet) 0.5f else 1F

    // The background is drawn before the padding, so it covers the whole screen. The scroll is
    // applied inside the 20dp padding, so content scrolls within the padded area.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.appbackground2))
            .padding(20.dp)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // Modifier.align(Center) overrides the Box's TopStart content alignment for this row,
            // centring the logo and title across the full width.
            Row(
                modifier = Modifier.align(alignment = Alignment.Center),
                horizontalArrangement = Arrangement.spacedBy(5.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                LoginIcon(LoginResources.MyColor.platformLogo, 40)

                // The title falls back to "Ajustes" when either settings or settingsSection is
                // null.
                Text(
                    text = JetpackPerseoTV.languageResponse.settings?.settingsSection ?: "Ajustes",
                    color = Color.White,
                    fontSize = 20.scaledSp(),
                    fontFamily = montserratbold
                )
            }
        }

        CustomSpacer(Modifier.size(10.dp))

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The avatar and name are read from prefs at composition time and describe whichever
            // profile is currently stored as active.
            CircleImageProfile(
                url = JetpackPerseoTV.prefs.imgPerfilActual,
                modifier = Modifier.size(100.dp),
                isSelected = true,
            )

            CustomSpacer(Modifier.size(5.dp))

            Text(
                text = JetpackPerseoTV.prefs.nameCurrentProfile,
                color = Color.White,
                fontFamily = nunitosansbold,
                fontSize = 20.scaledSp()
            )
        }

        CustomSpacer(Modifier.size(20.dp))

        // Each section uses the same width fraction, so on tablets all four sections line up as
        // one centred half-width column.
        Column(
            modifier = Modifier.fillMaxWidth(widthPercentage),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text =
                    JetpackPerseoTV.languageResponse.init?.manageProfile
                        ?: "Administrar perfil",
                color = Color.White,
                fontSize = 18.scaledSp(),
                fontFamily = montserratbold,
            )

            //Perfil
            ItemRowSetting(
                icon = R.drawable.profileimage,
                setting = JetpackPerseoTV.languageResponse.init?.profile ?: "Perfil",
            ) {
                // The navigate calls use default options, so each destination is pushed on top of
                // this screen and back returns here.
                navigationController.navigate(Routes.EditProfile1Screen.route)
            }

            //Idioma
            ItemRowSetting(
                icon = R.drawable.language,
                setting = JetpackPerseoTV.languageResponse.init?.language ?: "Idioma",
            ) {
                navigationController.navigate(Routes.LanguageScreen.route)
            }

            //Privacidad y PIN de perfil
            ItemRowSetting(
                icon = R.drawable.privateprofile,
                setting = JetpackPerseoTV.languageResponse.init?.privacyAndProfilePIN
                    ?: "Privacidad y PIN de perfil",
            ) {
                navigationController.navigate(Routes.PrivateProfileScreen.route)
            }
        }

        CustomSpacer(Modifier.size(20.dp))

        Column(
            modifier = Modifier.fillMaxWidth(widthPercentage),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = JetpackPerseoTV.languageResponse.settings?.manageChannels
                    ?: "Gestionar canales",
                color = Color.White,
                fontSize = 18.scaledSp(),
                fontFamily = montserratbold
            )

            //Añadir / quitar canales
            ItemRowSetting(
                icon = R.drawable.livefull,
                setting = JetpackPerseoTV.languageResponse.settings?.addRemoveChannels
                    ?: "Añadir / quitar canales",
            ) {
                navigationController.navigate(Routes.ManageChannelsScreen.route)
            }

            //Bloquear canales
            ItemRowSetting(
                icon = R.drawable.blockchannels,
                setting = JetpackPerseoTV.languageResponse.settings?.lockChannels
                    ?: "Bloquear canales",
            ) {
                navigationController.navigate(Routes.BlockChannelsScreen.route)
            }

            //Ordenar canales
            ItemRowSetting(
                icon = R.drawable.ordenarcanales,
                setting = JetpackPerseoTV.languageResponse.settings?.channelOrder
                    ?: "Ordenar canales",
            ) {
                // The graph maps this route to ChannelOrderScreen.
                navigationController.navigate(Routes.EditProfile2Screen.route)
            }

            //PIN de canales
            ItemRowSetting(
                icon = R.drawable.pindecanales,
                setting = JetpackPerseoTV.languageResponse.settings?.channelPin ?: "Pin de canales",
            ) {
                // The channel PIN label is the text ItemRowSetting compares against to draw this
                // row's icon without a tint.
                navigationController.navigate(Routes.ParentalControl1Screen.route)
            }
        }

        CustomSpacer(Modifier.size(20.dp))

        Column(
            modifier = Modifier.fillMaxWidth(widthPercentage),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = JetpackPerseoTV.languageResponse.init?.manageAccount ?: "Administrar cuenta",
                color = Color.White,
                fontSize = 18.scaledSp(),
                fontFamily = montserratbold
            )

            ItemRowSetting(
                icon = R.drawable.contrasena,
                setting = JetpackPerseoTV.languageResponse.changePass?.title ?: "Contraseña"
            ) {
                navigationController.navigate(Routes.ChangePasswordScreen.route)
            }
        }

        CustomSpacer(Modifier.size(20.dp))

        Column(
            modifier = Modifier.fillMaxWidth(widthPercentage),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = JetpackPerseoTV.languageResponse.settings?.suport ?: "Soporte",
                color = Color.White,
                fontSize = 18.scaledSp(),
                fontFamily = montserratbold
            )

            ItemRowSetting(
                icon = R.drawable.info,
                setting = JetpackPerseoTV.languageResponse.settings?.help ?: "Ayuda"
            ) {
                navigationController.navigate(Routes.InfoScreen.route)
            }
        }
    }

    // All three ErrorDialog callbacks call toggleIsError, so any button or a dismissal flips the
    // flag, and the dialog leaves composition once it reads false.
    if (stateError.value) {
        ErrorDialog(
            text = textDialog.value,
            leftAction = { model.toggleIsError() },
            rightAction = { model.toggleIsError() },
            onDismiss = { model.toggleIsError() }
        )
    }

    if (state.value) {
        // The dismiss and trailing callbacks only flip the flag. Accept flips it first, then calls
        // closeSession with the controller and the shared SetStatusViewModel.
        CloseSessionDialog(
            onDismiss = { model.toggleCloseSession() },
            onAccept = {
                model.toggleCloseSession()
                model.closeSession(navigationController, setStatusViewModel)
            }
        ) {
            model.toggleCloseSession()
        }
    }
}

@Composable
fun ItemRowSetting(
    @DrawableRes icon: Int,
    setting: String,
    onClick: () -> Unit
) {
    // The background is drawn before the 10dp padding, so the padding sits inside the rounded
    // shape. Clip and noRippleClickable come after the padding, so they apply to the inner content
    // area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.background_tf), shape = RoundedCornerShape(8.dp))
            .padding(10.dp)
            .clip(shape = RoundedCornerShape(8.dp))
            .noRippleClickable {
                onClick()
            },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The outer SpaceBetween puts this icon-and-label group at the start and the trailing
        // arrow, or language and arrow, at the end.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The channel PIN icon keeps its own colours; the rest are tinted white
            if (setting !=
                    (JetpackPerseoTV.languageResponse.settings?.channelPin ?: "Pin de canales")
            ) {
                // The match is on the displayed text, not the drawable, so any row whose label
                // equals the resolved channel PIN label takes the untinted branch. Icon paints the
                // drawable in white.
                Icon(
                    painter = painterResource(icon),
                    contentDescription = "",
                    modifier = Modifier.size(20.dp),
                    tint = Color.White
                )
            } else {
                // Image draws the drawable with its own colours because no tint is applied.
                Image(
                    painter = painterResource(icon),
                    contentDescription = "",
                    modifier = Modifier.size(20.dp)
                )
            }

            CustomSpacer(Modifier.width(15.dp))

            Text(
                text = setting,
                color = Color.White,
                fontFamily = montserratbold,
                fontSize = 16.scaledSp()
            )
        }

        // The language row is found by text equality using the same fallback as the caller, so
        // both sides resolve to "Idioma" when init or its language entry is null.
        if (setting == (JetpackPerseoTV.languageResponse.init?.language ?: "Idioma")) {
            val language =
                when (JetpackPerseoTV.prefs.language) {
                    IdiomaType.CA.value -> {
                        JetpackPerseoTV.languageResponse.core?.languages?.get(2)
                            ?.label ?: "Catalan"
                    }

                    IdiomaType.ES.value -> {
                        JetpackPerseoTV.languageResponse.core?.languages?.get(1)
                            ?.label ?: "Español"
                    }

                    IdiomaType.EU.value -> {
                        JetpackPerseoTV.languageResponse.core?.languages?.get(3)
                            ?.label ?: "Euskera"
                    }

                    IdiomaType.GL.value -> {
                        JetpackPerseoTV.languageResponse.core?.languages?.get(4)
                            ?.label ?: "Gallego"
                    }

                    IdiomaType.EN.value -> {
                        JetpackPerseoTV.languageResponse.core?.languages?.get(0)
                            ?.label ?: "Inglés"
                    }

                    else -> {
                        ""
                    }
                }

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The current language name is drawn in the regular nunitosans weight, which sets
                // it apart from the bold row label.
                Text(
                    text = language,
                    color = Color.White,
                    fontFamily = nunitosans,
                    fontSize = 16.scaledSp()
                )

                CustomSpacer(Modifier.size(5.dp))

                Icon(
                    painter = painterResource(R.drawable.goarrow),
                    contentDescription = "",
                    modifier = Modifier.size(20.dp),
                    tint = Color.White
                )
            }
        } else {
            // Every row other than the language row shows only the forward arrow at its end.
            Icon(
                painter = painterResource(R.drawable.goarrow),
                contentDescription = "",
                modifier = Modifier.size(20.dp),
                tint = Color.White
            )
        }
    }
}
