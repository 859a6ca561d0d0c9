/*
 * Packages the view model's toggleForgotPin call as a no-argument callback object.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting

class ParentalControlForgotPinAction (
        private val viewModel: ParentalControlViewModel,
    ): () -> Unit {
        override fun invoke() {
            viewModel.toggleForgotPin()
        }
    }
