/*
 * Shows a settings screen where the user puts channels in a new order by long-pressing and
 * dragging tiles in a grid, then accepts or cancels. ChannelOrderScreen reads the loading state,
 * the error state and the current channel list from ChannelOrderViewModel, chooses the grid
 * columns from the device type and orientation, and passes the list to VerticalReorderGrid. That
 * grid sends each drag step to the view model's move, and ItemRowCanalReorder draws each tile.
 * Accept calls reorderChannels and Cancel calls goToSettings. The view model's warning, error and
 * API-error flags open dialogs, and closing a dialog calls back into the view model.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting

import android.content.res.Configuration
import androidx.compose.foundation.ExperimentalFoundationApi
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
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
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
import com.zalrirel.jetpackperseotv.ui.componentes.TextError
import com.zalrirel.jetpackperseotv.ui.molecula.ErrorDialog
import com.zalrirel.jetpackperseotv.ui.molecula.LoadingScreen
import com.zalrirel.jetpackperseotv.ui.screens.login.LoginResources
import com.zalrirel.jetpackperseotv.ui.theme.montserrat
import com.zalrirel.jetpackperseotv.ui.theme.montserratbold
import com.zalrirel.jetpackperseotv.ui.theme.scaledSp
import org.burnoutcrew.reorderable.ReorderableItem
import org.burnoutcrew.reorderable.detectReorderAfterLongPress
import org.burnoutcrew.reorderable.reorderable
import org.burnoutcrew.reorderable.rememberReorderableLazyGridState

/**
 * Builds the screen from view-model state alone; the only local state is the orientation
 * bookkeeping, which is saved across configuration changes.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ChannelOrderScreen(
    navigationController: NavHostController,
    model: ChannelOrderViewModel = hiltViewModel(),
    isTablet: Boolean
) {
    // This is read once per composition and decides between three views: a non-empty error wins
    // over isLoading, and the grid and buttons appear only when there is no error and loading is
    // done.
    val getChannels = model.getChannelListState.value
    val warning by model.warningEnabled.collectAsStateWithLifecycle()
    val warningText by model.warningText.collectAsStateWithLifecycle()
    val isError by model.isError.collectAsStateWithLifecycle()
    val errorMessage by model.errorText.collectAsStateWithLifecycle()
    val acceptEnabled by model.acceptEnabled.collectAsStateWithLifecycle()
    // This is the ordered list the grid renders; drags are only forwarded to the view model, so
    // the on-screen order changes only when this flow emits a new list.
    val uri by model.orderList.collectAsStateWithLifecycle()

    // One-shot flag, saved across recreation, so the orientation is recorded on first entry only
    // and not again after a rotation rebuilds the screen.
    val state =
        rememberSaveable { mutableStateOf(true) }
    val isApiError by model.isApiError.collectAsStateWithLifecycle()
    val apiErrorMessage by model.errorMessage.collectAsStateWithLifecycle()

    // With no keys, remember runs getNavigation just once while this composable stays in the
    // composition; the return value is discarded.
    remember { model.getNavigation(navigationController) }

    val configuration = LocalConfiguration.current
    // Holds the last orientation seen; it starts as ORIENTATION_UNDEFINED until the first effect
    // stores the real one.
    val rotation = rememberSaveable {
        mutableStateOf(Configuration.ORIENTATION_UNDEFINED)
    }

    if (state.value) {
        LaunchedEffect(Unit) {
            rotation.value = configuration.orientation
            state.value = false
        }
    }

    // Recomputed on every composition from the current configuration, and this value is what the
    // grid receives. Tablet landscape uses columns at least 200dp wide: a 1000dp-wide screen minus
    // the Column's 20dp padding on each side leaves 960dp, which fits 4 columns. Tablet portrait
    // uses 4 fixed columns, and anything else uses 3.
    var gridCell = if (isTablet && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        GridCells.Adaptive(200.dp)
    } else if (isTablet && configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
        GridCells.Fixed(4)
    } else {
        GridCells.Fixed(3)
    }

    // Runs after a rotation, when the live orientation no longer matches the stored one.
    if (configuration.orientation != rotation.value) {
        LaunchedEffect(Unit) {
            if (isTablet && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                gridCell = GridCells.Adaptive(200.dp)
            }
            if (isTablet && configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                GridCells.Fixed(4)
            }
            // Storing the new orientation makes the check above false on later recompositions
            // until the device rotates again.
            rotation.value = configuration.orientation
        }
    }
    // A non-empty error string short-circuits everything, so no dialogs are shown while it is set.
    if (getChannels.error.isNotEmpty()) {
        TextError(getChannels.error)
    } else if (getChannels.isLoading) {
        LoadingScreen()
    } else {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.appbackground2))
                .padding(20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                Row(modifier = Modifier.align(Alignment.Center), horizontalArrangement = Arrangement.spacedBy(5.dp), verticalAlignment = Alignment.CenterVertically )
                {
                    LoginIcon(
                        url = LoginResources.MyColor.platformLogo,
                        size = 40
                    )

                    Text(
                        text = JetpackPerseoTV.languageResponse.settings?.settingsSection ?: "Ajustes",
                        color = Color.White,
                        fontSize = 20.scaledSp(),
                        fontFamily = montserratbold,
                    )

                }
            }

            Row (
                modifier = Modifier.fillMaxWidth().padding(top = 20.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ){
                Row (
                    modifier = Modifier.fillMaxWidth().padding(start = 10.dp, bottom = 10.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ){
                    Text(
                        text = JetpackPerseoTV.languageResponse.settings?.channelOrder ?: "Ordenar Canales",
                        color = Color.White,
                        fontSize = 20.scaledSp(),
                        fontFamily = montserratbold
                    )
                }
            }

            // The grid and the button row split the leftover height 4:1 through their weights.
            VerticalReorderGrid(
                orderList = uri,
                viewModel = model,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(4f),
                isTablet = isTablet,
                gridCells = gridCell
            )


            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(top = 10.dp, bottom = 20.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Cancel is always enabled and hands the nav controller to the view model, which
                // decides where to go.
                GeneralButton(
                    title = JetpackPerseoTV.languageResponse.app?.cancel ?: "Cancelar",
                    modifier = Modifier.height(45.dp),
                    enabled = true
                ) {
                    model.goToSettings(navigationController)
                }
                CustomSpacer(modifier = Modifier.size(24.dp))

                // Accept follows the acceptEnabled flow, so saving is possible only when the view
                // model allows it.
                GeneralButton(title = JetpackPerseoTV.languageResponse.app?.accept ?: "Aceptar",
                    modifier = Modifier.height(45.dp),
                    enabled = acceptEnabled){
                    model.reorderChannels(navigationController)
                }
            }
        }

        // Back press, a tap outside and the Accept button all call toggleWarning with the nav
        // controller, so every way out of this dialog goes through the same handler.
        if (warning){
            Dialog(
                onDismissRequest = {
                    model.toggleWarning(navigationController)
                },
                // Setting the properties of the dialog (e.g., dismissing on back press or clicking outside)
                properties = DialogProperties (
                    dismissOnBackPress = true, // Allows closing the dialog by pressing the back button
                    dismissOnClickOutside = true // Allows closing the dialog by clicking outside
                ),
            ){
                Box (
                    modifier = Modifier
                        .padding(12.dp)
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(6.dp))
                        .background(colorResource(R.color.appbackground2)),
                    contentAlignment = Alignment.Center
                ){
                    Column(
                        modifier = Modifier.fillMaxWidth().padding(20.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Center
                    ){
                        Text(
                            text = warningText,
                            modifier = Modifier,
                            color = Color.White,
                            fontSize = 16.scaledSp(),
                            fontFamily = montserratbold,
                            textAlign = TextAlign.Center
                        )

                        GeneralButton(title = JetpackPerseoTV.languageResponse.app?.accept ?: "Aceptar",
                            modifier = Modifier,
                            enabled =  true,
                            onClick = { model.toggleWarning(navigationController) })
                    }
                }
            }
        }

        // All three callbacks given to ErrorDialog call toggleIsError, so each way of closing it
        // is handled the same.
        if(isError){
            ErrorDialog(errorMessage, {model.toggleIsError(navigationController)},{model.toggleIsError(navigationController)},{model.toggleIsError(navigationController)} )
        }

        // API errors have a separate flag and message, and clearing them does not need the nav
        // controller.
        if(isApiError){
            ErrorDialog(apiErrorMessage, {model.toggleApiError()},{model.toggleApiError()},{model.toggleApiError()} )
        }
    }

}

/**
 * Wraps a LazyVerticalGrid in the reorderable library's state. Each move reported during a drag is
 * forwarded to viewModel.move, and the items are redrawn only from orderList.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun VerticalReorderGrid(
    orderList: List<Canal>, viewModel: ChannelOrderViewModel,
    modifier: Modifier, isTablet: Boolean, gridCells: GridCells
) {
    val state = rememberReorderableLazyGridState(onMove = { from, to ->
        viewModel.move(from, to)
    })

    // detectReorderAfterLongPress starts a drag only after a long press, so a plain swipe still
    // scrolls the grid through state.gridState.
    LazyVerticalGrid(
        columns = gridCells,
        modifier = modifier
            .fillMaxWidth()
            .height(500.dp)
            .reorderable(state)
            .detectReorderAfterLongPress(state),
        state = state.gridState
    ) {
        // The channel name is the lazy key and also the ReorderableItem key, which lets the
        // library match the dragged tile to its grid item. Names must be unique, because
        // LazyVerticalGrid throws on duplicate keys.
        items(orderList, key = { it.nombre }) { item ->
            ReorderableItem(state, key = item.nombre, defaultDraggingModifier = Modifier, orientationLocked = false) { isDragging ->
                ItemRowCanalReorder(
                    canal = item,
                    modifier = Modifier,
                    isTablet = isTablet,
                    isDragging = isDragging
                )
            }
        }
    }
}

/**
 * Draws one fixed-size channel tile with a logo and a centred name, outlined while it is being
 * dragged.
 */
@Composable
fun ItemRowCanalReorder(
    canal: Canal,
    modifier: Modifier,
    isTablet: Boolean,
    isDragging: Boolean
) {

    // The border is always applied: at rest it is 0dp and transparent, and while dragging it
    // becomes a 3dp platform-coloured outline. Because the padding comes first, the outline and
    // background sit 5dp inside the grid cell.
    Box(
        modifier = modifier
            .padding(5.dp)
            .border(
                width = if (isDragging) 3.dp else 0.dp,
                color = if (isDragging) LoginResources.MyColor.platformColor else Color.Transparent,
                shape = RoundedCornerShape(16.dp)
            )
            .background(
                colorResource(R.color.background_2),
                RoundedCornerShape(16.dp)
            ),
        contentAlignment = Alignment.Center
    ) {
        // Tablet tiles are 195x130dp and phone tiles are 130x90dp. After the 10dp padding, a phone
        // tile has 110x70dp left for the 40dp logo, the 2dp spacer and the name.
        Column(
            modifier = Modifier
                .width(if (isTablet) 195.dp else 130.dp)
                .height(if (isTablet) 130.dp else 90.dp)
                .padding(10.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            ImageItemRowChannel(
                url = canal.logo_canal,
                modifier = Modifier.size(if (isTablet) 60.dp else 40.dp)
            )

            CustomSpacer(modifier = Modifier.size(2.dp))

            Text(
                text = canal.nombre,
                color = Color.White,
                modifier = Modifier,
                fontSize = 12.scaledSp(),
                fontWeight = FontWeight.W600,
                fontFamily = montserrat,
                textAlign = TextAlign.Center
            )
        }
    }
}
