/*
 * Click handler that delegates to the view model's closeInfo when invoked.
 */
package com.zalrirel.jetpackperseotv.ui.molecula

import com.zalrirel.jetpackperseotv.ui.screens.live.LiveViewModel

internal class CloseInfoAction(
    private val liveViewModel: LiveViewModel
) : () -> Unit {
    override fun invoke() = liveViewModel.closeInfo()
}
