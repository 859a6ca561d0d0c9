/*
 * Groups error text, response data and a loading flag; every field has a default.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting

import com.zalrirel.common.data.remote.dto.PrivateProfileResponse

data class PrivateProfileState(
        val error: String = "",
        val privateProfileResponse: PrivateProfileResponse = PrivateProfileResponse(),
        val isLoading: Boolean = false
    )
