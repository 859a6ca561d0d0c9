/*
 * Calendar actions: expand it, load month pages from a date, or select a day.
 */
package com.zalrirel.jetpackperseotv.calendar.core

import java.time.LocalDate

sealed class CalendarIntent {
    object ExpandCalendar : CalendarIntent()
    data class LoadNextDates(val startDate: LocalDate, val period: Period) : CalendarIntent()
    data class SelectDate(val date: LocalDate) : CalendarIntent()
}
