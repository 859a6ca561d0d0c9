/*
 * Draws the tablet video-on-demand screen: a centred platform logo and section title, an optional
 * progress bar, and then one or two catalogues. When the AMC preference flag is set, a tab row
 * drives a horizontal pager that shows either the general catalogue or the AMC catalogue.
 * Otherwise only the general catalogue is shown. Each catalogue appears through BodyVodTablet when
 * its state holds items, or through NoContentMyListScreen when it is empty. The movie lists come
 * from the view model's flows, and the tab row and pager share one pager state.
 */
package com.zalrirel.jetpackperseotv.ui.screens.vod

import com.google.accompanist.pager.ExperimentalPagerApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LinearProgressIndicator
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.zalrirel.jetpackperseotv.R
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.ui.componentes.LoginIcon
import com.zalrirel.jetpackperseotv.ui.screens.extendedInfo.CustomTab
import com.zalrirel.jetpackperseotv.ui.screens.login.LoginResources
import com.zalrirel.jetpackperseotv.ui.screens.myList.NoContentMyListScreen
import com.zalrirel.jetpackperseotv.ui.theme.montserratbold
import com.zalrirel.jetpackperseotv.ui.theme.scaledSp
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.pagerTabIndicatorOffset
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.launch

/**
 * Composable entry point. The parent supplies both catalogue states and the reload flag, so this
 * function only lays them out and never fetches data itself.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun VodScreenTablet(
    vodViewModel: VodViewModel,
    getVodState: VodState,
    getAmcVodState: VodState,
    reloadVod: Boolean,
    navigationController: NavHostController,
    isTablet: Boolean
) {
    // The tab titles are remembered once, using the fifth menu label or "A la carta" as the first
    // title and "AMC" as the second. Their order sets the page indexes, so page 0 is the general
    // catalogue and page 1 is AMC.
    var tabList by remember {
        mutableStateOf(
            listOf(
                JetpackPerseoTV.languageResponse.core?.menu?.get(4)?.label ?: "A la carta",
                "AMC"
            )
        )
    }

    // The tab row and the pager share this state. The selected tab and the indicator position both
    // follow currentPage.
    val pagerState = rememberPagerState()
    // The tab clicks need this scope because animateScrollToPage is a suspend function and cannot
    // run directly in an onClick lambda.
    val coroutineScope = rememberCoroutineScope()

    // Collecting with lifecycle awareness stops the flow collection while the screen is below the
    // started state. Each list is handed to the matching BodyVodTablet.
    val moviesVod by vodViewModel.moviesVod.collectAsStateWithLifecycle()
    val moviesAMC by vodViewModel.moviesAMC.collectAsStateWithLifecycle()
    // The header title uses the same label lookup and fallback as the first tab, so the header and
    // tab text match.
    val location = JetpackPerseoTV.languageResponse.core?.menu?.get(4)?.label ?: "A la carta"

    // Children stack from the top in this order: header, optional progress bar, then either the
    // tabbed pager or the single catalogue.
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start) {

            // A full-width box is needed so that the inner row can be aligned to its centre, since
            // the outer Row only arranges from the start.
            Box(
                modifier = Modifier
                    .fillMaxWidth()) {

                Row(modifier = Modifier.align(Alignment.Center),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(5.dp)){
                    LoginIcon(url =  LoginResources.MyColor.platformLogo,size = 40)
                    Text(
                        text = location,
                        color = Color.White,
                        fontSize = 20.scaledSp(),
                        fontFamily = montserratbold,
                    )
                }
            }

        }

        // The bar is indeterminate because no progress value is passed. It only shows while the
        // parent reports a reload, and it pushes the content below it down.
        if (reloadVod) {
            LinearProgressIndicator(
                modifier = Modifier.fillMaxWidth(),
                color = LoginResources.MyColor.platformColor
            )
        }

        // This preference decides the whole layout below. When it is true, the tabs and the pager
        // are used. When it is false, the tabs are skipped and only the general catalogue is
        // drawn.
        if(JetpackPerseoTV.prefs.flagAMC) {
            // The indicator slides with the pager through pagerTabIndicatorOffset. Passing an
            // empty divider removes the default line under the tabs.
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
                        val selected = pagerState.currentPage == index
                        // Both the title colour inside the lambda and the selected argument are
                        // computed from currentPage. Clicking a tab only animates the pager, and
                        // the selection then follows the new page.
                        CustomTab(
                            selected = selected,
                            onClick = {
                                coroutineScope.launch {
                                    // This is the only way to change pages, because user swiping
                                    // is turned off on the pager below.
                                    pagerState.animateScrollToPage(index)
                                }

                            },
                            selectedTextColor = Color.White,
                            unSelectedTextColor = colorResource(R.color.unselectedColor),
                            title = {
                                Text(
                                    text = title,
                                    modifier = Modifier.padding(bottom = 15.dp),
                                    color = if (pagerState.currentPage == index) Color.White else colorResource(
                                        R.color.unselectedColor
                                    ),
                                    fontSize = 18.scaledSp(),
                                    fontWeight = FontWeight.W700,
                                    fontFamily = montserratbold,
                                )
                            })
                    }
                }
            )


            // With swiping disabled, the pager acts as a tab content switcher. There is one page
            // per title, so two pages.
            HorizontalPager(
                count = tabList.size,
                modifier = Modifier
                    .fillMaxSize(),
                state = pagerState,
                verticalAlignment = Alignment.Top,
                userScrollEnabled = false,
            ) {
                // The page is chosen by comparing its title rather than its index. For example,
                // page 0 has the menu label as its title, so this branch renders there and the AMC
                // branch does not.
                if (tabList[it] == (JetpackPerseoTV.languageResponse.core?.menu?.get(4)?.label ?: "A la carta")) {
                    // An empty vod list shows the shared empty-content screen instead of an empty
                    // body.
                    if (getVodState.vodResponse.vod.isNotEmpty()) {
                        BodyVodTablet(
                            getVodState,
                            navigationController,
                            "0",
                            1,
                            vodViewModel,
                            "",
                            isTablet, moviesVod
                        )
                    } else {
                        NoContentMyListScreen()
                    }
                }

                // Only page 1 has the title "AMC". It renders the AMC state and movie list with
                // that page's own arguments.
                if (tabList[it] == "AMC") {
                    if (getAmcVodState.vodResponse.vod.isNotEmpty()) {
                        BodyVodTablet(
                            getAmcVodState,
                            navigationController,
                            "2",
                            2,
                            vodViewModel,
                            "AMC",
                            isTablet,moviesAMC
                        )
                    } else {
                        NoContentMyListScreen()
                    }
                }
            }
        }else{
            // Without the AMC flag, this repeats the general-catalogue branch from the pager, with
            // the same arguments, but without tabs.
            if (getVodState.vodResponse.vod.isNotEmpty()) {
                BodyVodTablet(
                    getVodState,
                    navigationController,
                    "0",
                    1,
                    vodViewModel,
                    "",
                    isTablet,
                    moviesVod,
                )
            } else {
                NoContentMyListScreen()
            }
        }
    }
}
