/*
 * Handles a tap on a profile by recording it in profileSelected. A private profile then goes down
 * the password path, while a public one is loaded right away through the view model.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.zalrirel.common.domain.model.OpcionPerfiles
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV

internal class ProfileSelectAction(
    private val perfiles: OpcionPerfiles,
    private val selectProfileViewModel: SelectProfileViewModel,
    private val navigation: NavHostController,
    private val profileSelected: MutableState<OpcionPerfiles>,
    private val isPrivate: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        profileSelected.value = perfiles

        // Private profiles only reset the password text field and raise isPrivate; no load happens
        // here.
        if (perfiles.private) {
            selectProfileViewModel.resetTfPassword()
            isPrivate.value = true
        } else {
            // Public profiles load at once with the stored name and token, the profile's request,
            // and an empty string argument.
            selectProfileViewModel.loadProfile(
                0,
                JetpackPerseoTV.prefs.name,
                JetpackPerseoTV.prefs.token,
                perfiles.request,
                "",
                navigation,
                perfiles,
            )
        }
    }
}
