/*
 * Shows one genre's movies as a scrollable grid, with the genre label in a header, and requests
 * more pages as the user scrolls. State comes from GenreViewModel flows that are collected with
 * lifecycle awareness, so each new emission recomposes the screen. A loading screen stands in for
 * the whole layout until the first load finishes. Reaching the end of the grid triggers a
 * paginated load, and while loading is flagged extra cells are appended. An error dialog can
 * appear on top of either view.
 */
package com.zalrirel.jetpackperseotv.ui.screens.genre

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.zalrirel.common.domain.model.Genres
import com.zalrirel.common.domain.model.Movie
import com.zalrirel.common.extension.isScrolledToTheEnd
import com.zalrirel.jetpackperseotv.R
import com.zalrirel.jetpackperseotv.ui.componentes.LoginIcon
import com.zalrirel.jetpackperseotv.ui.molecula.ErrorDialog
import com.zalrirel.jetpackperseotv.ui.molecula.LoadingScreen
import com.zalrirel.jetpackperseotv.ui.screens.login.LoginResources
import com.zalrirel.jetpackperseotv.ui.screens.vod.ItemRowMovieBanner
import com.zalrirel.jetpackperseotv.ui.theme.montserratbold
import com.zalrirel.jetpackperseotv.ui.theme.scaledSp

@Composable
fun GenreScreen(navigationController: NavHostController,
                model: GenreViewModel= hiltViewModel(),
                isTablet:Boolean
){
    val modelState = model.state.value
    val gNav: Genres by model.genre.collectAsStateWithLifecycle()
    val maxPage:Int by model.maxPages.collectAsStateWithLifecycle()
    val firstLoad: Boolean by model.firstLoad.collectAsStateWithLifecycle()
    val movies: List<Movie> by model.movieList.collectAsStateWithLifecycle()
    // The endReached reference is captured once on first composition, and end.value reads its
    // current value each time the guard below runs.
    val end by remember { mutableStateOf(model.endReached) }
    val error = model.loadError
    val isLoading = model.isLoading
    val listState = rememberLazyGridState()

    // Adaptive fits as many columns of at least 205dp as the width allows, so a tablet about 900dp
    // wide gets about 4 columns, while a phone always gets 2.
    val list:GridCells = if(isTablet) {
        GridCells.Adaptive(205.dp) //tablet
 } else {
        GridCells.Fixed(2) //telefono
    }

    val isError: Boolean by model.isError.collectAsStateWithLifecycle()
    val errorMessage: String by model.errorMessage.collectAsStateWithLifecycle()

  // Inside remember, getNavigation runs only on the first composition rather than on every
  // recomposition.
  val navigation =  remember{
        model.getNavigation(navigationController)
        mutableStateOf(Unit)
    }

    // Until the first load completes, only the loading screen is drawn, so the header and grid are
    // not composed.
    if(firstLoad) {
        LoadingScreen()
    }else {


        Column(modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.appbackground2))
            .padding(10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally) {
            Row (modifier = Modifier.padding(bottom = 10.dp), horizontalArrangement = Arrangement.spacedBy(5.dp), verticalAlignment = Alignment.CenterVertically) {
                LoginIcon(LoginResources.MyColor.platformLogo, 40)
                // The header label follows the genre flow and updates when the view model emits a
                // new genre.
                Text(text = gNav.label, color = Color.White, fontSize = 20.scaledSp(), fontFamily = montserratbold)

            }

            LazyVerticalGrid(columns =  list,
                state = listState ,
                contentPadding = PaddingValues(10.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp))
                {
                items(
                    items = movies,
                ){ movie ->
                    // Request the next page once the grid is scrolled to its end
                   if (listState.isScrolledToTheEnd() && movies.size > 10 && !isLoading.value && !end.value && maxPage > 0)
                    {
                           // This runs while an item is being composed, so repeat requests are
                           // held back only by the loading, end and maxPage checks. With 10 or
                           // fewer movies, no further page is ever requested.
                           model.loadMoviePaginated()
                    }
                    ItemRowMovieBanner(movie = movie, navigationController = navigationController, isTablet = isTablet
                    )
                }
                // While isLoading is true, two extra cells built by that lambda follow the movies.
                if (isLoading.value) { items(count = 2, itemContent = ComposableSingletonsGenreScreen.lambda1) }


            }
        }
    }
    // The dialog sits outside the if/else, so it can show over the loading screen too. All three
    // dialog actions call toggleError.
    if(isError)
        ErrorDialog(text = errorMessage ,
            leftAction = {model.toggleError() },
            rightAction ={model.toggleError()}
            ) {model.toggleError()  }
}
