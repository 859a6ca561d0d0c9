package com.zalrirel.jetpackperseotv.ui.molecula

import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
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
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cast
import androidx.compose.material.icons.filled.CastConnected
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.zalrirel.common.data.remote.dto.ChangeChannelState
import com.zalrirel.jetpackperseotv.R
import com.zalrirel.jetpackperseotv.ui.screens.live.EpgByChannelState
import com.zalrirel.jetpackperseotv.ui.screens.live.LiveViewModel
import com.zalrirel.jetpackperseotv.ui.theme.BackgroundMolecula
import com.zalrirel.jetpackperseotv.utils.noRippleClickable
import kotlinx.coroutines.CoroutineScope

@Composable
fun PlayerControlsLive(
    modifier: Modifier = Modifier,
    isVisible: () -> Boolean,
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
    coroutineScope: CoroutineScope,
    toggleChromecastDialog: () -> Unit,
    chromeCastDialog: Boolean
) {
    val channelList by liveViewModel.channelList.collectAsStateWithLifecycle()
    val selectedChannelIndex by liveViewModel.selectedChannelIndex.collectAsStateWithLifecycle()
    val updateChannelIndex by liveViewModel.updateChannelIndex.collectAsStateWithLifecycle()
    val isGoBack by liveViewModel.isGoBack.collectAsStateWithLifecycle()
    val isChannelListShowed by liveViewModel.isChannelListShowed.collectAsStateWithLifecycle()
    val timerChannelList by liveViewModel.timerChannelList.collectAsStateWithLifecycle()
    val isLanguageSelectorDisplayed by liveViewModel.isLanguageSelectorDisplayed.collectAsStateWithLifecycle()
    val selectedLanguageIndex by liveViewModel.selectedLanguageIndex.collectAsStateWithLifecycle()
    val languageSelector by liveViewModel.languageSelector.collectAsStateWithLifecycle()
    // Read straight from the view model's state value rather than from the epgByChannelState
    // parameter, so this depends on both holding the same channel's EPG.
    val grabable  = liveViewModel.getEpgByChannelState.value.epgByChannelResponse.epg.grabable
    val episodeListState = rememberLazyListState()



    // Keyed on the current result of isVisible(), so the cached value is recomputed only when that
    // result changes between recompositions; the lambda itself is not observed.
    val visible = remember(isVisible()) { isVisible() }
    var isTabletRotated by remember { mutableStateOf(false) }

    val mConfiguration = LocalConfiguration.current

    // Padding for the language selector depends on the screen mode and on whether the current
    // program is grabable. Example: full screen and grabable gives 120.dp start and 60.dp bottom;
    // full screen only gives 90.dp and 60.dp; otherwise 60.dp and 50.dp.
    var paddingStartSize = 60.dp
    var paddingBottomSize = 50.dp
    if (!isFullScreen){
        paddingStartSize = 60.dp
        paddingBottomSize = 50.dp
    }

    if (isFullScreen && !grabable){
        paddingStartSize = 90.dp
        paddingBottomSize = 60.dp
    }
    if (isFullScreen && grabable){
        paddingStartSize = 120.dp
        paddingBottomSize = 60.dp
    }

    // Rotated means landscape while not in full screen. In that mode the channel-list button, the
    // EPG row and the EPG toggle handle are all left out, and BottomControlsLive receives the same
    // flag.
    isTabletRotated = !isFullScreen && mConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE

    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {

        Box(

            modifier = modifier
                .height(20.dp)
                .fillMaxWidth()
                .background(
                    brush = Brush.verticalGradient(
                        listOf(
                            Color.Transparent,
                            Color.Black
                        )
                    )
                )
        ) {

            if (!isTabletRotated && isFullScreen) {
                Box(
                    modifier = Modifier
                        .width(80.dp)
                        .height(80.dp)
                        .align(Alignment.TopStart)
                        .padding(20.dp)
                        .noRippleClickable(
                            onClick = {
                                liveViewModel.updateIsChannelListShowed()
                                resetTimerControls.invoke()
                                liveViewModel.isChannelListShowed.value = !isChannelListShowed
                            }
                        )
                ) {
                    Icon(
                        imageVector = ImageVector.vectorResource(R.drawable.listchannel),
                        contentDescription = "ChannelList",
                        modifier =
                        Modifier
                            .size(60.dp)
                            .align(Alignment.Center),
                        tint = Color.White
                    )
                }


            }
            Row(
                modifier = Modifier
                    .padding(horizontal = if (isFullScreen) 20.dp else 0.dp)
                    .align(Alignment.TopEnd),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Box(
                    modifier = Modifier
                        .width(70.dp)
                        .height(70.dp)
                        .padding(20.dp)
                        .noRippleClickable(
                            onClick = {
                                toggleChromecastDialog.invoke()
                                resetTimerControls.invoke()
                            }
                        )
                ) {

                    Icon(
                        imageVector = if (chromeCastDialog) Icons.Filled.CastConnected else Icons.Filled.Cast,
                        contentDescription = "Chromecast",
                        modifier =
                        Modifier
                            .size(50.dp)
                            .align(Alignment.Center),
                        tint = Color.White
                    )
                }
            }


            // animateEnterExit ties the bottom bar's slide to the enclosing AnimatedVisibility, so
            // it slides by half its height while the whole overlay fades.
            val bottomControlsModifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .animateEnterExit(
                    enter = slideInVertically(initialOffsetY = { fullHeight -> fullHeight / 2 }),
                    exit = slideOutVertically(targetOffsetY = { fullHeight -> fullHeight / 2 }),
                )
            // Remembered per callback instance so BottomControlsLive receives a stable lambda and
            // is not recomposed just because a new wrapper was created.
            val onResetTimerControls: () -> Unit = remember(resetTimerControls) { { resetTimerControls() } }
            val onFullScreenClickedAction: () -> Unit = remember(onFullScreenClicked){{onFullScreenClicked()}}

            BottomControlsLive(
                modifier = bottomControlsModifier,
                isPlayerMuted = isPlayerMuted,
                isFullScreen = isFullScreen,
                isFav = isFav,
                liveViewModel = liveViewModel,
                navigationController = navigationController,
                changeChannelState = changeChannelState,
                onResetTimerControls = onResetTimerControls,
                onFullScreenClicked = onFullScreenClickedAction,
                isRotationEnabled = isRotationEnabled,
                isTablet = isTablet,
                isScreenRotated = isTabletRotated
            )

            // The EPG row and its toggle handle are only composed when the channel has at least
            // one program.
            if (epgByChannelState.epgByChannelResponse.epg.programa.isNotEmpty()) {
            Box(
                modifier =
                Modifier
                    .fillMaxSize()
                    .padding(20.dp),
                contentAlignment = Alignment.CenterStart,
            ) {
                if (isEpgShowed) {
                    // Keyed on a remembered list state that never changes, so the scroll runs once
                    // each time the EPG row enters composition, not on every recomposition or EPG
                    // update.
                    LaunchedEffect(episodeListState) {
                        // The airing program is found by scanning the view model's EPG state for
                        // the first entry whose start and end bracket the current time, then
                        // taking its index. If none matches, firstOrNull yields null, indexOf
                        // returns -1, and the else branch scrolls to the first item.
                        val currentTimeIndex =
                            liveViewModel.getEpgByChannelState.value.epgByChannelResponse.epg.programa.indexOf(
                                liveViewModel.getEpgByChannelState.value.epgByChannelResponse.epg.programa.firstOrNull { epgProgram ->
                                    liveViewModel.checkEPGTimeBetweenActualTime(
                                        epgProgram.inicio,
                                        epgProgram.final
                                    )
                                }
                            )
                        if (currentTimeIndex > -1) {
                            // One item before the current program is targeted so the airing
                            // program is not flush against the start edge. Example: current index
                            // 5 scrolls to item 4. When the current program is the first (index
                            // 0), the target is -1; the list state receives a negative index as
                            // given.
                            episodeListState.animateScrollToItem(currentTimeIndex - 1)
                        } else {
                            // Fall back to first item when current program time doesn't match.
                            episodeListState.scrollToItem(0)
                        }

                    }
                    if (!isTabletRotated) {
                        LazyRow(
                            state = episodeListState,
                            modifier = Modifier.padding(start = 30.dp),
                            horizontalArrangement = Arrangement.spacedBy(10.dp)
                        ) {
                            // The empty branch yields a single placeholder card, but the enclosing
                            // check already guarantees a non-empty program list here, so only the
                            // real cards are shown.
                            items(if (    epgByChannelState.epgByChannelResponse.epg.programa.isEmpty()) 1 else     epgByChannelState.epgByChannelResponse.epg.programa.size) { index ->
                                if     (epgByChannelState.epgByChannelResponse.epg.programa.isEmpty()) {
                                    EpgMiniatureCardNoData(index, navigationController, liveViewModel)
                                } else {
                                    EpgMiniatureCard(index, navigationController, liveViewModel)
                                }
                            }
                        }
                    }


                }
                // A thin handle that toggles the EPG row; tapping it switches between showing and
                // hiding through the view model.
                if (!isTabletRotated){
                Column(
                    modifier =
                    Modifier
                        .height(80.dp)
                        .width(25.dp)
                        .noRippleClickable(
                            onClick = {
                                if (isEpgShowed) {
                                    liveViewModel.hideEpg()
                                } else {
                                    liveViewModel.showEpg()
                                }
                            }
                        ),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Box(
                        modifier =
                        Modifier
                            .clip(RoundedCornerShape(24.dp))
                            .width(5.dp)
                            .height(60.dp)
                            .background(Color.White)
                    ) {}
                }
                }
            }
            }

            // The channel list slides in from the side independently of the overlay, driven only
            // by the view model's list-shown flag.
            AnimatedVisibility(
                visible = isChannelListShowed,
                enter = fadeIn() + slideInHorizontally(),
                exit = fadeOut() + slideOutHorizontally()
            ) {
                Box(modifier = Modifier
                    .height(450.dp)
                    .width(480.dp)
                    .background(
                        brush = Brush
                            .horizontalGradient(
                                listOf(
                                    Color.Transparent,
                                    BackgroundMolecula.copy(0.55f)
                                )
                            )
                    )
                ) {
                    ChannelListComponent(
                        channelList = channelList,
                        listState = listState,
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .width(300.dp),
                        coroutineScope = liveViewModel.scope,
                        itemWidth = if (isTablet) 280 else 180,
                        selectedChannelIndex = selectedChannelIndex,
                        onClick = { index ->
                            if (selectedChannelIndex != index) {
                                liveViewModel.setIsGoBack(index > selectedChannelIndex)
                                liveViewModel.setSelectedChannelIndex(index)
                                liveViewModel.setUpdatePlayer(true)
                            }
                        }
                    )
                }
            }

            AnimatedVisibility(
                visible = isLanguageSelectorDisplayed,
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = paddingStartSize, bottom = paddingBottomSize),
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // With no languages the selector stays empty even when it is marked displayed.
                if (languageSelector.isNotEmpty()) {
                    LanguageSelectorComponent(languageList = languageSelector,
                        selectedLanguageIndex = selectedLanguageIndex,
                        onClick = { index ->
                            if (selectedLanguageIndex != index) {
                                liveViewModel.updateSelectedLanguageIndex(index)
                                resetTimerControls.invoke()
                            }
                        }
                    )
                }


            }

        }
    }
}
