/*
 * Always asks the view model to open the controls, then calls the reset-timer callback only when
 * the clicked State is currently false.
 */
package com.zalrirel.jetpackperseotv.ui.screens.live

import androidx.compose.runtime.State

internal class OpenControlsOrResetTimer3(
    private val viewModel: LiveViewModel,
    private val resetTimerControls: () -> Unit,
    private val playerClicked: State<Boolean>
) : () -> Unit {
    override fun invoke() {
        viewModel.openControls()
        if (!playerClicked.value) resetTimerControls()
    }
}
