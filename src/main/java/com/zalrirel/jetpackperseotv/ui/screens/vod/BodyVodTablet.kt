/*
 * Renders the tablet VOD screen as one vertical lazy list: a featured-movies carousel header, then
 * one titled row per VOD category, with InfiniteScroll building each row and CardContent drawing
 * each movie. Two view-model flows drive it. On page 1, vodList supplies the categories; other
 * pages take them from getVodState. Nothing is drawn while vodList is empty. Otherwise exactly one
 * of the two updateContent branches composes, because their conditions exclude each other.
 */
package com.zalrirel.jetpackperseotv.ui.screens.vod

import com.google.accompanist.pager.ExperimentalPagerApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.zalrirel.common.domain.model.Movie
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.navigation.Routes
import com.zalrirel.jetpackperseotv.ui.componentes.SearchVod
import com.zalrirel.jetpackperseotv.ui.theme.montserratbold

@OptIn(ExperimentalPagerApi::class)
@Composable
fun BodyVodTablet(
    getVodState: VodState,
    navigationController: NavHostController,
    sector: String,
    page: Int,
    vodViewModel: VodViewModel,
    provider: String,
    isTablet: Boolean,
    movies: List<Movie>
) {
    // Collected with lifecycle awareness, so emissions stop being gathered while the host
    // lifecycle is below STARTED; each new list recomposes the category rows.
    val vodList by vodViewModel.vodList.collectAsStateWithLifecycle()
    // This flag only picks which of the two branches below composes. Both build the same content,
    // so flipping it swaps LazyColumn instances without changing what is shown.
    val updateContent by vodViewModel.updateContent.collectAsStateWithLifecycle()

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Remembered outside both branches, so the two LazyColumns share one scroll state. When
        // updateContent flips, the new list keeps the old scroll position instead of jumping to
        // the top.
        val listState = rememberLazyListState()


        // A non-empty vodList is required even when page is not 1 and the rows come from
        // getVodState. Those pages therefore stay blank while vodList is empty.
        if (updateContent && vodList.isNotEmpty()) {
            LazyColumn(modifier = Modifier.fillMaxSize(), state = listState) {
                // The carousel and the search row share a single lazy item, so they scroll away
                // together as the first entry.
                item {
                    FeaturedMoviesCarousel(movies, navigationController, provider)
                    // The search box appears only on page 1. It is right-aligned, takes a quarter
                    // of the row width and is 50 dp tall.
                    if (page == 1) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 10.dp, end = 10.dp),
                            horizontalArrangement = Arrangement.End,
                            verticalAlignment = Alignment.Top,
                        ) {
                            // The label falls back to the literal "Buscar" when the language
                            // response has no search section or its generalSearch is null.
                            SearchVod(
                                label = JetpackPerseoTV.languageResponse.search?.generalSearch
                                    ?: "Buscar", modifier = Modifier
                                    .fillMaxWidth(0.25f)
                                    .height(50.dp)
                                    .padding(horizontal = 5.dp)
                            ) {
                                // Tapping search navigates to the search route, which is added on
                                // top of this screen in the back stack.
                                navigationController.navigate(Routes.SearchScreen.route)
                            }
                        }
                    }
                }

                // Page 1 lists the view model's vodList, and any other page lists
                // getVodState.vodResponse.vod. For example, on page 2 vodList matters only for the
                // emptiness check above.
                if (page == 1) {
                    // The index is ignored. Each category renders a white bold title followed by
                    // its horizontal movie row.
                    itemsIndexed(vodList) { _, item ->
                        Text(
                            text = item.title,
                            modifier = Modifier.padding(start = 10.dp, top = 10.dp),
                            color = Color.White,
                            fontFamily = montserratbold
                        )

                        // Each movie in the category becomes a CardContent, which also receives
                        // the category, the view model and the isTablet flag; sector is passed on
                        // as the row's section.
                        InfiniteScroll(
                            movies = item.movies,
                            vod = item,
                            section = sector,
                            provider = provider,
                            content = { movie ->
                                CardContent(movie, item, navigationController, vodViewModel, isTablet)
                            })
                    }
                } else {
                    itemsIndexed(getVodState.vodResponse.vod) { _, item ->
                        Text(
                            text = item.title,
                            modifier = Modifier.padding(start = 10.dp, top = 10.dp),
                            color = Color.White,
                            fontFamily = montserratbold
                        )

                        InfiniteScroll(
                            movies = item.movies,
                            vod = item,
                            section = sector,
                            provider = provider,
                            content = { movie ->
                                CardContent(movie, item, navigationController, vodViewModel, isTablet)
                            })
                    }
                }

            }
        }

        // This branch mirrors the one above item for item. Because the conditions differ only in
        // updateContent, exactly one of them is in the composition at a time.
        if (!updateContent && vodList.isNotEmpty()) {
            LazyColumn(modifier = Modifier.fillMaxSize(), state = listState) {
                item {
                    FeaturedMoviesCarousel(movies, navigationController, provider)
                    if (page == 1) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 10.dp, end = 10.dp),
                            horizontalArrangement = Arrangement.End,
                            verticalAlignment = Alignment.Top,
                        ) {
                            SearchVod(
                                label = JetpackPerseoTV.languageResponse.search?.generalSearch
                                    ?: "Buscar", modifier = Modifier
                                    .fillMaxWidth(0.25f)
                                    .height(50.dp)
                                    .padding(horizontal = 5.dp)
                            ) {
                                navigationController.navigate(Routes.SearchScreen.route)
                            }
                        }
                    }
                }


                // The same page rule applies here: page 1 reads vodList, other pages read the
                // state's response.
                if (page == 1) {
                    itemsIndexed(vodList) { _, item ->
                        Text(
                            text = item.title,
                            modifier = Modifier.padding(start = 10.dp, top = 10.dp),
                            color = Color.White,
                            fontFamily = montserratbold
                        )

                        InfiniteScroll(
                            movies = item.movies,
                            vod = item,
                            section = sector,
                            provider = provider,
                            content = { movie ->
                                CardContent(movie, item, navigationController, vodViewModel, isTablet)
                            })
                    }
                } else {
                    // Rows come from the state passed by the caller, so on pages other than 1 they
                    // change only when a new getVodState arrives.
                    itemsIndexed(getVodState.vodResponse.vod) { _, item ->
                        Text(
                            text = item.title,
                            modifier = Modifier.padding(start = 10.dp, top = 10.dp),
                            color = Color.White,
                            fontFamily = montserratbold
                        )

                        InfiniteScroll(
                            movies = item.movies,
                            vod = item,
                            section = sector,
                            provider = provider,
                            content = { movie ->
                                CardContent(movie, item, navigationController, vodViewModel, isTablet)
                            })
                    }
                }

            }
        }
    }
}
