/*
 * A no-argument callback that first toggles the view model's warning and then asks it to delete
 * the profile whose id is stored in preferences, passing navigation and the status view model
 * along.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting

import androidx.navigation.NavHostController
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.application.SetStatusViewModel

internal class DeleteProfileAction(
    private val selectProfileViewModel: SelectProfileViewModel,
    private val navigation: NavHostController,
    private val setStatusViewModel: SetStatusViewModel,
) : () -> Unit {
    override fun invoke() {
        selectProfileViewModel.toggleWarning()
        selectProfileViewModel.deleteProfile(JetpackPerseoTV.prefs.idPerfil, navigation, setStatusViewModel)
    }
}
