/*
 * On disposal it sets the view model's player volume to 0 and unregisters the lifecycle observer,
 * so leaving the screen mutates player volume without calling stop.
 */
package com.zalrirel.jetpackperseotv.ui.screens.live

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class PlayerMuteObserverDisposable(
    private val viewModel: LiveViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() {
        viewModel.player.volume = 0f
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
