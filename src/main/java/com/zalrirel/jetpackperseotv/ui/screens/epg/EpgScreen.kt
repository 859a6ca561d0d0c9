/*
 * Renders the TV programme guide: a header, a date button, a search field that acts as a button, a
 * channel selector and a pager of per-channel programme lists, all driven by EpgViewModel state.
 * EpgScreen reads the view model's states and flows, keeps the selected channel index both in
 * saveable local state and in the view model, and moves the channel tabs, the channel grid, the
 * outer list state and the pager to that same index together. A flag in the view model switches
 * between horizontal channel tabs and a vertical channel grid, with matching offset and fade
 * animations. ItemRowPrograma draws one programme row, and the two date picker composables open a
 * dialog whose picked day is passed back through onDateClicked, limited by a validator built from
 * the guide state.
 */
package com.zalrirel.jetpackperseotv.ui.screens.epg

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayCircleOutline
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.zalrirel.common.domain.model.Programa
import com.zalrirel.common.extension.formatDate
import com.zalrirel.jetpackperseotv.R
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.calendar.component.Calendar
import com.zalrirel.jetpackperseotv.ui.MyEventListener
import com.zalrirel.jetpackperseotv.ui.componentes.CustomSpacer
import com.zalrirel.jetpackperseotv.ui.componentes.InternetImage
import com.zalrirel.jetpackperseotv.ui.componentes.InternetImage2
import com.zalrirel.jetpackperseotv.ui.componentes.LoginIcon
import com.zalrirel.jetpackperseotv.ui.molecula.ErrorDialog
import com.zalrirel.jetpackperseotv.ui.molecula.LoadingScreen
import com.zalrirel.jetpackperseotv.ui.screens.login.LoginResources
import com.zalrirel.jetpackperseotv.ui.screens.myList.NoContentMyListScreen
import com.zalrirel.jetpackperseotv.ui.theme.montserrat
import com.zalrirel.jetpackperseotv.ui.theme.nunitosans
import com.zalrirel.jetpackperseotv.ui.theme.scaledSp
import com.zalrirel.jetpackperseotv.utils.noRippleClickable
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.vanpra.composematerialdialogs.MaterialDialog
import com.vanpra.composematerialdialogs.datetime.date.DatePickerDefaults
import com.vanpra.composematerialdialogs.datetime.date.datepicker
import java.time.LocalDate
import java.util.ArrayList
import kotlinx.coroutines.launch

/**
 * Shared list of half-hour time labels, held at file level so every EpgScreen composition writes
 * into the same list; setHoras refills it.
 */
private val horas: MutableList<String> = ArrayList()

/**
 * Fills horas with 48 labels, two per hour from 00 to 23: minute index m of 0 or 1 becomes 00 or
 * 30, so h = 9 with m = 1 gives "09:30", and the last entry is "23:30".
 */
private fun setHoras() {
    // Clearing first keeps the list at 48 entries, because EpgScreen calls this on every
    // recomposition; without it each pass would append another 48 labels.
    horas.clear()
    // Genera las horas en formato HH:00 y HH:30
    for (h in 0..23) {
        for (m in 0..1) {
            // %02d pads each part to two digits, so hour 7 with m = 0 becomes "07:00" rather than
            // "7:0".
            val hora = String.format("%02d:%02d", h, m * 30)
            horas.add(hora)
        }
    }
}

/**
 * Builds the guide screen from EpgViewModel state; isTablet switches widths, grid columns and font
 * sizes, and navHostController is handed on for search and programme navigation.
 */
@Composable
fun EpgScreen(navHostController: NavHostController, model: EpgViewModel = hiltViewModel(), isTablet: Boolean) {
    // Read during composition, so the screen redraws when the view model replaces epgState; its
    // isLoading and epgResponse choose between the loading screen, the guide and the empty screen.
    val state = model.epgState.value
    setHoras()
    // The pager and the outer list state share the selected channel index; every channel change
    // below scrolls both, so they stay on the same position.
    val pagerState = rememberPagerState()
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    // Collected with lifecycle awareness, so these flows are only collected while the screen's
    // lifecycle is at least STARTED.
    val query by model.query.collectAsStateWithLifecycle()
    val localDate by model.localDate.collectAsStateWithLifecycle()
    val isEpgDeployed by model.isEpgDeployed.collectAsStateWithLifecycle()
    val channel = model.epgChannel.value
    // Selected channel index that survives configuration changes; it draws the grid border, sets
    // the grid's first scroll position, and is mirrored into the view model through
    // saveCurrentChannelIndex.
    val indexguardado = rememberSaveable { mutableStateOf(0) }
    val channelDisposed by model.updateChannel.collectAsStateWithLifecycle()
    // Kept as a State object rather than delegated, so EpgProgramListContent receives the state
    // itself and reads its current value when it needs it.
    val scrollToIndex = model.scrollToIndex.collectAsStateWithLifecycle()
    val isError by model.isError.collectAsStateWithLifecycle()
    val error by model.errorMessage.collectAsStateWithLifecycle()
    var sizeLista by rememberSaveable { mutableStateOf(0f) }
    // Remembered, so getNavigation runs once while this screen stays in composition instead of on
    // every recomposition.
    val navigation = remember {
        model.getNavigation(navHostController)
    }
    // Reassigned from isTablet on each composition: tablets give the search field half of the
    // remaining row width (0.5f), phones the full remaining width (1f).
    sizeLista = if (isTablet) 0.5f else 1f
    // Tablets fit as many 195 dp columns as the width allows, while phones always get exactly
    // three columns of channel cells.
    val cells = if (isTablet) GridCells.Adaptive(195.dp) else GridCells.Fixed(3)

    // On each resume, the guide is reloaded for the current localDate, but only when a saved
    // preference asks for it and no load is already running.
    MyEventListener(onEvent = {
        when (it) {
            Lifecycle.Event.ON_RESUME -> {
                if (!state.isLoading && JetpackPerseoTV.prefs.epgNeedsUpdate) {
                    EpgDateSelected(model)(localDate)
                    // Clearing the flag after starting the reload stops later resumes from
                    // reloading again until something sets the flag back to true.
                    JetpackPerseoTV.prefs.saveEpgNeedsUpdate(false)
                }
            }

            else -> {}
        }
    })

    // When the view model signals a channel update, the whole screen returns to the first channel;
    // the final updateChannel(false) removes this branch from composition, so the next true signal
    // enters it anew and the effect runs again.
    if (channelDisposed) {
        // Keyed on Unit, the effect runs once each time this branch enters composition, not on
        // every recomposition while the flag stays true.
        LaunchedEffect(key1 = Unit) {
            // The local and view model indices are reset before any scrolling, so the grid border
            // and the saved index already point at channel 0 when the list and pager move.
            indexguardado.value = 0
            model.saveCurrentChannelIndex(0)
            listState.requestScrollToItem(0)
            pagerState.scrollToPage(0)
            // Only after the pager reaches page 0 is the view model's channel reset, and
            // scrollToIndex is set to true; that state is what EpgProgramListContent receives as
            // scrollToIndex.
            model.resetEpgChannel()
            model.scrollToIndex(true)
            // Cleared last, after every suspending scroll has finished, because clearing it
            // earlier would remove this effect from composition and cancel the steps still
            // waiting.
            model.updateChannel(false)
        }
    }

    // Animación para la Lista Horizontal
    val listaHorizontalOffsetY by animateDpAsState(
        targetValue = if (isEpgDeployed) 200.dp else 0.dp,
        animationSpec = tween(250)
    )

    // The tabs slide 200 dp down and fade to 0 while the grid is deployed; the grid values below
    // run the opposite way, and all four share the same 250 ms tween, so they move together.
    val listaHorizontalAlpha by animateFloatAsState(
        targetValue = if (isEpgDeployed) 0f else 1f, // Desaparece cuando se despliega
        animationSpec = tween(250)
    )

    // Animación para el Grid Vertical
    val gridVerticalOffsetY by animateDpAsState(
        targetValue = if (isEpgDeployed) 0.dp else 200.dp,
        animationSpec = tween(250)
    )

    // Grid cells start 200 dp lower and fully transparent, then rise to offset 0 and full opacity
    // as the grid opens.
    val gridVerticalAlpha by animateFloatAsState(
        targetValue = if (isEpgDeployed) 1f else 0f, // Aparece cuando se despliega
        animationSpec = tween(250)
    )

    // While epgState reports loading, only the loading screen is shown; otherwise the header is
    // always drawn, and the guide body appears only when epg has entries.
    Scaffold(
        backgroundColor = colorResource(R.color.appbackground2),
        content = {
            when {
                state.isLoading -> {
                    LoadingScreen()
                }

                else -> {
                    // The logo and title header is drawn whenever loading has finished, even when
                    // there are no channels.
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(5.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier.padding(top = 10.dp)
                        ) {
                            LoginIcon(LoginResources.MyColor.platformLogo, 40)
                            // Falls back to the fixed Spanish title when the language response has
                            // no epg title.
                            Text(
                                text = JetpackPerseoTV.languageResponse.epg?.title ?: "Guia TV",
                                color = Color.White,
                                fontSize = 20.scaledSp(),
                                fontWeight = FontWeight.W600,
                                fontFamily = montserrat
                            )
                        }

                        // Everything below, including the tabs, grid and pager, indexes into
                        // epgResponse.epg, so an empty list shows NoContentMyListScreen in their
                        // place.
                        if (state.epgResponse.epg.isNotEmpty()) {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = 22.dp, top = 10.dp, end = 22.dp),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.SpaceBetween
                            ) {
                                // The button shows localDate through formatDate, and a picked day
                                // is handed to EpgDateSelected for the view model.
                                NewDatePickerCustom(
                                    formattedDate = localDate.formatDate,
                                    state = state,
                                    isTablet = isTablet
                                ) {
                                    // Date changes reload from index 0 for the newly picked day.
                                    EpgDateSelected(model)(it)
                                }
                                CustomSpacer(modifier = Modifier.size(60.dp))

                                // Works as a search button: disabled and read-only, so it never
                                // takes focus or text, with disabled colors set equal to the
                                // enabled ones so it does not look greyed out; the
                                // noRippleClickable modifier handles the tap.
                                TextField(
                                    value = "",
                                    onValueChange = {},
                                    modifier = Modifier
                                        .fillMaxWidth(sizeLista)
                                        .noRippleClickable {
                                            // EpgSearchClick builds a click action from the model
                                            // and the navigation controller, and the trailing ()
                                            // runs that action at once.
                                            EpgSearchClick(model, navHostController)()
                                        },
                                    enabled = false,
                                    readOnly = true,
                                    placeholder = {
                                        Text(text = "Buscar")
                                    },
                                    leadingIcon = {
                                        Icon(
                                            imageVector = Icons.Filled.Search,
                                            contentDescription = ""
                                        )
                                    },
                                    shape = RoundedCornerShape(16.dp),
                                    colors = TextFieldDefaults.textFieldColors(
                                        textColor = colorResource(id = R.color.white_neutro),
                                        backgroundColor = colorResource(id = R.color.background_2),
                                        trailingIconColor = colorResource(id = R.color.white_neutro),
                                        leadingIconColor = colorResource(id = R.color.white_neutro),
                                        focusedIndicatorColor = Color.Transparent,
                                        unfocusedIndicatorColor = Color.Transparent,
                                        disabledIndicatorColor = Color.Transparent,
                                        placeholderColor = colorResource(id = R.color.white_neutro),
                                        disabledPlaceholderColor = colorResource(id = R.color.white_neutro)
                                    ),
                                )
                            }

                            // The tab row is composed only while the grid is collapsed, so tabs
                            // and grid are never on screen together.
                            if (!isEpgDeployed) {
                                // The highlighted tab follows the pager's current page, not
                                // indexguardado, so it changes only after the pager has scrolled;
                                // getOrNull in the indicator draws nothing instead of throwing
                                // when currentPage has no matching tab.
                                TabRow(
                                    selectedTabIndex = pagerState.currentPage,
                                    backgroundColor = Color.Transparent,
                                    modifier = Modifier
                                        .padding(top = 10.dp)
                                        .background(Color.Transparent)
                                        .offset(y = listaHorizontalOffsetY) // Aplicar animación verticalmente
                                        .graphicsLayer(alpha = listaHorizontalAlpha), // Animación de opacidad
                                    indicator = { tabPositions ->
                                        tabPositions.getOrNull(pagerState.currentPage)?.let { position ->
                                            TabRowDefaults.Indicator(
                                                modifier = Modifier.tabIndicatorOffset(position),
                                                color = LoginResources.MyColor.platformColor
                                            )
                                        }
                                    },
                                    divider = {},
                                ) {
                                    // One tab per channel entry, labelled with that entry's channel.
                                    state.epgResponse.epg.forEachIndexed { index, _ ->
                                        Tab(
                                            selected = pagerState.currentPage == index,
                                            onClick = {
                                                indexguardado.value = index
                                                model.saveCurrentChannelIndex(index)
                                                coroutineScope.launch {
                                                    // Runs in a coroutine because the scrolls suspend;
                                                    // the outer list moves first, then the pager
                                                    // switches pages, so tapping the fourth tab moves
                                                    // both to index 3.
                                                    listState.requestScrollToItem(index)
                                                    pagerState.scrollToPage(index)
                                                }
                                            }
                                        ) {
                                            // The label comes from the entry at the same index, so
                                            // tab i always names pager page i.
                                            Text(
                                                text = state.epgResponse.epg[index].canal,
                                                color = Color.White,
                                                fontSize = if (isTablet) 14.scaledSp() else 12.scaledSp()
                                            )
                                        }
                                    }
                                }
                            }
                            CustomSpacer(Modifier.size(10.dp))

                            // Ícono animado (rotación de la flecha)
                            val arrowRotation by animateFloatAsState(
                                targetValue = if (isEpgDeployed) 0f else 180f,
                            )

                            // The arrow is rotated 180 degrees while the grid is collapsed and 0
                            // degrees when it is open, using the default animation spec; tapping
                            // it flips isEpgDeployed in the view model, and that flag drives every
                            // animation above.
                            Icon(
                                painter = painterResource(id = R.drawable.arrow),
                                contentDescription = "Arrow",
                                modifier = Modifier
                                    .graphicsLayer(rotationZ = arrowRotation)
                                    .size(20.dp)
                                    .noRippleClickable {
                                        // Tapping the arrow opens or closes the channel grid.
                                        model.toggleIsEpgDeployed()
                                    },
                                tint = Color.White
                            )

                            if (isEpgDeployed) {
                                // A new grid state is created each time the grid enters
                                // composition, because this block leaves composition whenever the
                                // grid collapses.
                                val gridState = rememberLazyGridState()
                                // Keyed on that new grid state, this runs once per opening and
                                // scrolls to the saved channel, so reopening with channel 12
                                // selected starts with that cell in view.
                                LaunchedEffect(gridState) {
                                    gridState.scrollToItem(indexguardado.value)
                                }
                                // Each cell is a fixed-height bordered box, and picking a channel
                                // is its only interaction.
                                LazyVerticalGrid(
                                    modifier = Modifier.padding(start = 20.dp, top = 10.dp, end = 20.dp),
                                    columns = cells,
                                    state = gridState
                                ) {
                                    // One cell per epg entry, so the cell index equals the tab
                                    // index and the pager page; the selected cell gets a 2 dp
                                    // platform-color border, and every other cell gets a
                                    // zero-width transparent one.
                                    items(state.epgResponse.epg.size) { index ->
                                        Box(
                                            modifier = Modifier
                                                .offset(y = gridVerticalOffsetY)
                                                .graphicsLayer(alpha = gridVerticalAlpha)
                                                .height(if (isTablet) 60.dp else 50.dp)
                                                .border(
                                                    width = if (indexguardado.value == index) 2.dp else 0.dp,
                                                    color = if (indexguardado.value == index) LoginResources.MyColor.platformColor else Color.Transparent
                                                )
                                                .noRippleClickable {
                                                    // The same selection steps as a tab tap, except that
                                                    // here the pager scrolls before the outer list.
                                                    indexguardado.value = index
                                                    model.saveCurrentChannelIndex(index)
                                                    coroutineScope.launch {
                                                        pagerState.scrollToPage(index)
                                                        listState.requestScrollToItem(index)
                                                    }
                                                }
                                        )
                                    }
                                }
                            }

                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = 20.dp, top = 10.dp),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                // The heading for the current channel: the placeholder is replaced
                                // by an empty string and the channel name is put in front, so the
                                // template "##channel_name## today" with channel "Canal 5" reads
                                // "Canal 5 today"; with no template, the fixed Spanish fallback
                                // follows the name, and the name always comes from epgChannel
                                // rather than the pager page.
                                Text(
                                    text = JetpackPerseoTV.languageResponse.live?.programList?.replace(
                                        "##channel_name##",
                                        ""
                                    )?.let { channel.canal + it } ?: "${channel.canal} el día de hoy",
                                    color = Color.White,
                                    fontSize = 14.scaledSp(),
                                    fontWeight = FontWeight.W600,
                                    fontFamily = montserrat
                                )
                            }

                            // PAGER
                            HorizontalPager(
                                count = state.epgResponse.epg.size,
                                modifier = Modifier.fillMaxSize(),
                                state = pagerState,
                                verticalAlignment = Alignment.Top,
                                userScrollEnabled = false
                            ) { indice ->
                                val programaList = remember(state) { mutableStateOf(state.epgResponse.epg[indice].programa) }
                                // The pager has one page per epg entry and ignores swipes
                                // (userScrollEnabled is false), so pages change only through the
                                // tab, grid and reset handlers; programaList above is re-created
                                // whenever state changes, so a reload shows the new programmes for
                                // page indice, and each page keeps its own list state here.
                                val programListState = rememberLazyListState()
                                LazyColumn(
                                    state = programListState,
                                    verticalArrangement = Arrangement.spacedBy(10.dp),
                                    contentPadding = PaddingValues(start = 20.dp, top = 10.dp, end = 20.dp, bottom = 20.dp)
                                ) {
                                    // EpgProgramListContent returns a function that takes the
                                    // LazyListScope; calling it with this places its items in this
                                    // column, and it receives the page index, the shared
                                    // scrollToIndex state and this page's list state.
                                    EpgProgramListContent(
                                        programaList, model, state, indice, isTablet, scrollToIndex,
                                        coroutineScope, programListState, navHostController
                                    )(this)
                                }
                            }
                        } else {
                            NoContentMyListScreen()
                        }
                    }
                }
            }
        },
    )

    // Drawn outside the Scaffold, so it can appear over the loading screen as well; all three
    // callbacks call toggleError, so each dialog action is handled the same way.
    if (isError) {
        ErrorDialog(
            error,
            {
                model.toggleError()
            },
            {
                model.toggleError()
            },
            {
                model.toggleError()
            }
        )
    }
}

/**
 * Draws one programme row with image, title, optional play icon, genre, duration, time span and,
 * for the selected row, a progress bar; a tap hands the programme to onItemClicked, and
 * epgViewModel is used only to read the current time.
 */
@Composable
fun ItemRowPrograma(
    programa: Programa,
    epgViewModel: EpgViewModel,
    grabable: Boolean,
    reproducible: Boolean,
    habilitado: Boolean,
    isSelected: Boolean,
    isTablet: Boolean,
    onItemClicked: (Programa) -> Unit
) {
    // The row has a fixed 113 dp height, matching the image box, and selection adds a 3 dp border
    // in the platform color.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.background_2))
            .height(113.dp)
            .border(
                width = if (isSelected) 3.dp else 0.dp,
                color = if (isSelected) LoginResources.MyColor.platformColor else Color.Transparent,
            )
            .noRippleClickable {
                onItemClicked(programa)
            },
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .width(75.dp)
                .height(113.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // When the programme image is exactly the fixed default address compared here, the
            // channel logo is shown through InternetImage2; any other address is loaded as the
            // programme's own image.
            if (programa.img == "https://cdn01.example/DEFAULT/default_contenido.png") {
                InternetImage2(programa.logo_canal, modifier = Modifier.fillMaxSize())
            } else {
                InternetImage(programa.img, modifier = Modifier.fillMaxSize())
            }
        }

        Column(
            Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The title takes weight 1 and is cut to one line with an ellipsis, so a long name
                // cannot push the play icon out of the row.
                Text(
                    modifier = Modifier
                        .weight(1f)
                        .padding(top = 10.dp, end = 30.dp),
                    text = programa.programa,
                    color = Color.White,
                    fontSize = 16.scaledSp(),
                    fontWeight = FontWeight.Bold,
                    fontFamily = montserrat,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )

                CustomSpacer(Modifier.size(10.dp))

                // The play icon appears only when the programme is playable, recordable and
                // enabled at the same time; any false flag hides it.
                if (reproducible && grabable && habilitado) {
                    // Weight 0.1 on tablets and 0.2 on phones, set against the title's 1, gives
                    // the icon about 9% or 17% of the width left after the fixed spacer.
                    Icon(
                        modifier = Modifier
                            .size(if (isTablet) 32.dp else 30.dp)
                            .weight(if (isTablet) 0.1f else 0.2f)
                            .padding(
                                start = if (isTablet) 20.dp else 0.dp,
                                top = if (isTablet) 5.dp else 10.dp,
                                end = if (isTablet) 0.dp else 5.dp
                            ),
                        tint = Color.White,
                        imageVector = Icons.Filled.PlayCircleOutline,
                        contentDescription = "")
                }
            }

            CustomSpacer(Modifier.size(10.dp))

            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = programa.genero,
                    color = Color.White,
                    fontSize = 14.scaledSp(),
                    fontWeight = FontWeight.Light,
                    fontFamily = nunitosans,
                    textDecoration = TextDecoration.Underline,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // duracion is shown as given with a min suffix, so 45 becomes "Duración: 45 min".
                Text(
                    text = "Duración: ${programa.duracion} min",
                    color = Color.White,
                    fontSize = 14.scaledSp(),
                    fontWeight = FontWeight.Light,
                    fontFamily = nunitosans,
                )
            }

            Row(
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(end = 10.dp)
                    .width(100.dp),
                verticalAlignment = Alignment.Bottom
            ) {
                Column(
                    modifier = Modifier
                        .height(50.dp)
                        .width(160.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // ini and fin are printed as given, joined by " - ".
                    Text(
                        text = "${programa.ini} - ${programa.fin}",
                        color = Color.White,
                        fontSize = 14.scaledSp(),
                        fontWeight = FontWeight.Bold,
                        fontFamily = nunitosans,
                    )

                    // Only the selected row shows the progress bar.
                    if (isSelected) {
                        CustomSpacer(Modifier.size(2.dp))
                        // A disabled slider used as a progress bar: the value is the view model's
                        // current time and the range runs from h_inicio_unix to h_final_unix, so a
                        // range of 1000..4600 with a current time of 2800 fills half the track;
                        // Slider clamps out-of-range values to the ends, and the transparent thumb
                        // leaves only the filled track visible.
                        Slider(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 10.dp),
                            value = epgViewModel.getCurrentTimeMilis().toFloat(),
                            onValueChange = {},
                            enabled = false,
                            valueRange = programa.h_inicio_unix.toFloat()..programa.h_final_unix.toFloat(),
                            colors = SliderDefaults.colors(
                                disabledThumbColor = Color.Transparent,
                                disabledActiveTrackColor = LoginResources.MyColor.platformColor
                            )
                        )
                    }
                }
            }
        }
    }
}

/**
 * Date button that opens a date picker starting at localDate; only days accepted by
 * DatePickerValidDate can be picked.
 */
@Composable
fun DatePickerCustom(
    formattedDate: String,
    state: EpgState,
    localDate: LocalDate,
    onDateClicked: (LocalDate) -> Unit
) {
    // Remembered so the dialog's open state survives recomposition; show() in the click handler
    // opens the dialog built below.
    val dateDialogState = remember { MaterialDialog() }
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            Modifier
                .width(124.dp)
                .height(56.dp)
                .noRippleClickable {
                    dateDialogState.show()
                }
                .background(colorResource(id = R.color.background_2), RoundedCornerShape(5.dp)),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = formattedDate,
                color = Color.White,
                fontSize = 16.scaledSp(),
                fontFamily = nunitosans
            )
        }

        // build sets up the dialog content here, but it appears only after show(); buttons = {}
        // leaves the dialog without action buttons.
        dateDialogState.build(
            buttons = {}
        ) {
            // The picker starts on localDate; a changed day reaches onDateClicked only when
            // DatePickerValidDate(state) returns true for it, so any other day is not reported.
            this.datepicker(
                initialDate = localDate,
                title = "Pick a Date",
                colors = DatePickerDefaults.colors(
                    headerBackgroundColor = LoginResources.MyColor.platformColor,
                    headerTextColor = Color.White,
                    activeBackgroundColor = LoginResources.MyColor.platformColor
                ),
                onDateChange = {
                    if (DatePickerValidDate(state)(it)) onDateClicked(it)
                }
            )
        }
    }
}

/**
 * Same button as DatePickerCustom but opens the app's Calendar; NewDatePickerSelectable is used
 * to decide which days are selectable.
 */
@Composable
fun NewDatePickerCustom(
    formattedDate: String,
    state: EpgState,
    isTablet: Boolean,
    onDateClicked: (LocalDate) -> Unit
) {
    // The same remembered dialog pattern as in DatePickerCustom, opened by the tap on the box
    // below.
    val dateDialogState = remember { MaterialDialog() }
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The box aligns its content TopStart, but the date label overrides that with its own
        // Center alignment.
        Box(
            Modifier
                .width(124.dp)
                .height(56.dp)
                .noRippleClickable {
                    dateDialogState.show()
                }
                .background(colorResource(id = R.color.background_2), RoundedCornerShape(5.dp)),
            contentAlignment = Alignment.TopStart,
        ) {
            Text(
                text = formattedDate,
                modifier = Modifier.align(Alignment.Center),
                color = Color.White,
                fontSize = 16.scaledSp(),
            )
        }
        // The helper functions build all three Calendar callbacks: the click handler wraps
        // onDateClicked, the day validator is built from state, and the cancel handler receives
        // this same dialog state.
        dateDialogState.build {
            Calendar(
                isTablet = isTablet,
                onClick = NewDatePickerDateClick(onDateClicked),
                allowedDateValidator = NewDatePickerSelectable(state),
                onCancel = NewDatePickerDismiss(dateDialogState))
        }
    }
}
