/*
 * Advances the pager by one page, then has the view model move its calendar state forward to
 * match.
 */
package com.zalrirel.jetpackperseotv.calendar

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

@ExperimentalPagerApi
suspend fun scrollToNextPage(
    pagerState: PagerState,
    viewModel: CalendarViewModel,
) {
    val page = pagerState.currentPage.plus(1)
    pagerState.scrollToPage(page)
    viewModel.nextPage()
}
