/*
 * Renders one VOD section as a lazy-list row: the section title followed by an InfiniteScroll of
 * its movies. Each movie is drawn by a VodMovieCard built for that section. The sector and
 * provider strings are passed through unchanged to InfiniteScroll.
 */
package com.zalrirel.jetpackperseotv.ui.screens.vod

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.zalrirel.common.domain.model.VodSection
import com.zalrirel.jetpackperseotv.ui.theme.montserratbold

internal class VodSectionItem(
	private val items: List<VodSection>,
	private val sector: String,
	private val provider: String,
	private val navigationController: NavHostController,
	private val vodViewModel: VodViewModel,
	private val isTablet: Boolean
) {

	@Composable
	operator fun invoke(scope: LazyItemScope, index: Int) {
		// The index must be a valid position in items, or the lookup throws. The scope parameter
		// is not read.
		val sect: VodSection = items[index]

		Text(
			text = sect.title, modifier = Modifier
				.padding(start = 10.dp, top = 10.dp), color = Color.White,
			fontFamily = montserratbold
		)

		// One card renderer is built per composition and shared by every movie in this section.
		val card = VodMovieCard(sect, navigationController, vodViewModel, isTablet)

		// InfiniteScroll gets the section's movies plus the section, sector and provider, and
		// calls the card for each movie it renders.
		InfiniteScroll(
			sect.movies,
			sect,
			sector,
			provider
		) { item ->
			card(item)
		}
	}
}
