/*
 * Decides which dates the picker may select, using the past and future day limits from the guide's
 * look and feel.
 */
package com.zalrirel.jetpackperseotv.ui.screens.epg

import java.time.LocalDate

internal class NewDatePickerSelectable(
    private val state: EpgState,
) : Function1<LocalDate, Boolean> {
    override fun invoke(date:LocalDate): Boolean {
        // Both bounds are inclusive. With pastDays 3 and futureDays 7 on the 10th, the 8th through
        // the 17th can be selected.
        return date.compareTo(
            LocalDate.now().plusDays(
                state.epgResponse.lookAndFeel.futureDays.toLong()
            )
        ) <= 0 && date.compareTo(LocalDate.now().minusDays(state.epgResponse.lookAndFeel.pastDays.toLong() - 1)) >= 0
    }
}
