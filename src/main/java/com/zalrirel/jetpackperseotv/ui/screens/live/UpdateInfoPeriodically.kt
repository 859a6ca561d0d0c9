package com.zalrirel.jetpackperseotv.ui.screens.live

import kotlinx.coroutines.delay

// Refreshes the live info once a minute until the job is cancelled
internal suspend fun updateInfoPeriodically(viewModel: LiveViewModel) {
    // Loops forever; only cancelling the job ends it, and the first refresh comes after one
    // minute.
    while (true) {
        delay(60_000)
        viewModel.updateInfo()
    }
}
