/*
 * Immutable snapshot of loading flag, ElegirPerfilResponse and error text, defaulting to idle and
 * empty.
 */
package com.zalrirel.jetpackperseotv.ui.screens.perfil

import com.zalrirel.common.data.remote.dto.ElegirPerfilResponse

data class ElegirPerfilState (
    val isLoading: Boolean = false,
    val elegirPerfilResponse: ElegirPerfilResponse = ElegirPerfilResponse(),
    val error: String = ""
)
