/*
 * Shows a movie search screen: a single-line text field on top, a list of matching movies below
 * it, and shimmering placeholder rows while data is loading. The screen holds no search logic of
 * its own. Every keystroke goes to the view model through onQueryChanged, and the query text, the
 * searching flag and the results all come back from it. Tapping a result navigates to the extended
 * info route with the movie's id appended. The placeholder row copies the result row's sizes, so
 * the layout keeps its shape when real rows replace it.
 */
package com.zalrirel.jetpackperseotv.ui.screens.search

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.zalrirel.common.domain.model.Movie
import com.zalrirel.jetpackperseotv.R
import com.zalrirel.jetpackperseotv.navigation.Routes
import com.zalrirel.jetpackperseotv.ui.componentes.InternetImage
import com.zalrirel.jetpackperseotv.ui.theme.nunitosans
import com.zalrirel.jetpackperseotv.ui.theme.scaledSp
import com.valentinilk.shimmer.shimmer

@Composable
fun SearchTextScreen(
    navigationController: NavHostController,
    model: SearchTextViewModel = hiltViewModel()
) {
    // state is read through .value directly, so this composable recomposes when that state object
    // changes. query and isSearching are flows collected only while the lifecycle is at least
    // started.
    val state = model.state.value
    val queryTextField by model.query.collectAsStateWithLifecycle()
    val isSearchLoading by model.isSearching.collectAsStateWithLifecycle()
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.appbackground2))
    ) {
        // The field's value is the view model's query flow rather than local state, so typed text
        // appears only after onQueryChanged updates that flow.
        TextField(
            value = queryTextField,
            onValueChange = {
                model.onQueryChanged(it)
            },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = {
                focusManager.clearFocus()
                keyboardController?.hide()
            }),
            textStyle = TextStyle(fontFamily = nunitosans, fontSize = scaledSp(18)),
            shape = RoundedCornerShape(26.dp),
            colors = TextFieldDefaults.textFieldColors(
                textColor = colorResource(R.color.white_neutro),
                backgroundColor = colorResource(R.color.background_2),
                placeholderColor = colorResource(R.color.white_neutro),
                disabledPlaceholderColor = colorResource(R.color.white_neutro),
                leadingIconColor = colorResource(id = R.color.white_neutro),
                trailingIconColor = colorResource(id = R.color.white_neutro),
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent

            ),
            placeholder = { Text(text = "Search a movie") },
            leadingIcon = { Icon(Icons.Rounded.Search, null) },
            maxLines = 1,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, end = 20.dp, top = 20.dp)
        )
        // Placeholder rows while the state loads or a search is running
        if (state.isLoading || isSearchLoading) {
            // Four fixed placeholder rows are drawn above the results list, which is composed
            // whether or not loading is in progress.
            LazyColumn(
                contentPadding = PaddingValues(20.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                items(4) {
                    ItemRowMovieSearchTextLoading()
                }
            }
        }
        LazyColumn(
            contentPadding = PaddingValues(20.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // content holds the Movie items passed to each row; an empty list draws no rows.
            items(state.searchFilterResponse.data.content) {
                ItemRowMovieSearchText(it) {
                    // The id is appended as a path segment: for id 42 the destination is the route
                    // string followed by "/42".
                    navigationController.navigate(Routes.ExtendedInfoScreen.route + "/" + it.id)
                }
            }
        }
    }
}

/**
 * This placeholder has the same dimensions as ItemRowMovieSearchText: a 200 by 120 dp box where
 * the banner goes and a 100 by 20 dp bar where the title goes. Unlike the real row, it aligns its
 * children to the top.
 */
@Composable
fun ItemRowMovieSearchTextLoading() {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top
    ) {
        Box(
            modifier = Modifier
                .width(200.dp)
                .height(120.dp)
                .shimmer()
                .background(Color.White)
        )
        // The 5 dp gap matches the real row, so the placeholder bar starts where the title will.
        Spacer(modifier = Modifier.width(5.dp))
        Box(
            modifier = Modifier
                .width(100.dp)
                .height(20.dp)
                .shimmer()
                .background(Color.White)
        )
    }
}

/**
 * Each result row is clickable across its whole width and calls onclick, so the caller decides
 * what a click does.
 */
@Composable
fun ItemRowMovieSearchText(
    movie: Movie,
    onclick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                onclick()
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The banner is clipped to 16 dp rounded corners at the same 200 by 120 dp size as the
        // placeholder box.
        InternetImage(
            url = movie.banner,
            modifier = Modifier
                .width(200.dp)
                .height(120.dp)
                .clip(
                    RoundedCornerShape(
                        16.dp
                    )
                )
        )
        Spacer(modifier = Modifier.width(5.dp))
        // The title is drawn in white with the same font and scaled size as the search field's
        // text.
        Text(
            text = movie.title,
            color = Color.White,
            fontSize = scaledSp(18),
            fontFamily = nunitosans
        )
    }
}
