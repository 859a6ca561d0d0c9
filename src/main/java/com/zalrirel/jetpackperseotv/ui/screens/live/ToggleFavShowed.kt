/*
 * Calls the live view model's toggleIsFavShowed on each invocation.
 */
package com.zalrirel.jetpackperseotv.ui.screens.live

internal class ToggleFavShowed(private val viewModel: LiveViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.toggleIsFavShowed()
    }
}
