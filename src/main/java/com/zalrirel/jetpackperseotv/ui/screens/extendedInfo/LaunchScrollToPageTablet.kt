/*
 * Starts an animated pager scroll to a page from the tablet layout without suspending the caller.
 */
package com.zalrirel.jetpackperseotv.ui.screens.extendedInfo

import com.google.accompanist.pager.PagerState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.launchScrollToPageTablet(pagerState: PagerState, index: Int) {
    launch {
        // Runs in its own coroutine, which is cancelled with the receiver scope.
        pagerState.animateScrollToPage(index)
    }
}
