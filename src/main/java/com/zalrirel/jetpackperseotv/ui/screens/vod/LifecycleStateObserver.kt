/*
 * Copies every lifecycle event from the owner it is registered on into a MutableState, so Compose
 * code reading that state recomposes on each event.
 */
package com.zalrirel.jetpackperseotv.ui.screens.vod

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class LifecycleStateObserver(
    private val lifecycleState: MutableState<Lifecycle.Event>
) : LifecycleEventObserver {
    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        lifecycleState.value = event
    }
}
