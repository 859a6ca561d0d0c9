/*
 * Builds the channel settings screen, where the user sees channels in a grid, picks them and saves
 * the result; every value shown comes from ManageChannelsViewModel and every tap goes back to it.
 * ManageChannelsScreen collects the model's flows with lifecycle awareness and shows LoadingScreen
 * while loading. Otherwise it lays out a header, the channel-filter switch, a save button and the
 * grid built from AvailableItemRowCanal tiles. The composables keep no selection state of their
 * own, so the screen changes only when the model updates those flows. The error and warning
 * dialogs are driven by isError and warningEnabled and are closed through toggleError and
 * toggleWarning.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting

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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.zalrirel.common.domain.model.Canal
import com.zalrirel.jetpackperseotv.R
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.ui.componentes.CustomSpacer
import com.zalrirel.jetpackperseotv.ui.componentes.GeneralButton
import com.zalrirel.jetpackperseotv.ui.componentes.ImageItemRowChannel
import com.zalrirel.jetpackperseotv.ui.componentes.LoginIcon
import com.zalrirel.jetpackperseotv.ui.molecula.ErrorDialog
import com.zalrirel.jetpackperseotv.ui.molecula.LoadingScreen
import com.zalrirel.jetpackperseotv.ui.screens.login.LoginResources
import com.zalrirel.jetpackperseotv.ui.theme.montserrat
import com.zalrirel.jetpackperseotv.ui.theme.montserratbold
import com.zalrirel.jetpackperseotv.ui.theme.nunitosansbold
import com.zalrirel.jetpackperseotv.ui.theme.scaledSp
import com.zalrirel.jetpackperseotv.utils.noRippleClickable

/**
 * The view model comes from Hilt by default, so callers normally pass only the NavHostController
 * and the tablet flag; isTablet chooses both the grid columns and the tile sizes.
 */
@Composable
fun ManageChannelsScreen(
    navigationController: NavHostController,
    isTablet: Boolean,
    model: ManageChannelsViewModel = hiltViewModel()
) {


    // Only isLoading is read from this state. While it is true, LoadingScreen replaces the whole
    // screen, and the error and warning dialogs cannot appear, because both sit inside the else
    // branch.
    val state = model.getManageChannelListState.value


    val channelList by model.channelList.collectAsStateWithLifecycle()
    val isError by model.isError.collectAsStateWithLifecycle()
    val errorText by model.errorText.collectAsStateWithLifecycle()
    val isListShowed by model.isListShowed.collectAsStateWithLifecycle()
    val warningEnabled by model.warningEnabled.collectAsStateWithLifecycle()
    val warningText by model.warningText.collectAsStateWithLifecycle()
    val cbAllState by model.cbAllState.collectAsStateWithLifecycle()


    // Hand the controller to the view model once per composition
    val navigation by remember {
        // remember has no keys, so getNavigation runs only on the first composition; a different
        // controller passed on a later recomposition is not handed to the model.
        mutableStateOf(model.getNavigation(navigationController))
    }
    val context = LocalContext.current
    // This overload takes an initial value, so the Save button gets false until the flow first
    // emits.
    val activeNextButton by model.activeNextButton.collectAsStateWithLifecycle(initialValue = false)


    // Tablets fit as many columns as allow at least 195dp each, matching the tablet tile width.
    // For example, an 840dp-wide screen minus the 20dp padding on each side leaves 800dp, which
    // gives 4 columns. Phones always use 3 columns.
    val cells = if (isTablet) GridCells.Adaptive(195.dp) else GridCells.Fixed(3)

    if (state.isLoading) {
        LoadingScreen()
    } else {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = colorResource(id = R.color.appbackground2))
                .padding(20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                Row(
                    modifier = Modifier.align(Alignment.Center),
                    horizontalArrangement = Arrangement.spacedBy(5.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    LoginIcon(
                        LoginResources.MyColor.platformLogo,
                        40
                    )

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
                    .padding(
                        start = 5.dp,
                        top = 20.dp
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                Text(
                    text = JetpackPerseoTV.languageResponse.settings?.addRemoveChannels
                        ?: "Añadir / quitar canales",
                    color = Color.White,
                    fontSize = 20.scaledSp(),
                    fontFamily = montserratbold
                )

            }

            CustomSpacer(Modifier.size(10.dp))

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 5.dp
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // The switch is controlled: its checked state comes only from cbAllState. It
                // visibly flips only after showAllBlocked and getBlockChanel, called in that
                // order, lead the model to emit a new cbAllState.
                AvailableChannelsSwitch(
                    modifier = Modifier,
                    cbAllState = cbAllState,
                    onClick = {
                        model.showAllBlocked()
                        model.getBlockChanel()
                    }
                )

                // The third argument is activeNextButton, so the model decides from its own state
                // when saving is offered.
                GeneralButton(
                    (JetpackPerseoTV.languageResponse.init?.save ?: "Guardar"),
                    Modifier.height(45.dp),
                    activeNextButton,
                ) {
                    model.finishManageChannels()
                }


            }

            CustomSpacer(Modifier.size(20.dp))

            // The grid fills the space left below the header rows and scrolls lazily, so only
            // visible tiles are composed.
            LazyVerticalGrid(
                columns = cells,
                modifier = Modifier
                    .fillMaxSize()
            ) {
                // The index is ignored and no key is given, so cells are matched by position. Each
                // tap sends the Canal object of that cell to setCanalSelected.
                itemsIndexed(channelList) { _, canal ->
                    AvailableItemRowCanal(canal = canal, isTablet) {
                        model.setCanalSelected(canal)

                    }

                }
            }


        }

        if (isError) {
            // All three callbacks call toggleError with the same controller, so either button and
            // a dismiss lead to the same result.
            ErrorDialog(
                text = errorText,
                leftAction = { model.toggleError(navigatorController = navigationController) },
                rightAction = { model.toggleError(navigatorController = navigationController) },
                onDismiss = { model.toggleError(navigatorController = navigationController) },
            )
        }

        // Dismissing by back press or an outside tap and the Accept button both call toggleWarning.
        if (warningEnabled) {
            // The dialog's visibility is driven only by warningEnabled, so it closes only once
            // toggleWarning makes the model emit false.
            Dialog(
                onDismissRequest = {
                    model.toggleWarning(navigationController)
                },
                properties = DialogProperties(
                    dismissOnBackPress = true,
                    dismissOnClickOutside = true,
                )
            ) {
                Box(
                    modifier = Modifier
                        .padding(12.dp)
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(8.dp))
                        .background(
                            color = colorResource(
                                id = R.color.liveCardBackground
                            )
                        ),
                    contentAlignment = Alignment.Center
                ) {

                    Column(
                        modifier = Modifier.padding(24.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {

                        // A null warningText shows the fallback success message.
                        Text(
                            text = warningText
                                ?: "Canales actualizados correctamente",
                            color = Color.White,
                            fontSize = 20.scaledSp(),
                            fontWeight = FontWeight.W600,
                            fontFamily = montserrat,
                            textAlign = TextAlign.Center,
                        )

                        CustomSpacer(Modifier.size(50.dp))

                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {

                            GeneralButton(
                                (JetpackPerseoTV.languageResponse.app?.accept ?: "Aceptar"),
                                Modifier,
                                true,
                            ) {
                                model.toggleWarning(navigationController)
                            }
                        }
                    }
                }
            }
        }
    }

}

/**
 * Draws one fixed-size channel tile, logo above name, and reports taps through onClick; its width
 * matches the 195dp tablet column minimum.
 */
@Composable
fun AvailableItemRowCanal(
    canal: Canal,
    isTablet: Boolean,
    onClick: () -> Unit
) {

    // Padding comes before the background and the click handler, so both are inset by 5dp. A phone
    // tile of 130×100dp shows a 120×90dp rounded card, and a tablet tile of 195×150dp shows a
    // 185×140dp card.
    Box(
        modifier = Modifier
            .width(if (isTablet) 195.dp else 130.dp)
            .height(if (isTablet) 150.dp else 100.dp)
            .padding(5.dp)
            .border(
                width = 0.dp,
                color = Color.Transparent,
                shape = RoundedCornerShape(16.dp)
            )
            .background(
                color = colorResource(id = R.color.background_2),
                shape = RoundedCornerShape(16.dp)
            )
            .noRippleClickable {
                onClick()
            },
        contentAlignment = Alignment.Center
    ) {

        // The requested size is capped by the card's inner area. On a phone, 130×90 becomes
        // 120×90, and after the 10dp padding the logo and name have 100×70dp. On a tablet, 195×150
        // becomes 185×140, leaving 165×120dp.
        Column(
            modifier = Modifier
                .width(if (isTablet) 195.dp else 130.dp)
                .height(if (isTablet) 150.dp else 90.dp)
                .padding(10.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The logo is 40dp on phones and 60dp on tablets. Together with the 2dp spacer and the
            // name, it must fit the 70dp or 120dp of inner height.
            ImageItemRowChannel(
                url = canal.logo_canal,
                modifier = Modifier.size(if (isTablet) 60.dp else 40.dp)
            )

            CustomSpacer(Modifier.size(2.dp))

            Text(
                text = canal.nombre,
                color = Color.White,
                fontSize = (if (isTablet) 14 else 12).scaledSp(),
                fontWeight = FontWeight.W600,
                fontFamily = montserrat
            )
        }


    }


}

/**
 * Draws a button 60% as wide as its parent whose label depends on cbAllState. When true it offers
 * viewing all channels, and when false it offers viewing available channels.
 */
@Composable
fun AvailableChannelsButton(
    modifier: Modifier,
    cbAllState: Boolean,
    onClick: () -> Unit
) {
    // The background carries its own rounded shape, so the rounding still shows even though clip
    // is applied after background and padding.
    Row(
        modifier = modifier
            .fillMaxWidth(fraction = 0.6f)
            .background(
                color = colorResource(id = R.color.background_tf),
                shape = RoundedCornerShape(8.dp)
            )
            .padding(10.dp)
            .clip(RoundedCornerShape(8.dp))
            .noRippleClickable {
                onClick()
            },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {

        if (cbAllState) {
            Text(
                text = JetpackPerseoTV.languageResponse.settings?.viewallChannels
                    ?: "Ver todos los canales",
                color = Color.White,
                fontSize = 16.scaledSp(),
                fontFamily = nunitosansbold
            )
        } else {
            Text(
                text = JetpackPerseoTV.languageResponse.settings?.viewavariableChannel
                    ?: "Ver canales disponibles",
                color = Color.White,
                fontSize = 16.scaledSp(),
                fontFamily = nunitosansbold
            )
        }

    }
}

/**
 * Draws the switch with its label; a tap on the switch or anywhere on the row calls the same
 * onClick.
 */
@Composable
fun AvailableChannelsSwitch(
    modifier: Modifier,
    cbAllState: Boolean,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier.noRippleClickable(
            onClick
        ),
        horizontalArrangement = Arrangement.spacedBy(3.dp),
        verticalAlignment = Alignment.CenterVertically

    ) {
        // onCheckedChange ignores the new value it receives, so the state shown always follows
        // cbAllState from the caller.
        Switch(
            checked = cbAllState,
            onCheckedChange = { onClick() },

            colors = SwitchDefaults.colors(
                checkedThumbColor = Color.White,
                checkedTrackColor = LoginResources.MyColor.platformColor,
                uncheckedThumbColor = Color.White,
                uncheckedTrackColor = colorResource(id = R.color.unselectedColor)
            )

        )


        Text(
            text = JetpackPerseoTV.languageResponse.settings?.viewChannelsToAdd
                ?: "Ver canales no añadidos",
            color = Color.White,
            fontSize = 16.scaledSp(),
            fontFamily = nunitosansbold
        )
    }
}
