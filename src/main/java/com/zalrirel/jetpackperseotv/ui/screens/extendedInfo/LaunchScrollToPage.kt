/*
 * Starts an animated pager scroll in a new coroutine, so non-suspending callers such as click
 * handlers can change the page.
 */
package com.zalrirel.jetpackperseotv.ui.screens.extendedInfo

import com.google.accompanist.pager.PagerState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.launchScrollToPage(pagerState: PagerState, index: Int) {
    launch {
        // Suspends until the animation ends or the launching scope is cancelled.
        pagerState.animateScrollToPage(index)
    }
}
