package com.zalrirel.jetpackperseotv.calendar.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import java.time.LocalDate

/**
 * Three pages, the middle one shown at rest: reaching the last page loads the next months
 * (onNext), reaching the first loads the previous ones (onPrevious), then it goes back to the middle.
 * Pages turn only through the arrows, which keep the view model's limits.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun CalendarPager(
    pagerState: PagerState,
    pageCount: Int,
    loadedDates: Array<List<LocalDate>>,
    onNext: () -> Unit,
    onPrevious: () -> Unit,
    content: @Composable (page: Int) -> Unit
) {
    // Runs again on every page change. scrollToPage(1) starts it once more, but at page 1 neither
    // branch matches.
    LaunchedEffect(pagerState.currentPage) {
        if (pagerState.currentPage == pageCount - 1) {
            onNext()
            // After onNext has loaded new pages, this jumps back to the middle page without
            // animating.
            pagerState.scrollToPage(1)
        } else if (pagerState.currentPage == 0) {
            onPrevious()
            pagerState.scrollToPage(1)
        }
    }
    // userScrollEnabled is false, so swipes never turn a page; only pagerState moves it.
    HorizontalPager(
        count = pageCount,
        state = pagerState,
        verticalAlignment = Alignment.Top,
        userScrollEnabled = false
    ) { page ->
        if (page < loadedDates.size) content(page)
    }
}
