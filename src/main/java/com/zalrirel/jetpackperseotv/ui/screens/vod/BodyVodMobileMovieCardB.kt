/*
 * Wraps CardContent as a composable of one Movie, binding the section, navigation controller, view
 * model and tablet flag once so every call only supplies the movie being drawn.
 */
package com.zalrirel.jetpackperseotv.ui.screens.vod

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.zalrirel.common.domain.model.Movie
import com.zalrirel.common.domain.model.VodSection

internal class BodyVodMobileMovieCardB(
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
