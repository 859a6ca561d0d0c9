/*
 * Moves the pager back one page, then has the view model step its calendar state back to match.
 */
package com.zalrirel.jetpackperseotv.calendar

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

@ExperimentalPagerApi
suspend fun scrollToPreviousPage(
    pagerState: PagerState,
    viewModel: CalendarViewModel,
) {
    val page = pagerState.currentPage.minus(1)
    pagerState.scrollToPage(page)
    viewModel.previousPage()
}
