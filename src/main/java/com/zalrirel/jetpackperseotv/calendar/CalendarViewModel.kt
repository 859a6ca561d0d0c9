package com.zalrirel.jetpackperseotv.calendar

import androidx.lifecycle.ViewModel
import com.zalrirel.jetpackperseotv.calendar.core.CalendarIntent
import com.zalrirel.jetpackperseotv.calendar.core.Period
import java.time.LocalDate
import java.time.YearMonth
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds three month pages (previous, current, next); currentMonth is the middle one. The arrows may
 * move one month either way from the month of today.
 */
class CalendarViewModel : ViewModel() {
    /**
     * The pages start one month before today, so the middle page is the same month that
     * _currentMonth starts with.
     */
    private val _visibleDates = MutableStateFlow(monthPages(YearMonth.now().minusMonths(1)))
    val visibleDates: StateFlow<Array<List<LocalDate>>> = _visibleDates

    private val _currentMonth = MutableStateFlow(YearMonth.now())
    val currentMonth: StateFlow<YearMonth> = _currentMonth

    private val _selectedDate = MutableStateFlow(LocalDate.now())
    val selectedDate: StateFlow<LocalDate> = _selectedDate

    // Date last handed to the caller with OK
    private val _loadedDate = MutableStateFlow(LocalDate.now())
    val loadedDate: StateFlow<LocalDate> = _loadedDate

    private val _calendarExpanded = MutableStateFlow(false)
    val calendarExpanded: StateFlow<Boolean> = _calendarExpanded

    // Months away from the month of today
    private var offset = 0
    private val _isStartLimitReached = MutableStateFlow(false)
    val isStartLimitReached: StateFlow<Boolean> = _isStartLimitReached
    private val _isEndLimitReached = MutableStateFlow(false)
    val isEndLimitReached: StateFlow<Boolean> = _isEndLimitReached

    fun normalOnIntent(intent: CalendarIntent) {
        when (intent) {
            CalendarIntent.ExpandCalendar -> {
                // Loads the pages one month before the current month, so the current month stays
                // in the middle. For example, March gives February, March and April, and
                // currentMonth stays March.
                loadDates(_currentMonth.value.minusMonths(1).atDay(1))
                _calendarExpanded.value = true
            }
            is CalendarIntent.LoadNextDates -> loadDates(intent.startDate)
            is CalendarIntent.SelectDate -> _selectedDate.value = intent.date
        }
    }

    fun updateLoadedDate() {
        // loadedDate changes only here; SelectDate alone leaves it as it was.
        _loadedDate.value = _selectedDate.value
    }

    /**
     * offset is not clamped here. Callers must stop at isEndLimitReached, or offset goes past 1.
     */
    fun nextPage() {
        offset++
        updateLimits()
    }

    /**
     * offset is not clamped here. Callers must stop at isStartLimitReached, or offset goes below
     * -1.
     */
    fun previousPage() {
        offset--
        updateLimits()
    }

    private fun updateLimits() {
        // Both limits are one month from the month of today, so offset moves only within -1..1.
        _isStartLimitReached.value = offset <= -1
        _isEndLimitReached.value = offset >= 1
    }

    // Pages start at the month of startDate; the middle page becomes the current month
    private fun loadDates(startDate: LocalDate) {
        _visibleDates.value = monthPages(YearMonth.from(startDate))
        // The middle page is the month after startDate, e.g. a startDate in June makes
        // currentMonth July.
        _currentMonth.value = YearMonth.from(startDate).plusMonths(1)
    }

    private fun monthPages(first: YearMonth): Array<List<LocalDate>> =
        Array(3) { monthDates(first.plusMonths(it.toLong())) }

    // Whole weeks, Monday to Sunday, covering the month
    private fun monthDates(month: YearMonth): List<LocalDate> {
        // Moves back to Monday (dayOfWeek 1). 1 March 2024 is a Friday (5), so the page starts on
        // 26 February.
        val start = month.atDay(1).minusDays(month.atDay(1).dayOfWeek.value - 1L)
        // Moves forward to Sunday (7). 31 March 2024 is already a Sunday, so 0 days are added.
        val end = month.atEndOfMonth().plusDays(7L - month.atEndOfMonth().dayOfWeek.value)
        // end is included, so the list always holds whole weeks. March 2024 gives 35 dates.
        return generateSequence(start) { it.plusDays(1) }.takeWhile { !it.isAfter(end) }.toList()
    }
}
