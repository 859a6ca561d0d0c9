/*
 * Hides the given date dialog each time it is invoked, serving as a dismiss action.
 */
package com.zalrirel.jetpackperseotv.ui.screens.epg

import com.vanpra.composematerialdialogs.MaterialDialog

internal class NewDatePickerDismiss(
    private val dateDialogState: MaterialDialog
) : Function0<Unit> {
    override fun invoke() {
        dateDialogState.hide()
    }
}
