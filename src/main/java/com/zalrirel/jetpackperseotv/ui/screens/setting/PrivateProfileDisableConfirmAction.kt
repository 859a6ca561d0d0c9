/*
 * Exposes the private profile view model's disableConfirmDialog call as a no-argument callback
 * object.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting

class PrivateProfileDisableConfirmAction (
        private val privateProfileViewModel: PrivateProfileViewModel,
    ): () -> Unit {
        override fun invoke() {
            privateProfileViewModel.disableConfirmDialog()
        }
    }
