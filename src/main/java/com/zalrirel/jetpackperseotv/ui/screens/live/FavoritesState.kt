/*
 * Snapshot of a favorites load: loading flag, response and error, all defaulted.
 */
package com.zalrirel.jetpackperseotv.ui.screens.live

import com.zalrirel.common.data.remote.dto.FavoritesResponse

data class FavoritesState(
    val isLoading: Boolean = false,
    val favoritesResponse: FavoritesResponse = FavoritesResponse(),
    val error: String = ""
)
