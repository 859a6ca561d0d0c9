/*
 * Draws the lower half of an extended-info screen: a tab row kept in step with a horizontal pager.
 * There is a phone layout and a tablet layout, and the tablet one adds a poster to the left. Both
 * work out their tab titles from the loaded content, using the localized vod strings in
 * JetpackPerseoTV.languageResponse with Spanish literals as the fallback. A single pager state is
 * read by the tab row and the indicator and moved by swipes or tab taps. Each page then chooses
 * its content by comparing its title with the same localized strings, so titles and page content
 * must always come from the same source.
 */
package com.zalrirel.jetpackperseotv.ui.screens.extendedInfo

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import coil.compose.rememberAsyncImagePainter
import com.zalrirel.jetpackperseotv.R
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.ui.screens.login.LoginResources
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.google.accompanist.pager.pagerTabIndicatorOffset
import kotlinx.coroutines.launch

/**
 * Phone layout. It needs extendedInfoState to hold a loaded response, because the nested seasons
 * and relatedContent lists are read directly on every composition.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun FooterInfoAmpliada(
    extendedInfoState: ExtendedInfoState,
    navigationController: NavHostController,
    extendedInfoViewModel: ExtendedInfoViewModel
) {

    // This state is reassigned on every recomposition before it is read, so the empty initial list
    // is never shown. mutableStateOf compares values structurally by default, so assigning an
    // equal list again does not invalidate the composition.
    var tabList by remember { mutableStateOf(listOf<String>()) }

    // vod may be null, in which case every title falls back to its Spanish literal.
    val vod = JetpackPerseoTV.languageResponse.vod

    // Tabs depend on whether the content has seasons or related content
    tabList =
        if (extendedInfoState.extendedInfoResponse.extendedInfo.extendedInfo.seasons.isNotEmpty()) {
            // Seasons take priority. Content with both seasons and related items gets [episodes,
            // details] and no suggestions tab. For example, one season and five related items
            // still give two tabs, with Episodes at index 0.
            listOf(vod?.episodes ?: "Episodios", vod?.details ?: "Detalles")
        } else if (extendedInfoState.extendedInfoResponse.extendedInfo.relatedContent.isNotEmpty()) {
            listOf(vod?.details ?: "Detalles", vod?.suggestions ?: "Sugerencias")
        } else {
            // With no seasons and no related content there is a single tab, so the pager below has
            // a count of 1.
            listOf(vod?.details ?: "Detalles")
        }

    // The pager starts on page 0, which is the first title in tabList. The tab row reads
    // currentPage for its selection and the pager changes it, which keeps swipes and taps in sync.
    val pagerState = rememberPagerState()
    val coroutineScope = rememberCoroutineScope()

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The indicator uses pagerTabIndicatorOffset, so it slides between tab positions while a
        // swipe is in progress instead of jumping when the page settles. The empty divider removes
        // the default line under the tabs. A tap launches animateScrollToPage on the
        // composition-scoped coroutine scope, and the bold weight follows currentPage.
        TabRow(
            selectedTabIndex = pagerState.currentPage,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp)
                .background(Color.Transparent),
            backgroundColor = Color.Transparent,
            indicator = { tabPositions ->
                TabRowDefaults.Indicator(
                    modifier = Modifier
                        .pagerTabIndicatorOffset(pagerState, tabPositions)
                        .fillMaxWidth()
                        .padding(vertical = 5.dp),
                    height = 4.dp,
                    color = LoginResources.MyColor.platformColor
                )
            },
            divider = {},
            tabs = {
                tabList.forEachIndexed { index, title ->
                    CustomTab(
                        selected = pagerState.currentPage == index,
                        onClick = {
                            coroutineScope.launch { pagerState.animateScrollToPage(index) }
                        },
                        interactionSource = MutableInteractionSource(),
                        selectedTextColor = Color.White,
                        unSelectedTextColor = colorResource(id = R.color.unselectedColor),
                        title = {
                            Text(
                                text = title,
                                fontWeight = if (pagerState.currentPage == index) FontWeight.Bold else FontWeight.Normal
                            )
                        }
                    )
                }

            }
        )

        // count matches tabList.size, so every page index maps to exactly one title.
        HorizontalPager(
            count = tabList.size,
            modifier = Modifier.fillMaxSize(),
            state = pagerState,
            verticalAlignment = Alignment.Top,
        ) { page ->

            val item = tabList[page]

            // The strings are resolved again here with the same fallbacks used to build tabList,
            // so the equality checks below match the titles that were shown.
            val vod = JetpackPerseoTV.languageResponse.vod

            val episodes = vod?.episodes ?: "Episodios"
            val suggestions = vod?.suggestions ?: "Sugerencias"
            val details = vod?.details ?: "Detalles"

            // Content is chosen by title, not by index, so the same branch works whether episodes
            // sits at index 0 or suggestions sits at index 1. If two localized titles were equal,
            // the earliest matching branch here would win.
            if (item == episodes) {

                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The episodes and suggestions pages receive the navigation controller, while
                    // the details page receives the view model instead.
                    EpisodiosView(
                        extendedInfoState = extendedInfoState,
                        navigationController = navigationController
                    )
                }
            } else if (item == suggestions) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    SugerenciasView(
                        extendedInfoState = extendedInfoState,
                        navigationController = navigationController
                    )
                }
            } else if (item == details) {
                // Only the details page wraps its content in a vertical scroll. Its scroll state
                // is remembered inside this page's composition.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // RepartoView gets both the state and the view model for the details content.
                    RepartoView(
                        extendedInfoState = extendedInfoState,
                        extendedInfoViewModel = extendedInfoViewModel
                    )

                }
            }
        }


    }
}


/**
 * Tablet layout. It builds the tabs the same way as FooterInfoAmpliada, puts a rounded poster to
 * the left of the tabbed column, and fills the pages with the tablet variants of each view.
 */
@Composable
@OptIn(ExperimentalPagerApi::class)
fun FooterInfoAmpliadaTablet(
    extendedInfoState: ExtendedInfoState,
    navigationController: NavHostController,
    extendedInfoViewModel: ExtendedInfoViewModel
) {

    // Reassigned on every recomposition before use, the same way as in the phone layout, so the
    // tabs always reflect the current extendedInfoState.
    var tabList by remember { mutableStateOf(listOf<String>()) }

    // A null vod makes every tab title fall back to its Spanish literal.
    val vod = JetpackPerseoTV.languageResponse.vod

    // Tabs depend on whether the content has seasons or related content
    tabList =
        if (extendedInfoState.extendedInfoResponse.extendedInfo.extendedInfo.seasons.isNotEmpty()) {
            // Seasons take priority over related content here too, giving [episodes, details].
            listOf(vod?.episodes ?: "Episodios", vod?.details ?: "Detalles")
        } else if (extendedInfoState.extendedInfoResponse.extendedInfo.relatedContent.isNotEmpty()) {
            listOf(vod?.details ?: "Detalles", vod?.suggestions ?: "Sugerencias")
        } else {
            // With neither seasons nor related content, only the details tab and page exist.
            listOf(vod?.details ?: "Detalles")
        }

    // Shared by the tab row and the pager below, so a tap on a tab and a swipe of the pager both
    // move the same current page.
    val pagerState = rememberPagerState()
    val coroutineScope = rememberCoroutineScope()

    // Coil loads the poster asynchronously. The painter is remembered, so recompositions with the
    // same poster model reuse the same request.
    val painter =
        rememberAsyncImagePainter(model = extendedInfoState.extendedInfoResponse.extendedInfo.extendedInfo.poster)

    // Reading the current configuration here makes the poster's size fractions below recompute
    // when the device rotates.
    val configuration = LocalConfiguration.current

    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The size fractions are relative to the Row. In portrait the poster takes half the height
        // and 30% of the width; in landscape it takes full height and 20% of the width. For
        // example, on an 1100dp-wide landscape screen the poster is 220dp wide. Clipping after
        // sizing gives the poster its 12dp rounded corners.
        Box(
            modifier = Modifier
                .fillMaxHeight(
                    if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                        0.5f
                    } else {
                        1f
                    }
                )
                .fillMaxWidth(
                    if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                        0.3f
                    } else {
                        0.2f
                    }
                )
                .clip(RoundedCornerShape(12.dp)),
            contentAlignment = Alignment.TopStart
        ) {

            // Crop fills the whole box while keeping the image's aspect ratio, cutting off
            // whatever overflows.
            Image(
                painter = painter,
                contentDescription = "imagenPrincipal",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }

        // Row measures its children in order, so fillMaxWidth here takes only the width left after
        // the poster.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth()
                .padding(start = 5.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The tabs take half of the column's width. The indicator tracks swipe progress
            // through pagerTabIndicatorOffset, and taps animate the pager to the tapped index.
            TabRow(
                selectedTabIndex = pagerState.currentPage,
                modifier = Modifier
                    .fillMaxWidth(0.5f)
                    .padding(vertical = 10.dp)
                    .background(Color.Transparent),
                backgroundColor = Color.Transparent,
                indicator = { tabPositions ->
                    TabRowDefaults.Indicator(
                        modifier = Modifier
                            .pagerTabIndicatorOffset(pagerState, tabPositions)
                            .fillMaxWidth()
                            .padding(vertical = 5.dp),
                        height = 4.dp,
                        color = LoginResources.MyColor.platformColor
                    )
                },
                divider = {},
                tabs = {
                    tabList.forEachIndexed { index, title ->
                        CustomTab(
                            selected = pagerState.currentPage == index,
                            onClick = {
                                coroutineScope.launch { pagerState.animateScrollToPage(index) }
                            },
                            interactionSource = MutableInteractionSource(),
                            selectedTextColor = Color.White,
                            unSelectedTextColor = colorResource(id = R.color.unselectedColor),
                            title = {
                                Text(
                                    text = title,
                                    fontWeight = if (pagerState.currentPage == index) FontWeight.Bold else FontWeight.Normal
                                )
                            }
                        )
                    }

                }
            )

            // The extra start padding separates the page content from the poster, and count
            // matches tabList.size.
            HorizontalPager(
                count = tabList.size,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 15.dp, end = 5.dp),
                state = pagerState,
                verticalAlignment = Alignment.Top,
            ) { page ->

                val item = tabList[page]

                // Re-resolving the strings with identical fallbacks ensures each title compares
                // equal to the one it was built from.
                val vod = JetpackPerseoTV.languageResponse.vod

                val episodes = vod?.episodes ?: "Episodios"
                val suggestions = vod?.suggestions ?: "Sugerencias"
                val details = vod?.details ?: "Detalles"

                // Titles are matched in the order episodes, suggestions, details, regardless of
                // where each sits in tabList.
                if (item == episodes) {

                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Tablet episodes view; it receives the navigation controller, as the
                        // suggestions view does.
                        EpisodiosViewTablet(
                            extendedInfoState = extendedInfoState,
                            navigationController = navigationController
                        )
                    }
                } else if (item == suggestions) {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        SugerenciasViewTablet(
                            extendedInfoState = extendedInfoState,
                            navigationController = navigationController
                        )
                    }
                } else if (item == details) {
                    // As on the phone, only the details page scrolls vertically, with its own
                    // remembered scroll state.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {

                        // The details page gets the view model rather than the navigation
                        // controller.
                        RepartoViewTablet(
                            extendedInfoState = extendedInfoState,
                            extendedInfoViewModel = extendedInfoViewModel
                        )

                    }
                }
            }


        }
    }
}
