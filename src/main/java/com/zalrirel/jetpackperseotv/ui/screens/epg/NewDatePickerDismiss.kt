package com.zalrirel.jetpackperseotv.ui.screens.epg

import com.vanpra.composematerialdialogs.MaterialDialogState

internal class NewDatePickerDismiss(
    private val dateDialogState: MaterialDialogState
) : Function0<Unit> {
    override fun invoke() {
        // Hides the date dialog.
        dateDialogState.hide()
    }
}
