/*
 * Shows one VOD section as a horizontal row of movies, asks for more pages as the user nears its
 * end, and shows a shimmering placeholder card while a load runs. The view model is keyed by
 * vod.id, so each section keeps its own list and paging state. InfiniteScroll seeds it once with
 * the given movies and reads its list, end flag and loading flag. It resets paging on each resume
 * and draws every movie through the caller's content lambda.
 */
package com.zalrirel.jetpackperseotv.ui.screens.vod

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import com.zalrirel.common.domain.model.CardType
import com.zalrirel.common.domain.model.Movie
import com.zalrirel.common.domain.model.VodSection
import com.zalrirel.common.extension.isScrolledToTheEnd
import com.zalrirel.jetpackperseotv.ui.MyEventListener
import com.valentinilk.shimmer.shimmer

@Composable
fun InfiniteScroll(
    movies: List<Movie>, vod: VodSection, section: String, provider: String, movieListViewModel: MovieListViewModel = hiltViewModel(key = vod.id),
    content: @Composable (movie: Movie) -> Unit
) {
    //cachar el listado aqui
    val initiate = remember {
        // Runs only on the first composition because remember caches the block, so a later,
        // different movies list does not reseed the view model.
        movieListViewModel.saveList(movies)
        mutableStateOf(Unit)
    }
    // Holds the view model's list state object, so the items are read through value.value.
    val viewModel = remember { mutableStateOf(movieListViewModel.movieList) }
    val endReached = remember { mutableStateOf(movieListViewModel.endReached) }
    val loadError = movieListViewModel.loadError
    val isLoading = movieListViewModel.isLoading
    val scrollerList = rememberLazyListState()
    MyEventListener() {
        when (it) {
            Lifecycle.Event.ON_RESUME -> {
                // Every ON_RESUME, including a return to this screen, resets the view model's
                // page; other lifecycle events are ignored.
                movieListViewModel.resetCurrentPage()
            }
            else -> {}
        }
    }
    LazyRow(
        state = scrollerList,
        contentPadding = PaddingValues(10.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {

        val itemsRemember = viewModel

        itemsIndexed(itemsRemember.value.value) { index, item ->

            if (scrollerList.isScrolledToTheEnd() && itemsRemember.value.value.size > 10 && !isLoading.value && !endReached.value.value && vod.pagination.total > 0) {
                movieListViewModel.loadMoviePaginated(
                    0, vod.id, vod.pagination.total, section, provider
                )
            }
            content(item)
        }
        // Adds one trailing placeholder, sized by card type, only while loading: PER01 and PER03
        // use the banner size, PER05 and PER06 the wide box, and all others the portrait size.
        item {
            if (isLoading.value) {
                when (vod.cardType) {
                    CardType.PER01 -> {
                        ItemRowMovieBannerLoading()
                    }

                    CardType.PER02 -> {
                        ItemRowMoviePortaitLoading()
                    }

                    CardType.PER03 -> {
                        ItemRowMovieBannerLoading()
                    }

                    CardType.PER04 -> {
                        ItemRowMoviePortaitLoading()
                    }

                    CardType.PER05 -> {
                        ItemRowOtherLoading()
                    }

                    CardType.PER06 -> {
                        ItemRowOtherLoading()
                    }

                    else -> {
                        ItemRowMoviePortaitLoading()
                    }
                }
            }
        }
    }
}

/**
 * Wide placeholder of 300 by 200 dp, used for PER05 and PER06.
 */
@Composable
fun ItemRowOtherLoading() {
    Box(
        modifier = Modifier
            .width(300.dp)
            .height(200.dp)
            .shimmer()
            .clip(RoundedCornerShape(5.dp))
            .background(Color.White)
    )
}

/**
 * Portrait placeholder of 120 by 170 dp, also used as the fallback for unlisted card types.
 */
@Composable
fun ItemRowMoviePortaitLoading() {
    Box(
        modifier = Modifier
            .width(120.dp)
            .height(170.dp)
            .shimmer()
            .clip(RoundedCornerShape(5.dp))
            .background(Color.White)
    )
}

/**
 * Banner placeholder of 190 by 130 dp, used for PER01 and PER03.
 */
@Composable
fun ItemRowMovieBannerLoading() {
    Box(
        modifier = Modifier
            .width(190.dp)
            .height(130.dp)
            .shimmer()
            .clip(RoundedCornerShape(5.dp))
            .background(Color.White)
    )

}
