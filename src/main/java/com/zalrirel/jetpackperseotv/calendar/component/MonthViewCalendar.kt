/*
 * Renders a month calendar as pages of a pager, where each page is a seven-column grid of day
 * cells built from that page's entry in loadedDates. The two composables differ only in grid size,
 * padding and which day cell they draw. Paging forward asks the caller to load currentMonth and
 * paging back asks for two months earlier, so the caller owns loadedDates and refills it.
 * Selection comes from comparing each cell with selectedDate, and the caller's validator decides
 * whether a day is allowed.
 */
package com.zalrirel.jetpackperseotv.calendar.component

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zalrirel.jetpackperseotv.calendar.core.CalendarTheme
import com.zalrirel.jetpackperseotv.calendar.utils.dayViewModifier
import com.google.accompanist.pager.PagerState
import java.time.LocalDate
import java.time.YearMonth

@Composable
fun MonthViewCalendar(
    loadedDates: Array<List<LocalDate>>,
    pagerCount: Int,
    selectedDate: LocalDate,
    theme: CalendarTheme,
    currentMonth: YearMonth,
    pagerState: PagerState,
    loadDatesForMonth: (YearMonth) -> Unit,
    onDayClick: (LocalDate) -> Unit,
    allowedDateValidator: (LocalDate) -> Boolean,
) {
    // The month passed on paging back is currentMonth.minusMonths(2), so with currentMonth May the
    // request is for March.
    CalendarPager(
        pagerState = pagerState,
        pageCount = pagerCount,
        loadedDates = loadedDates,
        onNext = { loadDatesForMonth(currentMonth) },
        onPrevious = { loadDatesForMonth(currentMonth.minusMonths(2)) }
    ) { page ->
        LazyVerticalGrid(
            columns = GridCells.Fixed(7),
            modifier = Modifier.height(350.dp),
            contentPadding = PaddingValues(10.dp),
        ) {
            // Indexes loadedDates by page, so the array needs an entry for every page index from
            // zero to pagerCount - 1.
            items(loadedDates[page].size) { index ->
                val date = loadedDates[page][index]
                val isSelected = selectedDate == date
                // With seven fixed columns, indexes 0 to 6 fill the first row, and index 7 starts
                // the second.
                val isFirstWeek = index < 7

                // The validator lambda ignores its own argument and checks the captured date
                // instead.
                DayView(
                    date,
                    { onDayClick(date) },
                    Modifier.dayViewModifier(date, currentMonth, true),
                    isSelected,
                    isFirstWeek,
                ) { _ ->
                    allowedDateValidator(date)
                }
            }
        }
    }
}

// This is the Calendar view for Tablets (Estimated size: 450x300)
@Composable
fun MonthViewCalendarTablet(
    loadedDates: Array<List<LocalDate>>,
    pagerCount: Int,
    selectedDate: LocalDate,
    theme: CalendarTheme,
    currentMonth: YearMonth,
    pagerState: PagerState,
    loadDatesForMonth: (YearMonth) -> Unit,
    onDayClick: (LocalDate) -> Unit,
    allowedDateValidator: (LocalDate) -> Boolean,
) {
    CalendarPager(
        pagerState = pagerState,
        pageCount = pagerCount,
        loadedDates = loadedDates,
        onNext = { loadDatesForMonth(currentMonth) },
        onPrevious = { loadDatesForMonth(currentMonth.minusMonths(2)) }
    ) { page ->
        LazyVerticalGrid(
            columns = GridCells.Fixed(7),
            modifier = Modifier.height(300.dp).width(450.dp),
            contentPadding = PaddingValues(5.dp),
        ) {
            // Like the grid above, this reads loadedDates[page], so each shown page needs its own
            // list.
            items(loadedDates[page].size) { index ->
                val date = loadedDates[page][index]
                val isSelected = selectedDate == date
                val isFirstWeek = index < 7

                // As in the other variant, the day's allowed state comes from validating the
                // captured date.
                DayViewTablet(
                    date,
                    { onDayClick(date) },
                    Modifier.dayViewModifier(date, currentMonth, true),
                    isSelected,
                    isFirstWeek,
                ) { _ ->
                    allowedDateValidator(date)
                }
            }
        }
    }
}
