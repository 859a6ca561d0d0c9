/*
 * Builds the parental channel-blocking settings screen from BlockChannelsViewModel state flows.
 * While the channel fetch is loading it shows only a spinner. Otherwise it shows a header, a
 * filter switch, block-all and unblock-all buttons, and a grid of channel tiles. A tile tap passes
 * the channel to the view model and, for adult channels, may show a toast. The PIN dialog sits
 * outside the loading check: accepting it calls checkCpPinApi and cancelling returns to settings.
 * Two error dialogs, one for local errors and one for API errors, reset their flags through the
 * view model.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zalrirel.jetpackperseotv.R
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.ui.componentes.CustomSpacer
import com.zalrirel.jetpackperseotv.ui.componentes.GeneralButton
import com.zalrirel.jetpackperseotv.ui.componentes.ImageItemRowChannel
import com.zalrirel.jetpackperseotv.ui.componentes.LoginIcon
import com.zalrirel.jetpackperseotv.ui.molecula.EnterProfileDialog
import com.zalrirel.jetpackperseotv.ui.molecula.ErrorDialog
import com.zalrirel.jetpackperseotv.ui.molecula.LoadingScreen
import com.zalrirel.jetpackperseotv.ui.screens.login.LoginResources.MyColor
import com.zalrirel.jetpackperseotv.ui.theme.montserrat
import com.zalrirel.jetpackperseotv.ui.theme.montserratbold
import com.zalrirel.jetpackperseotv.ui.theme.nunitosansbold
import com.zalrirel.jetpackperseotv.ui.theme.scaledSp
import com.zalrirel.jetpackperseotv.utils.noRippleClickable
import com.zalrirel.common.domain.model.Canal

/**
 * Collects every view model flow with collectAsStateWithLifecycle, so collection pauses while the
 * lifecycle is below STARTED and any emission recomposes the screen.
 */
@Composable
fun BlockChannelsScreen(
    navigationController: NavHostController,
    model: BlockChannelsViewModel = hiltViewModel(),
    isTablet: Boolean
) {
    // The loading flag is read from getChannelListState through .value, not collected like the
    // flows below.
    val mState = model.getChannelListState.value
    val channelList by model.channelList.collectAsStateWithLifecycle()
    val isError by model.isError.collectAsStateWithLifecycle()
    val errorText by model.errorText.collectAsStateWithLifecycle()
    val enterPin by model.enterPin.collectAsStateWithLifecycle()
    val isPinFull by model.isPinFull.collectAsStateWithLifecycle()
    val tfPin by model.tfPin.collectAsStateWithLifecycle()
    val isListShowed by model.isListShowed.collectAsStateWithLifecycle()
    val updateLock by model.updateLock.collectAsStateWithLifecycle()
    val cbAllState by model.cbAllState.collectAsStateWithLifecycle()
    val isApiError by model.isApiError.collectAsStateWithLifecycle()
    val errorMessage by model.errorMessage.collectAsStateWithLifecycle()

    // Called once, on first composition
    val navigation by remember { mutableStateOf(model.getNavigation(navigationController)) }

    val gridState = rememberLazyGridState()
    val context = LocalContext.current

    // On tablets the grid fits as many columns as allow at least 195.dp each, so a grid 800.dp
    // wide gets 4 columns (800 / 195 ≈ 4.1). Phones always get exactly 3 columns.
    val gridConfig = if (isTablet) GridCells.Adaptive(minSize = 195.dp) else GridCells.Fixed(3)
    val padding = 20.dp
    val space5 = 5.dp

    // Only LoadingScreen is drawn in this branch. The content, its effect and both error dialogs
    // exist only in the else branch.
    if (mState.isLoading) {
        LoadingScreen()

    } else {
        // Keyed on Unit, so clearData runs once each time the else branch enters composition, such
        // as after each loading phase ends, and not on every recomposition.
        LaunchedEffect(key1 = Unit) {
            model.clearData()
        }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.appbackground2))
                .padding(padding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Logo
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                    Row(
                        modifier = Modifier.align(Alignment.Center),
                        horizontalArrangement = Arrangement.spacedBy(5.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        LoginIcon(MyColor.platformLogo, 40)

                        // Each translated label falls back to a fixed Spanish literal when the
                        // language response has no settings or init section, or lacks that field.
                        Text(
                            text = JetpackPerseoTV.languageResponse.settings?.settingsSection?: "Ajustes",
                            color = Color.White,
                            fontSize = scaledSp(20),
                            fontFamily = montserratbold
                        )
                    }
            }
            // Title list section
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = space5,top = padding),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = JetpackPerseoTV.languageResponse.init?.lockChannels ?:"Bloquear Canales",
                    color = Color.White,
                    fontSize = scaledSp(20),
                    fontFamily = montserratbold
                )
            }
            CustomSpacer(Modifier.size(10.dp))

            // switch button
            Row(
                modifier = Modifier.fillMaxWidth().padding(start = space5),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The switch's checked state comes only from cbAllState. Both the switch toggle
                // and a tap on its row run this lambda.
                BlockedChannelsSwitch(
                    Modifier,
                    cbAllState,
                ) {
                    // Flips the filter, then shows only the blocked channels or all of them.
                    model.showAllBlocked()
                    model.getBlockChanel()
                }
            }
            CustomSpacer(Modifier.size(10.dp))
            Row(
                modifier = Modifier.fillMaxWidth().padding(start = space5),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // These two labels are fixed literals and never go through languageResponse like
                // the other texts.
                GeneralButton("Bloquear todos", Modifier, true) { model.blockAllChannels() }
                GeneralButton("Desbloquear todos", Modifier, true) { model.unlockAllChannels() }
            }
            CustomSpacer(Modifier.size(padding))

            // Channel list section
            LazyVerticalGrid(
                modifier = Modifier
                    .fillMaxSize()
                    .fillMaxHeight(),
                columns = gridConfig,
                state = gridState,
            ) {
                // Each tile's lock state is read from item.bloqueo_parental when the tile
                // composes. The click lambda therefore captures the value from before the tap.
                itemsIndexed(items = channelList, itemContent = { _, item ->
                    val selected = item.bloqueo_parental
                    ItemRowCanal(updateLock,item, selected, isTablet = isTablet) {
                        // The view model gets the channel first. The toast choice below still uses
                        // the captured pre-tap value: an adult channel that was blocked gets the
                        // animeChannelLock text, an adult channel that was unblocked gets the
                        // adultChannelLock text, and a non-adult channel gets no toast.
                        model.updateChannelBlockList(item, context)

                        if(selected) {
                            if(item.isAdult){
                                Toast.makeText(context, JetpackPerseoTV.languageResponse.modal?.animeChannelLock ?: "Proximamente: se podran bloquear canales", Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            if(item.isAdult){
                                Toast.makeText(context,  JetpackPerseoTV.languageResponse.modal?.adultChannelLock ?: "Proximamente: se podran desbloquear canales", Toast.LENGTH_SHORT).show()
                            }
                        }

                    }
                })
            }
        }
        // Error dialog
        if (isError) ErrorDialog(
            errorText,
            leftAction = { model.clearData()
                model.toggleError()},
            rightAction = { model.clearData()
                model.toggleError() },
            onDismiss = { model.clearData()
                model.toggleError() })

        // API errors are dismissed by toggling their flag only, without the clearData call that
        // the local error dialog makes.
        if (isApiError) ErrorDialog(
            errorMessage,
            leftAction = { model.toggleApiError() },
            rightAction = { model.toggleApiError() },
            onDismiss = { model.toggleApiError() })
    }
    // The PIN dialog is composed outside the loading check, so its presence does not depend on
    // loading. It receives enterPin, the current profile image from prefs, isPinFull and the typed
    // pin, and passes every pin edit to onPinChanged.
    EnterProfileDialog(enterPin, JetpackPerseoTV.prefs.imgPerfilActual, isPinFull,tfPin,
        { pin -> model.onPinChanged(pin)}, {
            // The back action and onDismissCancel both navigate back to settings through the view
            // model.
            model.goBackToSettings(navigationController)

        }
    , onAccept = { model.checkCpPinApi() }, onDismissCancel = {model.goBackToSettings(navigationController)})


}

/**
 * Draws one channel tile with a 5.dp inset: 195×150.dp on tablets and 130×100.dp on phones. It
 * shows a logo, a name and a top-end lock icon. A tap anywhere on the tile runs onClick without a
 * ripple.
 */
@Composable
fun ItemRowCanal(
    updateLock:Boolean,
    canal: Canal,
    selected: Boolean,
    isTablet: Boolean,
    onClick: () -> Unit
) {

    Box(
        modifier = Modifier
            .width(if (isTablet)195.dp else 130.dp)
            .height(if (isTablet)150.dp else 100.dp)
            .padding(5.dp)
            .border(0.dp, Color.Transparent, RoundedCornerShape(16.dp))
            .background(colorResource(id = R.color.background_2), RoundedCornerShape(16.dp))
            .noRippleClickable { onClick() },
        contentAlignment = Alignment.Center
    ) {

        // The inner column is 90.dp tall on phones against the 100.dp box, and is centered inside
        // it by the box's contentAlignment.
        Column(
                modifier = Modifier
                    .width(if (isTablet)195.dp else 130.dp)
                    .height(if (isTablet)150.dp else 90.dp)
                    .padding(10.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,

            ) {
                // The logo is 60.dp square on tablets and 40.dp on phones, and loads from
                // canal.logo_canal.
                ImageItemRowChannel(url = canal.logo_canal, Modifier.size( if (isTablet) 60.dp else 40.dp))
                CustomSpacer(Modifier.size(2.dp))
                Text(
                    text = canal.nombre,
                    color = Color.White,
                    fontSize = scaledSp(if (isTablet) 14 else 12),
                    fontWeight = FontWeight.W600,
                    fontFamily = montserrat
                )
            }
        // Lock icon, visible for selected or adult channels
            val icon = Icons.Filled.Lock
            // The icon is white when the channel is selected or adult, and transparent otherwise.
            // It is always laid out, so every tile keeps the same layout whether locked or not.
            val iconTint = if (selected || canal.isAdult) Color.White else Color.Transparent
            if (updateLock) {
                Icon(
                    imageVector = icon, "", tint = iconTint,
                modifier = Modifier.align(Alignment.TopEnd).size(if(isTablet)45.dp else 30.dp).padding(5.dp)
                )
            } else {
                Icon(
                    imageVector = icon, "", tint = iconTint,
                modifier = Modifier.align(Alignment.TopEnd).size(if(isTablet)45.dp else 30.dp).padding(5.dp)
                )
            }

    }
}

/**
 * A pill button whose label depends on isListShowed: true offers to view all channels, false
 * offers to view only blocked ones. It takes 60% of the available width, for example 240.dp of
 * 400.dp.
 */
@Composable
fun BlockedChannelsButton(
    modifier: Modifier,
    isListShowed: Boolean,
    onClick: () -> Unit
) {
    // Background is drawn with its own 8.dp rounded shape before padding is applied, so the
    // rounded fill spans the full row including the 10.dp padding.
    Row(
        modifier = modifier
            .fillMaxWidth(0.6f)
            .background(colorResource(id = R.color.background_tf), RoundedCornerShape(8.dp))
            .padding(10.dp)
            .clip(RoundedCornerShape(8.dp))
            .noRippleClickable { onClick() },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (isListShowed) {
            Text(
                text = JetpackPerseoTV.languageResponse.settings?.viewallChannels ?: "Ver todos los canales",

                color = Color.White,
                fontSize = scaledSp(16),
                fontFamily = nunitosansbold
            )
        } else {
            Text(
                text = JetpackPerseoTV.languageResponse.settings?.viewBlockChannels ?: "Ver solo canales bloqueados",
                color = Color.White,
                fontSize = scaledSp(16),
                fontFamily = nunitosansbold
            )
        }
    }
}

/**
 * A switch beside a translated label. The checked state is owned by the caller through cbAllState,
 * and this composable never changes it itself.
 */
@Composable
fun BlockedChannelsSwitch(
    modifier: Modifier,
    cbAllState: Boolean,
    onClick: () -> Unit
) {

    // A tap anywhere on the row, including the label, calls onClick without a ripple.
    Row(modifier = modifier
        .noRippleClickable { onClick() },
        horizontalArrangement = Arrangement.spacedBy(3.dp),
        verticalAlignment = Alignment.CenterVertically){
        // onCheckedChange ignores the new boolean and just calls onClick. The thumb moves only
        // when the caller changes cbAllState in response.
        Switch(
            colors = SwitchDefaults.colors(
                checkedThumbColor = Color.White,
                checkedTrackColor = MyColor.platformColor,
                uncheckedThumbColor = Color.White,
                uncheckedTrackColor = colorResource(
                    id = R.color.unselectedColor
                ),
            ),
            checked = cbAllState, onCheckedChange = {
                onClick()
            })
        // The text is the same viewBlockChannels label whatever the switch state, unlike
        // BlockedChannelsButton, which swaps its label.
        Text(
            text = JetpackPerseoTV.languageResponse.settings?.viewBlockChannels ?: "Ver solo canales bloqueados",
            color = Color.White,
            fontSize = scaledSp(16),
            fontFamily = nunitosansbold
        )
    }
}
