/*
 * Shows a VOD section's movies in a vertical grid that asks for more pages as the user scrolls.
 * The caller's list goes to the view model once, keyed by the section id, and after that the grid
 * reads the list, loading flag and end flag from the model. Scrolling to the end requests the next
 * page, and each resume resets the model's page count. While a page loads, two placeholder cells
 * styled for the card type follow the movies.
 */
package com.zalrirel.jetpackperseotv.ui.screens.vod

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import com.zalrirel.common.domain.model.CardType
import com.zalrirel.common.domain.model.Movie
import com.zalrirel.common.domain.model.VodSection
import com.zalrirel.common.extension.isScrolledToTheEnd
import com.zalrirel.jetpackperseotv.ui.MyEventListener

@Composable
fun InfiniteVerticalScroll(
  movies: List<Movie>,
  vod: VodSection,
  section: String,
  provider: String,
  model: MovieListViewModel = hiltViewModel(key = vod.id),
  isTablet: Boolean,
  content: @Composable (Movie) -> Unit
) {

  // This block runs only on the first composition, so later changes to movies never reach the
  // model.
  remember {
    mutableStateOf(model.saveList(movies))
  }

  val listMovies by remember { mutableStateOf(model.movieList) }
  var endReached by remember { mutableStateOf(model.endReached) }
  var loadError = model.loadError
  var isLoading = model.isLoading

  val listState = rememberLazyGridState()

  // Tablets get as many columns of at least 200dp as fit the width; other devices always get two
  // columns.
  val cells = if (isTablet) GridCells.Adaptive(200.dp) else GridCells.Fixed(2)

  MyEventListener { event ->
    when(event) {
      Lifecycle.Event.ON_RESUME -> {
        model.resetCurrentPage()
      }
      else -> {}
    }
  }

  LazyVerticalGrid(
    userScrollEnabled = true,
    state = listState,
    columns = cells,
    horizontalArrangement = Arrangement.spacedBy(15.dp),
    verticalArrangement = Arrangement.spacedBy(
      space = 15.dp
    ),
    contentPadding = PaddingValues(10.dp)
  )
  {

    itemsIndexed(
      listMovies.value
    ) { _, movie ->

      // Request the next page once the grid reaches its last items
      if (listState.isScrolledToTheEnd()
        && listMovies.value.size > 10
        && isLoading.value == false
        && endReached.value == false
        && vod.pagination.total > 0
      ) {

        // This check runs whenever any item composes, so the loading and end-reached guards stop
        // it from firing for every visible cell. Lists of 10 or fewer movies never ask for another
        // page.
        model.loadMoviePaginated(
          sq = 0,
          vod.id,
          vod.pagination.total,
          section,
          provider
        )
      }

      content(movie)

    }

    // There are two identical slots, so with two fixed columns the placeholders fill one whole
    // row. Each slot stays empty when nothing is loading.
    item {
      if (isLoading.value) {
        when (vod.cardType) {
          CardType.PER01, CardType.PER03 -> ItemRowMovieBannerLoading()
          CardType.PER02, CardType.PER04 -> ItemRowMoviePortaitLoading()
          CardType.PER05, CardType.PER06 -> ItemRowOtherLoading()
          else -> ItemRowMoviePortaitLoading()
        }
      }
    }

    item {
      if (isLoading.value) {
        when (vod.cardType) {
          CardType.PER01, CardType.PER03 -> ItemRowMovieBannerLoading()
          CardType.PER02, CardType.PER04 -> ItemRowMoviePortaitLoading()
          CardType.PER05, CardType.PER06 -> ItemRowOtherLoading()
          else -> ItemRowMoviePortaitLoading()
        }
      }
    }
  }

}
