/*
 * Shows the search filter results held by SearchFilterViewModel as a two-column grid of movie
 * banners. While the state reports loading, only LoadingScreen is drawn. Each cell is drawn by
 * ItemRowMovieBanner, which gets the navigation controller and tablet flag passed in here.
 */
package com.zalrirel.jetpackperseotv.ui.screens.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.zalrirel.jetpackperseotv.R
import com.zalrirel.jetpackperseotv.ui.molecula.LoadingScreen
import com.zalrirel.jetpackperseotv.ui.screens.vod.ItemRowMovieBanner

/**
 * When no model is passed, hiltViewModel supplies one scoped to the current navigation
 * destination.
 */
@Composable
fun SearchFilterScreen(
    navigationNavController: NavHostController,
    model: SearchFilterViewModel = hiltViewModel(),
    isTablet:Boolean
) {
    val searchFilterState = model.state.value
    val loading = searchFilterState.isLoading
    // The grid is not built during loading, so the response content is read only once loading has
    // ended.
    if (loading) {
        LoadingScreen()
    }else {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.appbackground2)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                contentPadding = PaddingValues(20.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // An empty content list leaves an empty grid showing only its padding.
                val content = searchFilterState.searchFilterResponse.data.content
                // Each movie fills one cell, so with two fixed columns, five movies give three
                // rows, the last holding one.
                items(content) { movie ->
                    ItemRowMovieBanner(
                        movie,
                        navigationNavController,
                        isTablet = isTablet
                    )
                }
            }
        }
    }
}
