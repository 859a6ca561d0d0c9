/*
 * Draws the overlay shown over the player while playback is cast to a device. It holds a
 * channel-list toggle, a cast button, an EPG strip with its pull handle, a sliding channel drawer,
 * the connected-device card and a bottom control bar. PlayerControlsCast reads list, index and
 * visibility flows from LiveViewModel and passes the bottom bar to BottomControlsCast, along with
 * whether the landscape-outside-full-screen layout applies. Taps go back up as LiveViewModel calls
 * or as caller-supplied lambdas, and most of them also call resetTimerControls. Whether the EPG
 * and the channel drawer are visible lives in the view model; only scroll state and the rotation
 * flag are held here.
 */
package com.zalrirel.jetpackperseotv.ui.molecula

import androidx.compose.animation.ExperimentalAnimationApi
import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CastConnected
import androidx.compose.material.icons.filled.Fullscreen
import androidx.compose.material.icons.filled.FullscreenExit
import androidx.compose.material.icons.filled.VolumeOff
import androidx.compose.material.icons.filled.VolumeUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.zalrirel.common.data.remote.dto.ChangeChannelState
import com.zalrirel.jetpackperseotv.R
import com.zalrirel.jetpackperseotv.ui.componentes.ChannelImage
import com.zalrirel.jetpackperseotv.ui.componentes.ChromecastCastingItem
import com.zalrirel.jetpackperseotv.ui.componentes.FavButton
import com.zalrirel.jetpackperseotv.ui.screens.live.EpgByChannelState
import com.zalrirel.jetpackperseotv.ui.screens.live.LiveViewModel
import com.zalrirel.jetpackperseotv.ui.theme.montserrat
import com.zalrirel.jetpackperseotv.ui.theme.nunitosans
import com.zalrirel.jetpackperseotv.ui.theme.scaledSp
import com.zalrirel.jetpackperseotv.utils.noRippleClickable
import com.zalrirel.jetpackperseotv.utils.cast.Device

/**
 * Top-level cast overlay; every child is placed inside one full-size Box by alignment, so later
 * children draw over earlier ones. isEpgShowed switches the centre between the EPG strip and the
 * device card. listState is owned by the caller and is shared with ChannelListBuilder, so the
 * drawer's scroll position survives the drawer being hidden and shown again.
 */
@Composable
fun PlayerControlsCast(
    modifier: Modifier = Modifier,
    isPlayerMuted: Boolean,
    isFullScreen: Boolean,
    changeChannelState: ChangeChannelState,
    isFav: Boolean,
    isEpgShowed: Boolean,
    liveViewModel: LiveViewModel,
    epgByChannelState: EpgByChannelState,
    navigationController: NavHostController,
    resetTimerControls: () -> Unit,
    onFullScreenClicked: () -> Unit,
    isRotationEnabled: MutableState<Boolean>,
    isTablet: Boolean,
    listState: LazyListState,
    toggleChromecastDialog: () -> Unit,
    currentDevice: Device,
    onDisconnectClicked: () -> Unit,
    onMuteCast: () -> Unit
) {
    // Each collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, and
    // any new emission recomposes this overlay.
    val channelListState by liveViewModel.channelList.collectAsStateWithLifecycle()
    val selectedChannelIndex by liveViewModel.selectedChannelIndex.collectAsStateWithLifecycle()
    val isUpdate by liveViewModel.updateChannelIndex.collectAsStateWithLifecycle()
    val isGoBack by liveViewModel.isGoBack.collectAsStateWithLifecycle()
    val isChannelListShowed by liveViewModel.isChannelListShowed.collectAsStateWithLifecycle()
    val timerChList by liveViewModel.timerChannelList.collectAsStateWithLifecycle()
    // Remembered so the EPG strip keeps its scroll offset across recompositions; the
    // LaunchedEffect below uses it to scroll to the current programme.
    val epgLazyRowState = rememberLazyListState()
    // Remembered, yet overwritten on every composition from the configuration and isFullScreen, so
    // it always matches the current orientation. For example, not full screen plus landscape gives
    // true, full screen plus landscape gives false, and any portrait gives false.
    val isRotated = remember { mutableStateOf(false) }
        // Reading LocalConfiguration makes this composable recompose when the orientation changes,
        // which keeps isRotated current.
        val configuration = LocalConfiguration.current
        // Landscape outside full screen is laid out as a rotated tablet
        isRotated.value = !isFullScreen && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    Box(
        modifier = modifier.fillMaxSize(),
    ) {
        // The channel-list toggle exists only in the full-screen, non-rotated layout; in every
        // other layout the drawer cannot be opened from this overlay.
        if(!isRotated.value) {
            if (isFullScreen) {
                Box(
                    modifier = Modifier.width(80.dp).height(80.dp).align(Alignment.TopStart)
                        .padding(20.dp).noRippleClickable {
                            // Works as a toggle on the view model's flag. Only the opening branch
                            // also calls updateChannelIndex(true), so closing the drawer never
                            // asks for the index to be updated.
                            if (isChannelListShowed) {
                                liveViewModel.disableChannelList()
                            } else {
                                liveViewModel.enableChannelList()
                                liveViewModel.updateChannelIndex(true)
                            }
                        }) {
                    Icon(
                        imageVector = ImageVector.vectorResource(R.drawable.listchannel),
                        contentDescription = "ChannelList",
                        modifier = Modifier.size(60.dp).align(Alignment.Center),
                        tint = Color.White
                    )
                }
            }
        }
        // The cast button is drawn in every layout and only asks the caller to toggle its
        // Chromecast dialog; no state changes here.
        Box(
            modifier = Modifier.width(70.dp).height(70.dp).align(Alignment.TopEnd).padding(20.dp).noRippleClickable {
                toggleChromecastDialog()
            }
        ) {
            Icon(
                imageVector = Icons.Filled.CastConnected,
                contentDescription = "Chromecast",
                modifier = Modifier.size(50.dp).align(Alignment.Center),
                tint = Color.White
            )
        }
        // isRotated is passed as isTabletRotated, so the bottom bar picks its rotated layout from
        // the same orientation check as this overlay.
        BottomControlsCast(
            modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth(),
            isPlayerMuted = isPlayerMuted,
            isFullScreen = isFullScreen,
            isFav = isFav,
            liveViewModel = liveViewModel,
            navigationController = navigationController,
            changeChannelState = changeChannelState,
            resetTimerControls = resetTimerControls,
            onFullScreenClicked = onFullScreenClicked,
            isRotationEnabled = isRotationEnabled,
            isTablet = isTablet,
            isTabletRotated = isRotated.value,
            onMuteCast = onMuteCast
        )
        // An empty programme list hides the whole EPG area, both the strip and the handle that
        // opens it.
        if(!epgByChannelState.epgByChannelResponse.epg.programa.isEmpty()){
            Box(modifier = Modifier.fillMaxSize().padding(20.dp), contentAlignment = Alignment.CenterStart){
                    if(isEpgShowed){
                        // The effect is keyed on a remembered state that never changes, so it runs
                        // when it enters composition. Because it sits inside the isEpgShowed
                        // check, it leaves when the EPG hides and runs again each time the EPG is
                        // reopened.
                        LaunchedEffect(epgLazyRowState){
                            // A result of -1 means no programme was found to be current, so the
                            // strip stays where it is instead of scrolling.
                            if(liveViewModel.findCurrentProgram() != -1){
                                epgLazyRowState.animateScrollToItem(liveViewModel.findCurrentProgram())
                            }
                        }
                        if(!isRotated.value){
                            // Even with isEpgShowed true, the strip is not drawn in the rotated
                            // layout, so nothing appears there apart from the LaunchedEffect still
                            // running.
                            LazyRow(modifier = Modifier.padding(start = 30.dp), state = epgLazyRowState, horizontalArrangement = Arrangement.spacedBy(10.dp)){
                                val programer = epgByChannelState.epgByChannelResponse.epg.programa
                                // ProgramItemContent returns a function of the item index, which
                                // is invoked once for each programme position from 0 to size minus
                                // 1.
                                items(
                                    count = programer.size,
                                    itemContent = { index ->
                                        ProgramItemContent(programer, liveViewModel, navigationController).invoke(index)
                                    }
                                )
                            }
                        }
                    }
                    // The handle is also hidden in the rotated layout, so the EPG cannot be opened
                    // or closed there.
                    if(!isRotated.value){
                        Column(
                            modifier = Modifier.height(80.dp).width(25.dp).noRippleClickable {
                                // The handle toggles the view model's EPG flag, and that flag
                                // comes back into this composable as isEpgShowed.
                                if(isEpgShowed) {
                                    liveViewModel.disableEpgChannel()
                                } else {
                                    liveViewModel.enableEpgChannel()
                                }
                            },
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.Start

                        ) {
                            // A white 5 by 60 dp rounded bar drawn as the visible grip; the
                            // clickable area is the wider 25 by 80 dp column around it.
                            Box(
                                modifier = Modifier
                                    .clip(RoundedCornerShape(24.dp))
                                    .width(5.dp)
                                    .height(60.dp)
                                    .background(
                                        Color.White
                                    ), content = {}
                            )
                        }
                    }
            }
        }
        // The drawer follows the view model's isChannelListShowed flag, fading and sliding in and
        // out horizontally with the default offsets.
        AnimatedVisibility(
            modifier = Modifier,
            visible = isChannelListShowed,
            enter = fadeIn() + slideInHorizontally(),
            exit = fadeOut() + slideOutHorizontally()
        ) {
            LazyColumn(
                modifier = Modifier.width(320.dp).fillMaxHeight().padding(start = 50.dp, top = 20.dp, bottom = 60.dp),
                contentPadding = PaddingValues(10.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                state = listState
            ) {
                // ChannelListBuilder returns an extension on the lazy list scope, which is applied
                // here with (this). The current list, selected index and go-back values are passed
                // in fresh MutableState holders built on this composition.
                ChannelListBuilder(mutableStateOf(channelListState), listState, liveViewModel, isTablet, mutableStateOf(selectedChannelIndex), mutableStateOf(isGoBack))(this)
            }

        }
        // A short 200 ms fade used only for the centre device card, so it appears and disappears
        // faster than the default fade.
        val enterTransition = fadeIn(
            animationSpec = tween(200)
        )

        val exitTransition = fadeOut(
            animationSpec = tween(200)
        )

        // Visible only while the EPG is hidden, so the device card and the EPG strip never share
        // the centre at the same time.
        AnimatedVisibility(
            visible = !isEpgShowed,
            modifier = Modifier.align(Alignment.Center),
            enter = enterTransition,
            exit = exitTransition
        ){
            Column(modifier = Modifier,
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
                ) {
                // Shows the connected device; a disconnect tap is forwarded unchanged to the
                // caller's onDisconnectClicked.
                ChromecastCastingItem(currentDevice = currentDevice,
                    onDisconnectClicked = {
                        onDisconnectClicked()
                    })
                androidx.compose.foundation.layout.Spacer(modifier = Modifier.size(10.dp))
                // Channel logo and name appear under the device card only in full screen. In the
                // rotated layout, BottomControlsCast draws the same block on tablets instead.
                if(isFullScreen) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        ChannelImage(url = changeChannelState.changeChannelResponse.infoCanal.logo_canal, modifier = Modifier)
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                text = changeChannelState.changeChannelResponse.infoCanal.nombre,
                                color = Color.White,
                                fontSize = 18.scaledSp(),
                                fontWeight = FontWeight.W600,
                                fontFamily = montserrat,
                                textAlign = TextAlign.Start,
                                overflow = TextOverflow.Ellipsis,
                                softWrap = false,
                                maxLines = 1,
                            )
                            // The programme title is left out while a channel change is loading,
                            // so only the channel name is shown until the response arrives.
                            if (!changeChannelState.isLoading) {
                                Text(
                                    text = changeChannelState.changeChannelResponse.infoCanal.titulo,
                                    color = Color.White,
                                    fontSize = 16.scaledSp(),
                                    fontFamily = nunitosans,
                                    textAlign = TextAlign.Start,
                                    overflow = TextOverflow.Ellipsis,
                                    softWrap = false,
                                    maxLines = 1,
                                )
                            }
                        }
                    }
                }
                }
        }
    }
}
/**
 * Bottom bar with two layouts chosen by isFullScreen. Full screen shows a left group (go-back and
 * my-list when the EPG allows it, plus mute) and a right group (favourite and exit full screen).
 * Outside full screen it shows mute, and on a rotated tablet it also shows channel info and
 * favourite. Every button calls resetTimerControls after its action.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun BottomControlsCast(
    modifier: Modifier = Modifier,
    isPlayerMuted: Boolean,
    isFullScreen: Boolean,
    isFav: Boolean,
    liveViewModel: LiveViewModel,
    navigationController: NavHostController,
    changeChannelState: ChangeChannelState,
    resetTimerControls: () -> Unit,
    onFullScreenClicked: () -> Unit,
    isRotationEnabled: MutableState<Boolean>,
    isTablet: Boolean,
    isTabletRotated: Boolean,
    onMuteCast: () -> Unit
) {
    // isMyList decides whether the list button adds or removes; idEpg is the programme id passed
    // to goBack, addList and removeList.
    val isMyList by liveViewModel.myList.collectAsStateWithLifecycle()
    val idEpg by liveViewModel.currentProgramId.collectAsStateWithLifecycle()
    // Read through a delegated state, so a new EPG response recomposes the bar and can add or
    // remove the grabable-only buttons.
    val getEpg by liveViewModel.getEpgByChannelState
    // The grabable flag from the EPG response decides whether the go-back and my-list buttons
    // exist at all; the mute button is drawn in both cases.
    val isGrabable = getEpg.epgByChannelResponse.epg.grabable
    if(isFullScreen) {
        Row(
            modifier = modifier.padding(horizontal = 40.dp, vertical = 20.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(5.dp), verticalAlignment = Alignment.CenterVertically
            ) {
                // Grabable branch: go-back, my-list and mute, in that order. The else branch below
                // draws mute alone.
                if(isGrabable){
                        Box(modifier = Modifier.size(40.dp).padding(5.dp).noRippleClickable {
                            // Navigation is requested first, then the go-back flag is set, then
                            // the hide timer is reset. Every call passes 0 as the first argument
                            // together with the current programme id.
                            liveViewModel.goBack(0,idEpg,navigationController)
                            liveViewModel.enableIsGoBack()
                            resetTimerControls()
                        }){
                            Icon(
                                painter = painterResource(R.drawable.goback),
                                contentDescription = "GoBack",
                                modifier = Modifier.size(30.dp).align(Alignment.Center),
                                tint = Color.White
                            )
                        }
                        // The timer is reset before the list change. isMyList chooses removeList
                        // or addList, and the icon swaps with it at 30 dp for remove or 27 dp for
                        // add.
                        Box(modifier = Modifier.size(40.dp).padding(5.dp).noRippleClickable {
                            resetTimerControls()
                            if(isMyList){
                                liveViewModel.removeList(0,idEpg)
                            } else {
                                liveViewModel.addList(0,idEpg)
                            }
                        }){
                            Icon(
                                painter = if(isMyList) painterResource(R.drawable.removelive) else painterResource(R.drawable.addlive),
                                contentDescription = "MyList",
                                modifier = Modifier.size(if(isMyList) 30.dp else 27.dp).align(Alignment.Center),
                                tint = Color.White
                            )
                        }
                    // Mute goes through the caller's onMuteCast and not through the view model;
                    // the icon only mirrors the isPlayerMuted value passed in.
                    Box(
                        modifier = Modifier
                            .size(40.dp).padding(5.dp)
                            .noRippleClickable {
                                onMuteCast()
                                resetTimerControls()
                            }
                    ) {
                        Icon(
                            imageVector = if (isPlayerMuted) {
                                Icons.Filled.VolumeOff
                            } else {
                                Icons.Filled.VolumeUp
                            },
                            contentDescription = "Toggle player mute",
                            modifier = Modifier.size(30.dp).align(Alignment.Center),
                            tint = Color.White
                        )
                    }
                } else {
                    // In the non-grabable case this same mute button is the only control in the
                    // left group.
                    Box(
                        modifier = Modifier
                            .size(40.dp).padding(5.dp)
                            .noRippleClickable {
                                onMuteCast()
                                resetTimerControls()
                            }
                    ) {
                        Icon(
                            imageVector = if (isPlayerMuted) {
                                Icons.Filled.VolumeOff
                            } else {
                                Icons.Filled.VolumeUp
                            },
                            contentDescription = "Toggle player mute",
                            modifier = Modifier.size(30.dp).align(Alignment.Center),
                            tint = Color.White
                        )
                    }
                }
            }
            // Right group in full screen: favourite, then an exit-full-screen button whose
            // presence depends on the device type and the rotation setting.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Favourite toggles by the channel id from changeChannelState, so it acts on the
                // channel whose info is loaded, not on a list selection.
                FavButton(
                    isFav = isFav ,
                    onClick = {
                        liveViewModel.toggleFavoriteChange(changeChannelState.changeChannelResponse.infoCanal.id_canal)
                        resetTimerControls()
                    },
                    modifier =  Modifier.size(30.dp)
                )
                // Tablets always get the exit button. Exiting also closes the channel drawer,
                // since its toggle exists only in full screen.
                if(isTablet) {
                    Box(
                        modifier = Modifier
                            .size(40.dp).padding(5.dp)
                            .noRippleClickable {
                                onFullScreenClicked()
                                resetTimerControls()
                                liveViewModel.disableChannelList()
                            }
                    ) {
                        Icon(
                            imageVector = Icons.Filled.FullscreenExit,
                            contentDescription = "Enter/Exit fullscreen",
                            modifier = Modifier.size(30.dp).align(Alignment.Center),
                            tint = Color.White
                        )
                    }
                }
                // Phones get the exit button only when isRotationEnabled is false. With rotation
                // enabled, this bar draws no exit button for a phone.
                if(!isRotationEnabled.value && !isTablet) {
                    Box(
                        modifier = Modifier
                            .size(40.dp).padding(5.dp)
                            .noRippleClickable {
                                onFullScreenClicked()
                                resetTimerControls()
                                liveViewModel.disableChannelList()
                            }
                    ) {
                        Icon(
                            imageVector = Icons.Filled.FullscreenExit,
                            contentDescription = "Enter/Exit fullscreen",
                            modifier = Modifier.size(30.dp).align(Alignment.Center),
                            tint = Color.White
                        )
                    }
                }
            }
        }
    } else {
        // Layout outside full screen, with tighter 10 dp padding and no go-back, my-list or exit
        // controls.
        Row(
            modifier = modifier.padding(horizontal = 10.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Mute sits on the left unless the rotated layout applies; in that case the right
                // group draws it on tablets. On a non-tablet with isTabletRotated true, neither
                // check draws a mute button.
                if(!isTabletRotated) {
                    Box(
                        modifier = Modifier
                            .size(40.dp).padding(5.dp)
                            .noRippleClickable {
                                onMuteCast()
                                resetTimerControls()
                            }
                    ) {
                        Icon(
                            imageVector = if (isPlayerMuted) {
                                Icons.Filled.VolumeOff
                            } else {
                                Icons.Filled.VolumeUp
                            },
                            contentDescription = "Toggle player mute",
                            modifier = Modifier.size(30.dp).align(Alignment.Center),
                            tint = Color.White
                        )
                    }
                }
                // Channel logo, name and title take the left side only on a rotated tablet, the
                // layout where PlayerControlsCast leaves out its centre channel block.
                if(isTablet && isTabletRotated){
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        ChannelImage(url = changeChannelState.changeChannelResponse.infoCanal.logo_canal, modifier = Modifier)
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                text = changeChannelState.changeChannelResponse.infoCanal.nombre,
                                color = Color.White,
                                fontSize = 18.scaledSp(),
                                fontWeight = FontWeight.W600,
                                fontFamily = montserrat,
                                textAlign = TextAlign.Start,
                                overflow = TextOverflow.Ellipsis,
                                softWrap = false,
                                maxLines = 1,
                            )
                            // As in the centre block, the title waits until the channel change has
                            // finished loading.
                            if (!changeChannelState.isLoading) {
                                Text(
                                    text = changeChannelState.changeChannelResponse.infoCanal.titulo,
                                    color = Color.White,
                                    fontSize = 16.scaledSp(),
                                    fontFamily = nunitosans,
                                    textAlign = TextAlign.Start,
                                    overflow = TextOverflow.Ellipsis,
                                    softWrap = false,
                                    maxLines = 1,
                                )
                            }
                        }
                    }
                }
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // On a rotated tablet the right group gains mute and favourite, placed before the
                // enter-full-screen button.
                if(isTablet && isTabletRotated){
                    Box(
                        modifier = Modifier
                            .size(40.dp).padding(5.dp)
                            .noRippleClickable {
                                onMuteCast()
                                resetTimerControls()
                            }
                    ) {
                        Icon(
                            imageVector = if (isPlayerMuted) {
                                Icons.Filled.VolumeOff
                            } else {
                                Icons.Filled.VolumeUp
                            },
                            contentDescription = "Toggle player mute",
                            modifier = Modifier.size(30.dp).align(Alignment.Center),
                            tint = Color.White
                        )
                    }
                    FavButton(
                        isFav = isFav ,
                        onClick = {
                            liveViewModel.toggleFavoriteChange(changeChannelState.changeChannelResponse.infoCanal.id_canal)
                            resetTimerControls()
                        },
                        modifier =  Modifier.size(30.dp)
                    )
                }
                // Tablets always get the enter-full-screen button here; unlike the exit buttons,
                // it does not touch the channel drawer.
                if(isTablet) {
                    Box(
                        modifier = Modifier
                            .size(40.dp).padding(5.dp)
                            .noRippleClickable {
                                onFullScreenClicked()
                                resetTimerControls()

                            }
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Fullscreen,
                            contentDescription = "Enter/Exit fullscreen",
                            modifier = Modifier.size(30.dp).align(Alignment.Center),
                            tint = Color.White
                        )
                    }
                }
                // Phones get enter-full-screen only when isRotationEnabled is false, the same rule
                // as the full-screen exit button.
                if(!isRotationEnabled.value && !isTablet) {
                    Box(
                        modifier = Modifier
                            .size(40.dp).padding(5.dp)
                            .noRippleClickable {
                                onFullScreenClicked()
                                resetTimerControls()
                            }
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Fullscreen,
                            contentDescription = "Enter/Exit fullscreen",
                            modifier = Modifier.size(30.dp).align(Alignment.Center),
                            tint = Color.White
                        )
                    }
                }
            }
        }
    }
}
