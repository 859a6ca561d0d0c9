/*
 * Shows a loading screen until the profile-creation and channel-management states both stop
 * loading, then shows a channel picker. The picker has an "all channels" toggle, a search field, a
 * grid of channel tiles, and back and create buttons. Every value on screen comes from
 * ManageProfile2ViewModel, either as Compose State or as collected flows, and every user action
 * goes straight back to a view model method. A tile click first changes the Canal object and then
 * notifies the view model. ItemRowChannelSelector draws one tile; its border shows either that
 * channel's own flag or the all-channels toggle.
 */
package com.zalrirel.jetpackperseotv.ui.screens.perfil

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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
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
import com.zalrirel.jetpackperseotv.ui.componentes.ProfileSearchTF
import com.zalrirel.jetpackperseotv.ui.molecula.ErrorDialog
import com.zalrirel.jetpackperseotv.ui.molecula.LoadingScreen
import com.zalrirel.jetpackperseotv.ui.screens.login.LoginResources
import com.zalrirel.jetpackperseotv.ui.theme.montserrat
import com.zalrirel.jetpackperseotv.ui.theme.montserratbold
import com.zalrirel.jetpackperseotv.ui.theme.nunitosansbold
import com.zalrirel.jetpackperseotv.ui.theme.scaledSp
import com.zalrirel.jetpackperseotv.utils.noRippleClickable

@Composable
fun ManageProfile2Screen(
    navigationController: NavHostController,
    viewModel: ManageProfile2ViewModel = hiltViewModel(),
    isTablet: Boolean
) {
    // These three are Compose State objects read during composition, so a change to any of them
    // recomposes the screen.
    val createProfileState = viewModel.createProfileState.value
    val channelListState = viewModel.getChannelListState.value
    val manageChannelListState = viewModel.getManageChannelListState.value
    val query = viewModel.query.collectAsStateWithLifecycle()
    val channelList = viewModel.channelList.collectAsStateWithLifecycle()
    val isError = viewModel.isError.collectAsStateWithLifecycle()
    val errorText = viewModel.errorText.collectAsStateWithLifecycle()
    // These flows have no current value of their own, so false is used until the first emission.
    // Until then the toggle shows an empty checkbox and the create button is disabled.
    val cbAllState = viewModel.cbAllState.collectAsStateWithLifecycle(false)
    val activeNextButton = viewModel.activeNextButton.collectAsStateWithLifecycle(false)
    val channelFilter = viewModel.channelFilter.collectAsStateWithLifecycle()
    val updateBorder = viewModel.updateBorder.collectAsStateWithLifecycle()
    // On tablets the grid fits as many columns of at least 195dp as the width allows, so an
    // 800dp-wide grid gets 4 columns. Phones always get exactly 3 columns.
    val columns  = if(isTablet) {
        GridCells.Adaptive(195.dp)
    }else {
        GridCells.Fixed(3)
    }
    // The keyboard controller can be null, which is why onDone calls hide with a safe call.
    val  controller = LocalSoftwareKeyboardController.current


    // Hands the navigation controller to the view model once, on first composition
    val res by remember {
        viewModel.getNavigation(navigationController)
        mutableStateOf(Unit)
    }


    // Only these two states hide the form. The channel-list state is read above but never decides
    // whether the loading screen appears.
    if(!createProfileState.isLoading &&
        !manageChannelListState.isLoading ) {
        Box(
            modifier = Modifier.fillMaxSize()
                .background(colorResource(id = R.color.appbackground2)),
            contentAlignment = Alignment.Center
        ) {

            Column(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {

                // Header row with the platform logo at size 40 next to the localized title. Each
                // localized string falls back to a fixed Spanish literal when the language
                // response lacks that field.
                Row(
                    modifier = Modifier.padding(top = 10.dp),
                    horizontalArrangement = Arrangement.spacedBy(5.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    LoginIcon(LoginResources.MyColor.platformLogo, 40)

                    Text(
                        text = (JetpackPerseoTV.languageResponse.manageProfile?.title1 ?: "Crear Perfil"),
                        color = Color.White,
                        fontSize = 20.scaledSp(),
                        fontFamily = montserratbold,
                    )
                }

                CustomSpacer(Modifier.size(10.dp))

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(20.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {

                    Text(
                        text = (JetpackPerseoTV.languageResponse.createPerfil?.chooseChannels ?: "Elegir canales a incluir"),
                        color = Color.White,
                        fontSize = 20.scaledSp(),
                        fontFamily = montserratbold,
                    )
                }

                // The whole row, not only the icon, toggles the all-channels option. It sends the
                // negation of the value currently collected, so each tap asks the view model to
                // flip it.
                Row(
                    modifier = Modifier
                        .height(48.dp)
                        .fillMaxWidth()
                        .padding(10.dp)
                        .noRippleClickable {
                            viewModel.onCBAllChanged(!cbAllState.value)
                        },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon only reflects cbAllState. Whether the checkbox shows as filled
                    // depends on the view model emitting the new value, not on the click itself.
                    Icon(
                        imageVector =
                            ImageVector.vectorResource(
                                if(cbAllState.value){
                                    R.drawable.checkboxlleno
                                }else{
                                    R.drawable.checkboxvacio
                                }
                            ),
                        contentDescription = "",
                        modifier = Modifier,
                        tint = LoginResources.MyColor.platformColor
                    )

                    CustomSpacer(Modifier.size(5.dp))
                    Text(
                        text = (JetpackPerseoTV.languageResponse.createPerfil?.allChannels ?: "Todos los canales"),
                        color = Color.White,
                        fontSize = 16.scaledSp(),
                        fontFamily = nunitosansbold,
                    )
                }

                // Arrangement.End pushes the 60%-wide search field to the right edge of the
                // full-width row.
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {

                    // The field is controlled by the view model. It displays query.value, each
                    // keystroke goes to onSearchChanged, and the trailing icon calls clearText.
                    ProfileSearchTF(
                        tfName = query.value,
                        label = (JetpackPerseoTV.languageResponse.settings?.search ?: "Buscar canales"),
                        modifier = Modifier
                            .fillMaxWidth(0.6f)
                            .height(50.dp)
                            .padding(horizontal = 5.dp),
                        onValueChanged = {
                            viewModel.onSearchChanged(it)
                        },
                        onIconClicked = {
                            viewModel.clearText()
                        },
                        onDone = remember(controller) {{
                            // The lambda is remembered per controller instance, so the field gets
                            // the same callback across recompositions unless the controller
                            // changes.
                            controller?.hide()
                        }}
                    )
                }

                CustomSpacer(Modifier.size(20.dp))

                // The grid takes the leftover height through weight(1f), sharing it with the
                // button row's weight of 0.3.
                LazyVerticalGrid(
                    modifier = Modifier.weight(1f),
                    columns = columns,
                ) {

                    // Tiles come from channelList rather than from the query directly, so the view
                    // model decides what the search filter shows. The index is not used.
                    itemsIndexed(items = channelList.value,) { _, canal: Canal ->
                        ItemRowChannelSelector(
                            canal = canal,
                            selected = canal.active,
                            isTablet = isTablet,
                            onClick = {
                                canal.active = !canal.active
                                viewModel.onCBChannelChange()
                            },
                            cbAllState = cbAllState.value,
                            updateBorder = updateBorder.value
                        )
                    }
                }


                // The button row has a fixed start arrangement: Back, a 24dp gap, then Create,
                // each 150 by 45dp.
                Row(
                    modifier = Modifier
                        .weight(0.3f)
                        .padding(top = 50.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {

                    GeneralButton(
                        title = (JetpackPerseoTV.languageResponse.app?.goBack ?: "Volver"),
                        modifier = Modifier.height(45.dp)
                            .width(150.dp),
                        enabled = true,
                        onClick = {
                            viewModel.goToFirstStep(navigationController)
                        }
                    )

                    CustomSpacer(Modifier.size(24.dp))
                    GeneralButton(
                        title = (JetpackPerseoTV.languageResponse.createPerfil?.crear ?: "Crear"),
                        modifier = Modifier.height(45.dp)
                            .width(150.dp),
                        enabled = activeNextButton.value,
                        onClick = {
                            viewModel.finishCreateProfile(navigationController)
                        }
                    )
                }
            }

            // The dialog is drawn inside the same Box after the form, so it stacks on top of it.
            if(isError.value) {
                // All three dialog callbacks call toggleError with the controller, so every way of
                // dismissing the dialog follows the same path.
                ErrorDialog(
                    errorText.value,
                    {
                        viewModel.toggleError(navigationController)

                    },
                    {
                        viewModel.toggleError(navigationController)

                    },
                    {
                        viewModel.toggleError(navigationController)
                    }
                )
            }
        }

    }else{
        // Shown whenever either gating state is loading, replacing the whole form.
        LoadingScreen()
    }

}



/**
 * Draws one selectable channel tile: the channel logo above its name, on a rounded card that gets
 * a 3dp platform-colored border when selected.
 */
@Composable
fun ItemRowChannelSelector(
    canal: Canal,
    selected: Boolean,
    isTablet: Boolean,
    cbAllState: Boolean,
    updateBorder: Boolean,
    onClick: () -> Unit,
    ) {

    // The tablet tile width of 195dp matches the grid's adaptive minimum. The 5dp padding comes
    // after the size, so the visible card is 185 by 140dp on tablets and 120 by 90dp on phones.
    val modifier = if (isTablet) {
        Modifier
            .width(195.dp)
            .height(150.dp)
            .padding(5.dp)
    }else {
        Modifier
            .width(130.dp)
            .height(100.dp)
            .padding(5.dp)
    }

    Box(
        modifier = modifier
            .border(
                width = if(selected || cbAllState){
                    3.dp
                } else {
                    0.dp
                },
                color = if (selected || cbAllState) {
                    LoginResources.MyColor.platformColor
                } else {
                    Color.Transparent
                },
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

        // The inner column is sized per device and padded by 10dp, so the logo and name sit
        // centered within that area.
        Column(
            modifier = if (isTablet) {
                Modifier
                    .width(195.dp)
                    .height(130.dp)
            }else {
                Modifier
                    .width(130.dp)
                    .height(90.dp)
            }.padding(10.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {

            // The logo is loaded from the channel's logo_canal URL, at 60dp on tablets and 40dp on
            // phones.
            ImageItemRowChannel(
                url = canal.logo_canal,
                modifier = Modifier.size(
                    if (isTablet) 60.dp else 40.dp
                ),
            )

            if(updateBorder){
                CustomSpacer(Modifier.size(2.dp))
            }else{
                CustomSpacer(Modifier.size(2.dp))

            }


            // The channel name is centered under the logo, at 14 scaled sp on tablets and 12 on
            // phones.
            Text(
                text = canal.nombre,
                color = Color.White,
                fontSize = if (isTablet) 14.scaledSp() else 12.scaledSp(),
                fontWeight = FontWeight.W600,
                fontFamily = montserrat,
                textAlign = TextAlign.Center
            )
        }
    }
}
