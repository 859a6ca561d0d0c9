/*
 * Binds a view model and navigation controller into a no-argument callback; each invocation passes
 * the controller to acceptConfirmDialog.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting

import androidx.navigation.NavHostController

class PrivateProfileAcceptConfirmAction (
        private val privateProfileViewModel: PrivateProfileViewModel,
        private val navHostController: NavHostController
    ): () -> Unit {
        override fun invoke() {
            privateProfileViewModel.acceptConfirmDialog(navHostController)
        }
    }
