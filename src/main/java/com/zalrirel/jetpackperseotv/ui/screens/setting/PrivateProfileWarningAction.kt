/*
 * Captures a view model and navigation controller so a no-argument callback can call toggleWarning
 * with that controller.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting

import androidx.navigation.NavHostController

class PrivateProfileWarningAction (
        private val privateProfileViewModel: PrivateProfileViewModel,
        private val navHostController: NavHostController
    ): () -> Unit {
        override fun invoke() {
            privateProfileViewModel.toggleWarning(navHostController)
        }
    }
