/*
 * Packages the view model's toggleWarning call as a reusable no-argument callback object.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting

class ParentalControlWarningAction (
        private val viewModel: ParentalControlViewModel
    ): () -> Unit {
        override fun invoke() {
            viewModel.toggleWarning()
        }
    }
