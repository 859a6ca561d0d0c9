/*
 * Card renderer bound at construction to one section, the controller, the view model and the
 * tablet flag. Like VodMovieCard, each call supplies a movie and delegates to CardContent.
 */
package com.zalrirel.jetpackperseotv.ui.screens.vod

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.zalrirel.common.domain.model.Movie
import com.zalrirel.common.domain.model.VodSection

internal class VodMovieCardAlt(
	private val vod: VodSection,
	private val navigationController: NavHostController,
	private val vodViewModel: VodViewModel,
	private val isTablet: Boolean
) {

	@Composable
	operator fun invoke(item: Movie) {
		CardContent(
			item,
			vod,
			navigationController,
			vodViewModel,
			isTablet
		)
	}
}
