/*
 * Draws one entry of a sections list: the section's title in white bold text, then an
 * InfiniteScroll strip of that section's movies. The constructor holds the whole section list
 * along with the sector, provider, navigation and view-model values. invoke picks a section by
 * index and passes these values to InfiniteScroll and to each BodyVodMobileMovieCardA.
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

internal class BodyVodMobileItemContent(
    private val items: List<VodSection>,
    private val sector: String,
    private val provider: String,
    private val dirty: Int,
    private val navigationController: NavHostController,
    private val vodViewModel: VodViewModel,
    private val isTablet: Boolean,
) {
    /**
     * Called as a lazy list item body. i must be a valid index into items, or items[i] throws
     * IndexOutOfBoundsException.
     */
    @Suppress("UnusedReceiverParameter")
    @Composable
    operator fun invoke(scope: LazyItemScope, i: Int) {
        val section = items[i]
        Text(
            text = section.title,
            modifier = Modifier.padding(start = 10.dp, top = 10.dp),
            color = Color.White,
            fontFamily = montserratbold,
        )
        // A fresh movie card is built on each recomposition.
        InfiniteScroll(
            movies = section.movies,
            vod = section,
            section = sector,
            provider = provider,
            content = { BodyVodMobileMovieCardA(section, navigationController, vodViewModel, isTablet)(it) },
        )
    }
}
