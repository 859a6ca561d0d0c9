/*
 * Draws one VOD section for a lazy list index: the section title in bold white, then an
 * InfiniteScroll of its movies whose cards come from a BodyVodMobileMovieCardA bound to that
 * section.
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

internal class VodSectionContentLambda(
    private val items: List<VodSection>,
    private val sector: String,
    private val provider: String,
    private val navigationController: NavHostController,
    private val vodViewModel: VodViewModel,
    private val isTablet: Boolean
) {
    
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be within items, and an index past the end throws, so the caller's item
        // count has to come from this same list.
        val item = items[index]
        Text(
            text = item.title,
            modifier = Modifier.padding(top = 10.dp, start = 10.dp),
            color = Color.White,
            fontFamily = montserratbold
        )
        // sector is passed as section, and a new card renderer is built for each row with the
        // current section.
        InfiniteScroll(
            movies = item.movies,
            vod = item,
            section = sector,
            provider = provider,
            content = BodyVodMobileMovieCardA(item, navigationController, vodViewModel, isTablet)
        )
    }
}
