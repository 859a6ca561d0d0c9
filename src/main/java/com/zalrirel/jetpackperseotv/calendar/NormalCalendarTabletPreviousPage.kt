/*
 * Steps the pager one page back and, once that suspending scroll returns, calls previousPage so
 * the view model follows.
 */
package com.zalrirel.jetpackperseotv.calendar

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

@ExperimentalPagerApi
suspend fun normalCalendarTabletPreviousPage(
    pagerState: PagerState,
    viewModel: CalendarViewModel,
) {
    val page = pagerState.currentPage.minus(1)
    pagerState.scrollToPage(page)
    viewModel.previousPage()
}
