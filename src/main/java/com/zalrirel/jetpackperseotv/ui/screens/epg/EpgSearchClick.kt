/*
 * Opens search by handing the nav controller to the view model.
 */
package com.zalrirel.jetpackperseotv.ui.screens.epg

import androidx.navigation.NavHostController

class EpgSearchClick(
    private val epgViewModel: EpgViewModel,
    private val navHostController: NavHostController
) : () -> Unit {
    override fun invoke() {
        epgViewModel.navigateToSearch(navHostController)
    }
}
