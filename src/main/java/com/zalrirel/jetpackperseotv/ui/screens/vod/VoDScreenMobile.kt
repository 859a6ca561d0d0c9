/*
 * Renders the mobile video-on-demand screen: a centred logo-and-title header, an optional loading
 * bar, and then either one catalogue or a two-tab pager. The flagAMC preference decides between a
 * single view of getVodState and tabs that also show getAmcVodState. Tab clicks move one shared
 * PagerState through a coroutine, and the tabs, indicator and pager all read currentPage from it,
 * so they stay in step. Each page shows NoContentMyListScreen when its vod list is empty.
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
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
 * All content comes in through parameters, so the caller must recompose with new VodState values
 * for the screen to change; vodViewModel, navigationController and isTablet are only passed on to
 * BodyVodMobile.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun VodScreenMobile(
    vodViewModel: VodViewModel,
    getVodState: VodState,
    getAmcVodState: VodState,
    reloadVod: Boolean,
    navigationController: NavHostController,
    isTablet: Boolean
) {
    // Built once by remember: the first title is the menu label at index 4, or "A la carta" if any
    // step of that chain is null, and the second is "AMC". Later changes to languageResponse do
    // not rebuild this list.
    val tabList by remember {
        mutableStateOf(listOf(
            JetpackPerseoTV.languageResponse.core?.menu?.get(4)?.label ?: "A la carta",
            "AMC"
        ))
    }

    // Page 0 is the main catalogue and page 1 the AMC one, following the order of tabList.
    val pagerState = rememberPagerState()
    // Needed because animateScrollToPage suspends and onClick is not a coroutine; the scope is
    // cancelled when this composable leaves composition.
    val coroutineScope = rememberCoroutineScope()

    Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                // align(Center) overrides the Box's TopStart, so the logo and title sit in the
                // middle of the full-width header.
                Row(modifier = Modifier.align(Alignment.Center), horizontalArrangement = Arrangement.spacedBy(5.dp), verticalAlignment = Alignment.CenterVertically) {
                    LoginIcon(LoginResources.MyColor.platformLogo, 40)
                    Text(
                        text = JetpackPerseoTV.languageResponse.core?.menu?.get(4)?.label ?: "A la carta",
                        color = Color.White,
                        fontSize = scaledSp(20),
                        fontFamily = montserratbold
                    )
                }
            }
        }

        // Progreso de carga
        if (reloadVod) {
            // With no progress value this bar is indeterminate; it takes space only while
            // reloadVod is true, pushing the content below it down.
            LinearProgressIndicator(
                modifier = Modifier.fillMaxWidth(),
                color = LoginResources.MyColor.platformColor
            )
        }

        // Read from prefs on each recomposition; when false, pagerState and coroutineScope are
        // still created but never read.
        if (JetpackPerseoTV.prefs.flagAMC){
            val tabIndex = pagerState.currentPage

            // The indicator uses pagerTabIndicatorOffset, so it slides with the page animation
            // instead of jumping.
            TabRow(
                selectedTabIndex = tabIndex,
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
                                coroutineScope.launch {
                                    // Example: tapping the second tab while on page 0 animates to
                                    // page 1, after which currentPage is 1 and both tab colours
                                    // recompose to match.
                                    pagerState.animateScrollToPage(index)
                                }
                            },
                            selectedTextColor = Color.White,
                            unSelectedTextColor = colorResource(R.color.unselectedColor),
                            title = {
                                Text(
                                    modifier = Modifier.padding(bottom = 15.dp),
                                    text = title,
                                    color = if (pagerState.currentPage == index) Color.White else colorResource(
                                        R.color.unselectedColor
                                    ),
                                    fontSize = scaledSp(18),
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = montserratbold
                                )
                            }
                        )
                    }
                }
            )

            // count follows tabList, so each added title adds a page; with userScrollEnabled
            // false, swipes are ignored and only tab clicks change the page.
            HorizontalPager(
                count = tabList.size,
                modifier = Modifier.fillMaxSize(),
                state = pagerState,
                reverseLayout = false,
                itemSpacing = 0.dp,
                verticalAlignment = Alignment.Top,
                userScrollEnabled = false
            ) {
                // Pages are matched by title, not by index, so this expression must give the same
                // string stored in tabList[0]; a page whose title matches neither check renders
                // empty.
                if (tabList[it] == JetpackPerseoTV.languageResponse.core?.menu?.get(4)?.label ?: "A la carta") {
                    if (getVodState.vodResponse.vod.isNotEmpty())
                        BodyVodMobile(getVodState, navigationController, "0", 1, vodViewModel, "",isTablet)
                    else NoContentMyListScreen()
                }
                if (tabList[it] == "AMC") {
                    if (getAmcVodState.vodResponse.vod.isNotEmpty())
                        BodyVodMobile(getAmcVodState, navigationController, "2", 2, vodViewModel, "AMC",isTablet)
                    else NoContentMyListScreen()
                }
            }
        }else{
            // Same call as the first pager page, but shown without any tabs.
            if (getVodState.vodResponse.vod.isNotEmpty())
                BodyVodMobile(getVodState, navigationController, "0", 1, vodViewModel, "",isTablet)
            else NoContentMyListScreen()
        }
    }
}
