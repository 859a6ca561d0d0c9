/*
 * Exposes the private profile view model's toggleForgotPin call as a no-argument callback object.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting

class PrivateProfileForgotPinAction (
        private val privateProfileViewModel: PrivateProfileViewModel,
    ): () -> Unit {
        override fun invoke() {
            privateProfileViewModel.toggleForgotPin()
        }
    }
