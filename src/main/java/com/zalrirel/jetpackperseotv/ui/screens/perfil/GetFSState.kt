/*
 * Holds loading flag, FSResponse and error text; ManageProfile1ViewModel replaces it for each
 * result.
 */
package com.zalrirel.jetpackperseotv.ui.screens.perfil

import com.zalrirel.common.data.remote.dto.FSResponse

data class GetFSState (
    val isLoading: Boolean = false,
    val fSResponse: FSResponse = FSResponse(),
    val error: String = ""
)
