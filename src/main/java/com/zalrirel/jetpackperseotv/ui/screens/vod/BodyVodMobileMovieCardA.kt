/*
 * Adapts CardContent to a composable taking a single Movie: the section, navigation controller,
 * view model and tablet flag are fixed at construction, and each invoke forwards them with the
 * movie.
 */
package com.zalrirel.jetpackperseotv.ui.screens.vod

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.zalrirel.common.domain.model.Movie
import com.zalrirel.common.domain.model.VodSection

internal class BodyVodMobileMovieCardA(
    private val vod: VodSection,
    private val navigationController: NavHostController,
    private val vodViewModel: VodViewModel,
    private val isTablet: Boolean
) : @Composable (Movie) -> Unit {
    
    @Composable
    override fun invoke(movie: Movie) {
        CardContent(movie, vod, navigationController, vodViewModel, isTablet)
    }
}
