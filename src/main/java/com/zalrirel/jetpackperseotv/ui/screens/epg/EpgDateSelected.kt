/*
 * Loads the EPG for a picked date by passing it to the view model.
 */
package com.zalrirel.jetpackperseotv.ui.screens.epg

import java.time.LocalDate
import java.time.format.DateTimeFormatter

class EpgDateSelected(
    private val epgViewModel: EpgViewModel
) : (LocalDate) -> Unit {
    override fun invoke(date: LocalDate) {
        // Passes 0, the date as dd-MM-yyyy text and the LocalDate itself.
        epgViewModel.getEpg(
            0,
            date.format(DateTimeFormatter.ofPattern("dd-MM-yyyy")),
            date
        )
    }
}
