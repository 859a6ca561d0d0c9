/*
 * Stops casting through the cast view model each time it is invoked.
 */
package com.zalrirel.jetpackperseotv.ui.screens.live

import com.zalrirel.jetpackperseotv.utils.cast.CastViewModel

internal class StopCast(private val castViewModel: CastViewModel) : () -> Unit {
    override fun invoke() {
        castViewModel.stop()
    }
}
