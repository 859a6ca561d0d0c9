/*
 * Stops casting first and then calls the live view model's disableIsGoBack, in that order, on each
 * invocation.
 */
package com.zalrirel.jetpackperseotv.ui.screens.live

import com.zalrirel.jetpackperseotv.utils.cast.CastViewModel

internal class StopCastAndDisableGoBack(
    private val castViewModel: CastViewModel,
    private val viewModel: LiveViewModel
) : () -> Unit {
    override fun invoke() {
        castViewModel.stop()
        viewModel.disableIsGoBack()
    }
}
