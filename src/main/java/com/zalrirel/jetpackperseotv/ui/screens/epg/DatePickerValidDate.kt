package com.zalrirel.jetpackperseotv.ui.screens.epg

import java.time.LocalDate

/**
 * Predicate for the date picker; both bounds include their ends and are measured from today. With
 * pastDays 7 the earliest date is six days back.
 */
class DatePickerValidDate(
    private val state: EpgState
) : (LocalDate) -> Boolean {

    override fun invoke(it: LocalDate): Boolean {
        // Enable the date if it is:
        // - Less than or equal to today plus futureDays
        // - Greater than or equal to today minus (pastDays - 1)
        return it <= LocalDate.now().plusDays(state.epgResponse.lookAndFeel.futureDays.toLong()) &&
                it >= LocalDate.now().minusDays(state.epgResponse.lookAndFeel.pastDays - 1L)
    }
}
