package com.zalrirel.jetpackperseotv.ui.screens.setting

/**
 * Flips the view model's warning flag, opening or dismissing the warning.
 */
internal class ToggleWarningAction(
    private val selectProfileViewModel: SelectProfileViewModel,
) : () -> Unit {
    override fun invoke() = selectProfileViewModel.toggleWarning()
}
