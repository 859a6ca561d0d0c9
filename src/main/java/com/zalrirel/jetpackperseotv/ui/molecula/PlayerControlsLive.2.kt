package com.zalrirel.jetpackperseotv.ui.molecula

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Fullscreen
import androidx.compose.material.icons.filled.FullscreenExit
import androidx.compose.material.icons.filled.VolumeOff
import androidx.compose.material.icons.filled.VolumeUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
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
import com.zalrirel.jetpackperseotv.ui.componentes.FavButton
import com.zalrirel.jetpackperseotv.ui.screens.live.EpgByChannelState
import com.zalrirel.jetpackperseotv.ui.screens.live.LiveViewModel
import com.zalrirel.jetpackperseotv.ui.theme.montserrat
import com.zalrirel.jetpackperseotv.ui.theme.nunitosans
import com.zalrirel.jetpackperseotv.ui.theme.scaledSp
import com.zalrirel.jetpackperseotv.utils.noRippleClickable

// Bottom control bar of the live player, in its fullscreen and compact forms.
@Composable
fun BottomControlsLive(
    modifier: Modifier = Modifier,
    isPlayerMuted:Boolean,
    isFullScreen:Boolean,
    isFav:Boolean,
    liveViewModel: LiveViewModel,
    navigationController: NavHostController,
    changeChannelState: ChangeChannelState,
    resetTimerControls:()->Unit,
    onFullScreenClicked: () -> Unit,
    isRotationEnabled: MutableState<Boolean>,
    isTablet:Boolean,
    isTabletRotated:Boolean

){
    val myList by liveViewModel.myList.collectAsStateWithLifecycle()
    val currentProgramId by liveViewModel.currentProgramId.collectAsStateWithLifecycle()
    // The cast throws if getEpgByChannelState holds anything but an EpgByChannelState, so this bar
    // must only be composed once the EPG for the channel has loaded. The value is read directly
    // rather than collected, so it is taken from whatever state is current when this composition
    // runs.
    val epg = (liveViewModel.getEpgByChannelState.value as EpgByChannelState).epgByChannelResponse.epg
    // A grabable program is the only case that gets the go-back and my-list buttons. Otherwise the
    // left group holds just the mute button.
    val canGoBack = epg.grabable
    val canSelectLanguage by liveViewModel.canSelectLanguage.collectAsStateWithLifecycle()
    val isLanguageSelectorDisplayed by liveViewModel.isLanguageSelectorDisplayed.collectAsStateWithLifecycle()



    if(isFullScreen){
        Row(
            modifier = modifier.padding(horizontal = 40.dp, vertical = 20.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(horizontalArrangement = Arrangement.spacedBy(5.dp), verticalAlignment = Alignment.CenterVertically) {

                if(canGoBack){
                    Box(
                        Modifier
                            .size(40.dp)
                            .padding(5.dp)
                            .noRippleClickable {
                                // The 0 and the current program id are passed to the view model as
                                // they are. The navigation controller is handed over so the view
                                // model can navigate itself.
                                liveViewModel.goBack(0,currentProgramId ,navigationController)
                                // This runs after goBack has been called, so anything goBack does
                                // happens before the go-back flag is raised.
                                liveViewModel.enableIsGoBack()
                                resetTimerControls()
                            }
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.goback),
                            contentDescription = "GoBack",
                            modifier = Modifier
                                .size(30.dp)
                                .align(Alignment.Center),
                            tint = Color.White
                        )

                    }
                    Box(
                        Modifier
                            .size(40.dp)
                            .padding(5.dp)
                            .noRippleClickable {
                                // The timer is reset first here, unlike the other buttons. The
                                // myList value read below is the one captured at this composition,
                                // so a quick second tap before recomposition repeats the same add
                                // or remove.
                                resetTimerControls()
                                if(myList){
                                    liveViewModel.removeList(0,currentProgramId)
                                }else{
                                    liveViewModel.addList(0,currentProgramId)
                                }

                            }
                    ) {
                        // The remove icon is drawn at 30dp and the add icon at 27dp. The two
                        // drawables are sized differently so they look alike inside the same 40dp
                        // box.
                        Icon(
                            painter = painterResource(
                                id = if(myList) R.drawable.removelive else R.drawable.addlive
                            ),
                            contentDescription = "MyList",
                            modifier = Modifier
                                .size(if (myList) 30.dp else 27.dp)
                                .align(Alignment.Center),
                            tint = Color.White
                        )

                    }
                    Box(
                        Modifier
                            .size(40.dp)
                            .padding(5.dp)
                            .noRippleClickable {
                                liveViewModel.togglePlayerMute()
                                resetTimerControls()
                            },
                    ) {
                        Icon(
                            imageVector = if (isPlayerMuted) Icons.Default.VolumeOff else Icons.Default.VolumeUp,
                            contentDescription = "Toggle player mute",
                            modifier = Modifier
                                .size(30.dp)
                                .align(Alignment.Center),
                            tint = Color.White
                        )

                    }
                }

                else{
                    // When the program is not grabable, mute is still offered, so both branches
                    // always show exactly one mute button.
                    Box(
                        Modifier
                            .size(40.dp)
                            .padding(5.dp)
                            .noRippleClickable {
                                liveViewModel.togglePlayerMute()
                                resetTimerControls()
                            }
                    ) {
                        Icon(
                            imageVector = if (isPlayerMuted) Icons.Default.VolumeOff else Icons.Default.VolumeUp,
                            contentDescription = "Toggle player mute",
                            modifier = Modifier
                                .size(30.dp)
                                .align(Alignment.Center),
                            tint = Color.White
                        )
                    }
                }

                if(canSelectLanguage){
                    Box(
                        Modifier
                            .size(40.dp)
                            .padding(5.dp)
                            .noRippleClickable {
                                // The choice between enable and disable uses the state seen at the
                                // last composition, not a fresh read.
                                if(isLanguageSelectorDisplayed){
                                    liveViewModel.disableLanguageSelectorDisplay()
                                }else{
                                    liveViewModel.enableLanguageSelectorDisplay()
                                }
                                resetTimerControls()
                            },
                    ) {
                        Icon(
                            imageVector = ImageVector.vectorResource(
                                id = if(isLanguageSelectorDisplayed) R.drawable.languageselectorenabled else R.drawable.languageselector
                            ),
                            contentDescription = "ToggleLanguage",
                            modifier = Modifier
                                .size(30.dp)
                                .align(Alignment.Center),
                            tint = Color.White
                        )

                    }
                }

            }
            // The right group always holds the favorite button in fullscreen. Which fullscreen
            // toggle appears depends on the device and the rotation setting.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ){
                //FAVORITES BUTTON
                FavButton(
                    isFav = isFav,
                    onClick = {
                        liveViewModel.toggleFavoriteChange(changeChannelState.changeChannelResponse.infoCanal.id_canal)
                        resetTimerControls()

                    },
                    modifier = Modifier.size(30.dp)
                )
                // Tablets always get the exit-fullscreen button. Phones only get it when
                // auto-rotation is off, because with rotation on, turning the device is how
                // fullscreen is left.
                if(isTablet){
                    Box(
                        Modifier
                            .size(40.dp)
                            .padding(5.dp)
                            .noRippleClickable {
                                onFullScreenClicked()
                                resetTimerControls()
                                // The channel list is closed after leaving fullscreen, so it is
                                // not left open over the compact layout. The compact layout's
                                // buttons do not do this.
                                liveViewModel.disableChannelList()
                            }
                    ) {
                        Icon(
                            imageVector = Icons.Default.FullscreenExit,
                            contentDescription = "Enter/Exit fullscreen",
                            modifier = Modifier
                                .size(30.dp)
                                .align(Alignment.Center),
                            tint = Color.White
                        )


                    }
                }
                // On phones with rotation enabled there is no fullscreen button at all, in either
                // layout. The two conditions, isTablet and rotation off on a phone, never hold
                // together, so at most one toggle is drawn.
                if(!isRotationEnabled.value && !isTablet){
                    Box(
                        Modifier
                            .size(40.dp)
                            .padding(5.dp)
                            .noRippleClickable {
                                onFullScreenClicked()
                                resetTimerControls()
                                liveViewModel.disableChannelList()
                            }
                    ) {
                        Icon(
                            imageVector = Icons.Default.FullscreenExit,
                            contentDescription = "Enter/Exit fullscreen",
                            modifier = Modifier
                                .size(30.dp)
                                .align(Alignment.Center),
                            tint = Color.White
                        )


                    }
                }

            }
        }
    }else{
        // In the compact layout, a rotated tablet moves mute and favorite to the right group and
        // shows channel info on the left instead.
        Row(
            modifier = modifier.padding(10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The left group holds mute when the tablet is not rotated, the language button when
            // it is allowed, and channel info only on a rotated tablet.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Volume Control - Only show when not in tablet rotated mode
                if(!isTabletRotated){
                    Box(
                        Modifier
                            .size(40.dp)
                            .padding(5.dp)
                            .noRippleClickable {
                                liveViewModel.togglePlayerMute()
                                resetTimerControls()
                            }
                    ) {
                        Icon(
                            imageVector = if (isPlayerMuted) Icons.Default.VolumeOff else Icons.Default.VolumeUp,
                            contentDescription = "Toggle player mute",
                            modifier = Modifier
                                .size(30.dp)
                                .align(Alignment.Center),
                            tint = Color.White
                        )

                    }
                }

                // Language button
                if(canSelectLanguage) {
                    Box(
                        Modifier
                            .size(40.dp)
                            .padding(5.dp)
                            .noRippleClickable {
                                if (isLanguageSelectorDisplayed) {
                                    liveViewModel.disableLanguageSelectorDisplay()
                                } else {
                                    liveViewModel.enableLanguageSelectorDisplay()
                                }
                                resetTimerControls()
                            },
                    ) {
                        Icon(
                            imageVector = ImageVector.vectorResource(
                                id = if (isLanguageSelectorDisplayed) R.drawable.languageselectorenabled else R.drawable.languageselector
                            ),
                            contentDescription = "ToggleLanguage",
                            modifier = Modifier
                                .size(30.dp)
                                .align(Alignment.Center),
                            tint = Color.White
                        )

                    }
                }

                // Channel info - only show in tablet rotated mode
                if(isTablet && isTabletRotated){
                    // The channel name is shown even while a channel change is loading. The
                    // program title below it waits until loading ends.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        ChannelImage(logo = changeChannelState.changeChannelResponse.infoCanal.logo_canal, modifier = Modifier)
                        Column(
                            horizontalAlignment = Alignment.Start,
                            verticalArrangement = Arrangement.Top
                        ) {
                            Text(
                                text = changeChannelState.changeChannelResponse.infoCanal.nombre,
                                color = Color.White,
                                fontSize = scaledSp(18),
                                fontWeight = FontWeight.W600,
                                fontFamily = montserrat,
                                textAlign = TextAlign.Start,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                            // The title is hidden while isLoading is true, so a title from the
                            // previous channel is not shown next to the new channel's name.
                            if(!changeChannelState.isLoading){
                                Text(
                                    text = changeChannelState.changeChannelResponse.infoCanal.titulo,
                                    color = Color.White,
                                    fontSize = scaledSp(16),
                                    fontFamily = nunitosans,
                                    textAlign = TextAlign.Start,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1
                                )
                            }
                        }
                    }
                }
            }
            // On a rotated tablet, mute sits here rather than on the left, because the left-side
            // mute is skipped whenever isTabletRotated is true.
            Row(
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ){
                // Only show these controls in tablet rotated mode
                if(isTablet && isTabletRotated){
                    Box(
                        Modifier
                            .size(40.dp)
                            .padding(5.dp)
                            .noRippleClickable {
                                liveViewModel.togglePlayerMute()
                                resetTimerControls()
                            }
                    ) {
                        Icon(
                            imageVector = if (isPlayerMuted) Icons.Default.VolumeOff else Icons.Default.VolumeUp,
                            contentDescription = "Toggle player mute",
                            modifier = Modifier
                                .size(30.dp)
                                .align(Alignment.Center),
                            tint = Color.White
                        )
                    }

                    // Favorite appears in the compact layout only on a rotated tablet. On phones
                    // and unrotated tablets it is reachable only from fullscreen.
                    FavButton(
                        isFav = isFav,
                        onClick = {
                            liveViewModel.toggleFavoriteChange(changeChannelState.changeChannelResponse.infoCanal.id_canal)
                            resetTimerControls()

                        },
                        modifier = Modifier.size(30.dp)
                    )
                }

                // Entering fullscreen does not touch the channel list, unlike exiting.
                if(isTablet){
                    Box(
                        Modifier
                            .size(40.dp)
                            .padding(5.dp)
                            .noRippleClickable {
                                onFullScreenClicked()
                                resetTimerControls()
                            }
                    ) {
                        Icon(
                            imageVector = Icons.Default.Fullscreen,
                            contentDescription = "Enter/Exit fullscreen",
                            modifier = Modifier
                                .size(30.dp)
                                .align(Alignment.Center),
                            tint = Color.White
                        )


                    }
                }
                // The rule matches the fullscreen layout: on phones this button shows only when
                // rotation is disabled, and with rotation on, turning the device enters
                // fullscreen.
                if(!isRotationEnabled.value && !isTablet){
                    Box(
                        Modifier
                            .size(40.dp)
                            .padding(5.dp)
                            .noRippleClickable {
                                onFullScreenClicked()
                                resetTimerControls()
                            }
                    ) {
                        Icon(
                            imageVector = Icons.Default.Fullscreen,
                            contentDescription = "Enter/Exit fullscreen",
                            modifier = Modifier
                                .size(30.dp)
                                .align(Alignment.Center),
                            tint = Color.White
                        )


                    }
                }
            }
        }
    }
}
