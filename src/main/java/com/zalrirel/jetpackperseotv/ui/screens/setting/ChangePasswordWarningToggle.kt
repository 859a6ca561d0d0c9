/*
 * Wraps ChangePasswordViewModel.toggleWarning in a function object, and acceptPassClick builds one
 * and invokes it at once. Each click therefore flips the view model's warning flag exactly once.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting

private class ChangePasswordWarningToggle(
    private val changePasswordViewModel: ChangePasswordViewModel
) : Function0<Unit> {
    override fun invoke() {
        changePasswordViewModel.toggleWarning()
    }
}

/**
 * Accept of the password-rules warning: closes it.
 */
internal fun acceptPassClick(changePasswordViewModel: ChangePasswordViewModel) =
    ChangePasswordWarningToggle(changePasswordViewModel).invoke()
