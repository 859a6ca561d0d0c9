/*
 * Draws the tab row indicator for a tab row driven by a pager. The tab row calls invoke with each
 * tab's position. The indicator's offset comes from the held PagerState, so it follows the pager's
 * current page while it scrolls rather than a separately stored selection.
 */
package com.zalrirel.jetpackperseotv.ui.screens.epg

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.pagerTabIndicatorOffset

class EpgPagerIndicator(
    private val pagerState: PagerState
) : (@Composable (List<TabPosition>) -> Unit) {
    @OptIn(ExperimentalPagerApi::class)
    @Composable
    override fun invoke(
        tabPositions: List<TabPosition>
    ) {
        TabRowDefaults.Indicator(
            Modifier
                .pagerTabIndicatorOffset(pagerState, tabPositions)
                .width(0.dp)
                .height(0.dp)
        )
    }
}
