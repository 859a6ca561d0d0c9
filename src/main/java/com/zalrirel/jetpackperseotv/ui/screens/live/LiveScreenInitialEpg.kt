/*
 * Suspending wrapper that asks the view model to find the EPG.
 */
package com.zalrirel.jetpackperseotv.ui.screens.live

internal suspend fun loadInitialEpg(viewModel: LiveViewModel) {
    viewModel.findEpg()
}
