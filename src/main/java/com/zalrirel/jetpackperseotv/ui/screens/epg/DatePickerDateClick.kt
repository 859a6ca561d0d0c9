/*
 * Forwards each picked date unchanged to the wrapped onDateClicked callback.
 */
package com.zalrirel.jetpackperseotv.ui.screens.epg

import java.time.LocalDate

class DatePickerDateClick(
    private val onDateClicked: (LocalDate) -> Unit
) : (LocalDate) -> Unit {
    override fun invoke(localDate: LocalDate) {
        onDateClicked(localDate)
    }
}
