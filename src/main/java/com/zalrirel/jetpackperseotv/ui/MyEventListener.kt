package com.zalrirel.jetpackperseotv.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner

/**
 * Passes every lifecycle event of the current lifecycle owner to onEvent while this call is in
 * the composition.
 */
@Composable
fun MyEventListener(onEvent: (Lifecycle.Event) -> Unit) {
    // The observer always calls the latest onEvent without being registered again.
    val currentOnEvent = rememberUpdatedState(onEvent)
    val lifecycleOwner = LocalLifecycleOwner.current
    // A new lifecycle owner removes the observer from the old owner and adds it to the new one.
    // Once added, the observer is sent the events up to the owner's current state.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event -> currentOnEvent.value(event) }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
}
