/*
 * Draws the overlay that sits over the live player and a separate information panel for the
 * current channel. The overlay has a top bar with the channel-list icon and the cast button, a
 * bottom control bar, an EPG strip with its toggle handle, a slide-in channel list and a language
 * panel. PlayerControlsLive reads most of its display state from LiveViewModel flows. It passes
 * the fullscreen, mute and favourite flags it receives on to BottomControlsLive, which picks
 * either a fullscreen or a compact arrangement. Most taps call a LiveViewModel method and then
 * resetTimerControls, so the caller's hide timer restarts after each interaction. Both
 * PlayerControlsLive and InfoOverlayLive take their visibility from an isVisible lambda that is
 * read during composition and animated with fades.
 */
package com.zalrirel.jetpackperseotv.ui.molecula

import androidx.compose.animation.ExperimentalAnimationApi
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
import androidx.compose.foundation.lazy.LazyColumn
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
import androidx.compose.runtime.rememberUpdatedState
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
import androidx.compose.material.Text
import androidx.compose.material.icons.filled.Fullscreen
import androidx.compose.material.icons.filled.FullscreenExit
import androidx.compose.material.icons.filled.VolumeOff
import androidx.compose.material.icons.filled.VolumeUp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.zalrirel.jetpackperseotv.ui.componentes.ChannelImage
import com.zalrirel.jetpackperseotv.ui.componentes.FavButton
import com.zalrirel.jetpackperseotv.ui.theme.montserrat
import com.zalrirel.jetpackperseotv.ui.theme.nunitosans
import com.zalrirel.jetpackperseotv.ui.theme.scaledSp
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.ui.graphics.painter.Painter
import coil.compose.rememberAsyncImagePainter
import com.zalrirel.jetpackperseotv.ui.componentes.CustomSpacer
import com.zalrirel.jetpackperseotv.ui.theme.nunitosansbold

/**
 * Stacks every control inside one AnimatedVisibility and a Box, and places each child with its own
 * alignment. The caller's modifier is applied both to the AnimatedVisibility and, with a height
 * and a gradient added, to the root Box. The channel-list, EPG and language panels are shown or
 * hidden by LiveViewModel state, not by parameters, so toggling them means calling the view model
 * rather than changing arguments here.
 */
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
    // collectAsStateWithLifecycle turns each LiveViewModel flow into Compose state that is
    // collected only while the lifecycle is at least STARTED. Whenever any of these values
    // changes, the overlay recomposes with the newest value.
    val channelList by liveViewModel.channelList.collectAsStateWithLifecycle()
    val selectedChannelIndex by liveViewModel.selectedChannelIndex.collectAsStateWithLifecycle()
    val updateChannelIndex by liveViewModel.updateChannelIndex.collectAsStateWithLifecycle()
    val isGoBack by liveViewModel.isGoBack.collectAsStateWithLifecycle()
    val isChannelListShowed by liveViewModel.isChannelListShowed.collectAsStateWithLifecycle()
    val timerChannelList by liveViewModel.timerChannelList.collectAsStateWithLifecycle()
    val isLanguageSelectorDisplayed by liveViewModel.isLanguageSelectorDisplayed.collectAsStateWithLifecycle()
    val selectedLanguageIndex by liveViewModel.selectedLanguageIndex.collectAsStateWithLifecycle()
    val languageSelector by liveViewModel.languageSelector.collectAsStateWithLifecycle()
    // grabable comes from the channel's EPG response in the view model's EPG state. It decides how
    // much padding the language panel gets in fullscreen, matching the extra buttons that
    // BottomControlsLive shows when the same flag is true.
    val grabable  = liveViewModel.getEpgByChannelState.value.epgByChannelResponse.epg.grabable
    // Remembered here so the EPG row keeps its scroll position across recompositions, and so the
    // LaunchedEffect keyed on it does not restart while the strip stays visible.
    val episodeListState = rememberLazyListState()



    // isVisible() is called on every recomposition, and its result is the key of this remember.
    // The cached value therefore changes only when the lambda's answer changes: true followed by
    // true keeps the same entry, and true followed by false replaces it and starts the fade-out.
    val visible = remember(isVisible()) { isVisible() }
    // Held as Compose state, but it is reassigned on every composition from isFullScreen and the
    // screen orientation. The value used for layout is always the one just computed.
    var isTabletRotated by remember { mutableStateOf(false) }

    // Reading the configuration through LocalConfiguration means a rotation recomposes this
    // function, which recomputes isTabletRotated.
    val mConfiguration = LocalConfiguration.current

    // Start and bottom padding of the language panel. Outside fullscreen they are 60dp and 50dp.
    // In fullscreen without grabable they are 90dp and 60dp. In fullscreen with grabable they are
    // 120dp and 60dp, which makes room for the go-back and my-list buttons that appear ahead of
    // the language button in that case.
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

    // True only for the compact (non-fullscreen) player in landscape. For example, a compact
    // player on a landscape tablet gives true, while fullscreen in landscape gives false. This
    // flag hides the EPG strip and its handle, and it changes which buttons BottomControlsLive
    // shows in compact mode.
    isTabletRotated = !isFullScreen && mConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE

    // The whole overlay fades in and out with visible. Children that call animateEnterExit add
    // their own motion on top of this fade.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {

        // Root container. Its vertical gradient runs from transparent at the top to black at the
        // bottom, behind the controls.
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

            // isTabletRotated is always false when isFullScreen is true, so this icon appears
            // exactly in fullscreen. Its click handler comes from ToggleChannelListAction. The
            // current isChannelListShowed is passed in as a State through rememberUpdatedState, so
            // reading it at click time gives the latest value, not the one from the first
            // composition.
            if (!isTabletRotated && isFullScreen) {
                Box(
                    modifier = Modifier
                        .width(80.dp)
                        .height(80.dp)
                        .align(Alignment.TopStart)
                        .padding(20.dp)
                        .noRippleClickable(
                            onClick = ToggleChannelListAction(liveViewModel, resetTimerControls, rememberUpdatedState(isChannelListShowed))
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
            // Cast button at the top end. It gets 20dp of horizontal padding only in fullscreen,
            // so in compact mode it sits flush against the edge of the container.
            Row(
                modifier = Modifier
                    .padding(horizontal = if (isFullScreen) 20.dp else 0.dp)
                    .align(Alignment.TopEnd),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Tapping opens or closes the caller's Chromecast dialog and then restarts the
                // hide timer. The icon switches to CastConnected while chromeCastDialog is true,
                // so it reflects the dialog flag rather than an actual cast session.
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


            // The bottom bar slides up from half its own height when it enters and slides down by
            // half when it exits, on top of the parent's fade. For example, an 80dp bar starts
            // 40dp lower. animateEnterExit can be used here because this code runs inside the
            // AnimatedVisibility content scope.
            val bottomControlsModifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .animateEnterExit(
                    enter = slideInVertically(initialOffsetY = { fullHeight -> fullHeight / 2 }),
                    exit = slideOutVertically(targetOffsetY = { fullHeight -> fullHeight / 2 }),
                )
            // Each callback is wrapped in remember, keyed on the callback itself.
            // BottomControlsLive then receives the same wrapper instance on every recomposition
            // until the caller passes a different callback.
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
                resetTimerControls = onResetTimerControls,
                onFullScreenClicked = onFullScreenClickedAction,
                isRotationEnabled = isRotationEnabled,
                isTablet = isTablet,
                isTabletRotated = isTabletRotated
            )

            // The EPG strip and its handle are composed only when the current channel's program
            // list has entries. With an empty list, neither the row nor the handle exists.
            if (epgByChannelState.epgByChannelResponse.epg.programa.isNotEmpty()) {
            Box(
                modifier =
                Modifier
                    .fillMaxSize()
                    .padding(20.dp),
                contentAlignment = Alignment.CenterStart,
            ) {
                // The program row is composed only while the EPG is switched on in the view model,
                // which happens through enableEpgChannel and hideEpg on the handle below.
                if (isEpgShowed) {
                    // Keyed on the remembered list state, which never changes. The scroll
                    // therefore runs once each time isEpgShowed turns true and is not repeated on
                    // later recompositions. findCurrentProgram supplies the index, and a negative
                    // value means no program matched.
                    LaunchedEffect(episodeListState) {
                        val currentTimeIndex = liveViewModel.findCurrentProgram()
                        if (currentTimeIndex > -1) {
                            // One item before the current program is targeted so the airing
                            // program is not flush against the start edge. Example: current index
                            // 5 scrolls to item 4. When the current program is the first (index
                            // 0), the target is held at the first item.
                            episodeListState.animateScrollToItem((currentTimeIndex - 1).coerceAtLeast(0))
                        } else {
                            // Fall back to first item when current program time doesn't match.
                            episodeListState.scrollToItem(0)
                        }

                    }
                    // In landscape compact mode the program row is left out, so only portrait
                    // compact and fullscreen show the cards.
                    if (!isTabletRotated) {
                        // PlayerControlsLiveEpgList returns a LazyListScope builder, which is
                        // invoked with this row's scope to emit the program items.
                        LazyRow(
                            state = episodeListState,
                            modifier = Modifier.padding(start = 30.dp),
                            horizontalArrangement = Arrangement.spacedBy(10.dp)
                        ) {
                            // The enclosing check already guarantees a non-empty program list
                            // here, so the row holds one card per program.
                            PlayerControlsLiveEpgList(epgByChannelState, liveViewModel, navigationController)(this)
                        }
                    }


                }
                // Narrow 25x80dp tap target on the left, centred vertically. A tap hides the EPG
                // if it is showing and enables it otherwise, so this handle is the only control
                // that opens or closes the strip. Like the row, it is absent in landscape compact
                // mode.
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
                                    liveViewModel.enableEpgChannel()
                                }
                            }
                        ),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The visible part of the handle: a white pill 5dp wide and 60dp tall with
                    // rounded corners.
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

            // Channel-list panel, driven by isChannelListShowed from the view model. The default
            // horizontal slide moves in from the left by half the panel's width: the 480dp panel
            // starts 240dp to the left while it fades in.
            AnimatedVisibility(
                visible = isChannelListShowed,
                enter = fadeIn() + slideInHorizontally(),
                exit = fadeOut() + slideOutHorizontally()
            ) {
                // A 480x450dp area whose gradient goes from transparent on the left to
                // BackgroundMolecula at 55% alpha on the right. This darkens the side where the
                // 300dp list sits.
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
                    // Uses the listState supplied by the caller, so the scroll position survives
                    // while the panel is hidden and the caller can scroll it. ChannelListBuilder
                    // receives the channels, the selected index and the isGoBack flag as State
                    // objects that always hold the latest collected values.
                    LazyColumn(
                        state = listState,
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .width(300.dp),
                        content = ChannelListBuilder(
                            rememberUpdatedState(channelList), listState, liveViewModel, isTablet,
                            rememberUpdatedState(selectedChannelIndex), rememberUpdatedState(isGoBack)
                        )
                    )
                }
            }

            // Language panel in the bottom-start corner, padded by the sizes chosen above from
            // fullscreen and grabable so that it lines up over the language button.
            AnimatedVisibility(
                visible = isLanguageSelectorDisplayed,
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = paddingStartSize, bottom = paddingBottomSize),
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // Nothing is drawn when the language list is empty, even if the view model says
                // the selector is displayed. LanguageSelectorPanel returns a builder that is
                // applied to this AnimatedVisibility scope.
                if (languageSelector.isNotEmpty()) {
                    LanguageSelectorPanel(
                        rememberUpdatedState(languageSelector), rememberUpdatedState(selectedLanguageIndex),
                        liveViewModel, resetTimerControls
                    )(this)
                }


            }

        }
    }
}

// Bottom control bar of the live player, in its fullscreen and compact forms.
@OptIn(ExperimentalAnimationApi::class)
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
    // myList chooses both the list icon and whether a tap calls removeList or addList.
    // currentProgramId identifies the program that go-back and the list calls act on.
    val myList by liveViewModel.myList.collectAsStateWithLifecycle()
    val currentProgramId by liveViewModel.currentProgramId.collectAsStateWithLifecycle()
    // The EPG is read from the view model's state with a cast to EpgByChannelState. canGoBack
    // follows grabable, the same flag that widens the language panel's padding in
    // PlayerControlsLive.
    val epg = (liveViewModel.getEpgByChannelState.value as EpgByChannelState).epgByChannelResponse.epg
    val canGoBack = epg.grabable
    // canSelectLanguage decides whether the language button exists. isLanguageSelectorDisplayed
    // drives both its icon and which of the disable or enable calls a tap makes.
    val canSelectLanguage by liveViewModel.canSelectLanguage.collectAsStateWithLifecycle()
    val isLanguageSelectorDisplayed by liveViewModel.isLanguageSelectorDisplayed.collectAsStateWithLifecycle()



    // The fullscreen layout has two groups spread apart. On the left are go-back, my list, mute
    // and language. On the right are favourite and exit fullscreen. The else branch builds the
    // compact layout.
    if(isFullScreen){
        Row(
            modifier = modifier.padding(horizontal = 40.dp, vertical = 20.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(horizontalArrangement = Arrangement.spacedBy(5.dp), verticalAlignment = Alignment.CenterVertically) {

                // When the EPG is grabable, go-back and my-list buttons come before mute.
                // Otherwise only mute is drawn, so mute appears in both branches at the same size.
                if(canGoBack){
                    Box(
                        Modifier
                            .size(40.dp)
                            .padding(5.dp)
                            .noRippleClickable {
                                // goBack runs first, then the isGoBack flag is set.
                                // PlayerControlsLive passes that flag to ChannelListBuilder. The
                                // hide timer is restarted last.
                                liveViewModel.goBack(0,currentProgramId ,navigationController)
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
                                resetTimerControls()
                                // The tap decides add or remove from the myList value collected in
                                // the last composition. The icon also differs in size: 30dp for
                                // remove and 27dp for add.
                                if(myList){
                                    liveViewModel.removeList(0,currentProgramId)
                                }else{
                                    liveViewModel.addList(0,currentProgramId)
                                }

                            }
                    ) {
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
                                // Mute is toggled in the view model. The icon follows the
                                // isPlayerMuted parameter, which the caller supplies, not this
                                // view model call directly.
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

                // Toggles the language panel that PlayerControlsLive draws in its bottom-start
                // corner, then restarts the hide timer.
                if(canSelectLanguage){
                    Box(
                        Modifier
                            .size(40.dp)
                            .padding(5.dp)
                            .noRippleClickable {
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
                // The exit-fullscreen button is shown on any tablet, and on phones only while
                // isRotationEnabled is false. Each click leaves fullscreen, restarts the timer and
                // closes the channel list. The list's opening icon exists only in fullscreen, so
                // it would otherwise stay open without a way to reach its toggle.
                if(isTablet){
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
                // The phone version of the same exit action. isRotationEnabled is read through
                // .value during composition, so a change to it recomposes this bar.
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
        // The compact layout has a left group with mute (except in landscape compact), language
        // and, on a landscape tablet, channel info. The right group holds mute and favourite on a
        // landscape tablet, followed by enter fullscreen.
        Row(
            modifier = modifier.padding(10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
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
                    // Channel logo, name and current title, taken from changeChannelState. Each
                    // text is limited to one line with an ellipsis so the row keeps its height.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        ChannelImage(url = changeChannelState.changeChannelResponse.infoCanal.logo_canal, modifier = Modifier)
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
                            // The title is left out while the channel change is still loading, so
                            // only the logo and name are shown until the response arrives.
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
            Row(
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ){
                // Only show these controls in tablet rotated mode
                if(isTablet && isTabletRotated){
                    // On a landscape tablet in compact mode, mute sits here next to favourite
                    // instead of in the left group.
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

                    FavButton(
                        isFav = isFav,
                        onClick = {
                            liveViewModel.toggleFavoriteChange(changeChannelState.changeChannelResponse.infoCanal.id_canal)
                            resetTimerControls()

                        },
                        modifier = Modifier.size(30.dp)
                    )
                }

                // The enter-fullscreen buttons use the same tablet and rotation rules as the exit
                // buttons. They do not call disableChannelList, because the list cannot be opened
                // from compact mode.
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

/**
 * Covers the player with a translucent panel showing the channel poster, title and synopsis.
 * Tapping anywhere on it calls the handler from CloseInfoAction. It fades with isVisible in the
 * same way as PlayerControlsLive. Fullscreen widens the side padding from 10dp to 150dp and
 * enlarges the synopsis text.
 */
@Composable
fun InfoOverlayLive(
    modifier: Modifier = Modifier,
    isVisible: () -> Boolean,
    changeChannelState: ChangeChannelState,
    liveViewModel: LiveViewModel,
    isFullScreen: Boolean
) {
    // The cached visibility changes only when the result of isVisible() changes, because that
    // result is the key of this remember.
    val visible = remember(isVisible()) {
        isVisible()
    }

    AnimatedVisibility(
        modifier = modifier,
        visible = visible,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // Coil's rememberAsyncImagePainter loads imagenUrl in the background. Because it sits
        // inside the AnimatedVisibility content, the painter exists only while the panel is
        // composed.
        val imageCanal: Painter =
            rememberAsyncImagePainter(model = changeChannelState.changeChannelResponse.infoCanal.imagenUrl)
        // A 60% black scrim fills the whole area. Its clickable makes any tap on the panel close
        // the information view.
        Box(
            modifier = Modifier
                .background(
                    color = Color.Black.copy(alpha = 0.6f)
                )
                .fillMaxSize()
                .clickable(
                    onClick = CloseInfoAction(liveViewModel)),
            contentAlignment = Alignment.TopStart

        ) {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = if (isFullScreen) 150.dp else 10.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = imageCanal,
                    contentDescription = "PosterImage",
                    modifier = Modifier.size(120.dp)
                )
                CustomSpacer(
                    modifier = Modifier.size(10.dp)
                )
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = changeChannelState.changeChannelResponse.infoCanal.titulo,
                        color = Color.White,
                        fontSize = 20.scaledSp(),
                        fontFamily = nunitosansbold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    CustomSpacer(
                        modifier = Modifier.size(10.dp)
                    )
                    // The synopsis uses 16 scaled sp in fullscreen and 12 otherwise. It is capped
                    // at ten lines, with an ellipsis after that.
                    Text(
                        text = changeChannelState.changeChannelResponse.infoCanal.sinopsis,
                        color = Color.White,
                        fontSize = if (isFullScreen) 16.scaledSp() else 12.scaledSp(),
                        fontFamily = nunitosans,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 10
                    )
                }
            }
        }
    }
}
