/*
 * Steps the pager one page ahead and, once that suspending scroll returns, calls nextPage so the
 * view model follows.
 */
package com.zalrirel.jetpackperseotv.calendar

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

@ExperimentalPagerApi
suspend fun normalCalendarTabletNextPage(
    pagerState: PagerState,
    viewModel: CalendarViewModel,
) {
    val page = pagerState.currentPage.plus(1)
    pagerState.scrollToPage(page)
    viewModel.nextPage()
}
