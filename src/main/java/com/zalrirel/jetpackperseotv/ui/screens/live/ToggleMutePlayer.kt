/*
 * Toggles mute through the cast view model rather than the local player, on each invocation.
 */
package com.zalrirel.jetpackperseotv.ui.screens.live

import com.zalrirel.jetpackperseotv.utils.cast.CastViewModel

internal class ToggleMutePlayer(private val castViewModel: CastViewModel) : () -> Unit {
    override fun invoke() {
        castViewModel.toggleMutePlayer()
    }
}
