/*
 * Suspending wrapper that runs the view model's EPG lookup again.
 */
package com.zalrirel.jetpackperseotv.ui.screens.live

internal suspend fun loadRetryEpg(viewModel: LiveViewModel) {
    viewModel.findEpg()
}
