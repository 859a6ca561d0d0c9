/*
 * Holds the loading flag, the response and the error text of a favourites toggle request; by
 * default it is not loading and has a default-built response.
 */
package com.zalrirel.jetpackperseotv.ui.screens.live

import com.zalrirel.common.data.remote.dto.FavoritesResponse

data class ToggleFavoritesState(
    val isLoading: Boolean = false,
    val toggleFavoritesResponse: FavoritesResponse = FavoritesResponse(),
    val error: String = ""
)
