/*
 * Holds a date callback and forwards each date passed to invoke to it unchanged.
 */
package com.zalrirel.jetpackperseotv.ui.screens.epg

import java.time.LocalDate

//for newDatePicker
internal class NewDatePickerDateClick(
    private val onDateClicked: (LocalDate) -> Unit,
) : Function1<LocalDate, Unit> {
    override fun invoke(date:LocalDate) {
        onDateClicked(date)
    }
}
