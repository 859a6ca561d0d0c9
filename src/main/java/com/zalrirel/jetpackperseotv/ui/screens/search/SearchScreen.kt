/*
 * Builds the search screen: a text field, a row of content-type options, a row of genre chips and
 * a grid of results, all driven by SearchViewModel. Most state comes from the view model's flows,
 * collected with lifecycle awareness, and the screen writes back only through view model calls.
 * Option and genre taps call searchAdvanced with the current query, genre and option id, and call
 * resetCurrentPage. The grid area shows shimmer placeholders during a first load or search, then
 * the results, with more pages requested when the grid is scrolled to its end. An empty view
 * appears when there are no results and nothing is loading, and an error dialog sits over
 * everything.
 */
package com.zalrirel.jetpackperseotv.ui.screens.search

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.size
import com.zalrirel.jetpackperseotv.navigation.Routes
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.zalrirel.common.extension.isScrolledToTheEnd
import com.zalrirel.jetpackperseotv.R
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.ui.molecula.ErrorDialog
import com.zalrirel.jetpackperseotv.ui.screens.login.LoginResources
import com.zalrirel.jetpackperseotv.ui.screens.myList.NoContentMyListScreen
import com.zalrirel.jetpackperseotv.ui.screens.vod.ItemRowMovieBanner
import com.zalrirel.jetpackperseotv.ui.theme.montserratbold
import com.zalrirel.jetpackperseotv.ui.theme.nunitosans
import com.zalrirel.jetpackperseotv.ui.theme.nunitosansbold
import com.zalrirel.jetpackperseotv.ui.theme.scaledSp
import com.zalrirel.jetpackperseotv.utils.noRippleClickable

/**
 * isTablet picks both the grid's column rule and the width of the search field; the view model
 * defaults to the Hilt instance scoped to the current navigation entry.
 */
@Composable
fun SearchScreen(
    navigationController: NavHostController,
    model: SearchViewModel = hiltViewModel(),
    isTablet: Boolean
) {
    // The list of content-type options behind the first row; each option supplies an id, a name
    // and a drawable.
    val optionSeries by model.optionsList.collectAsStateWithLifecycle()
    val focusManager = LocalFocusManager.current
    val query by model.query.collectAsStateWithLifecycle()
    val isSearching by model.isSearching.collectAsStateWithLifecycle()
    val firstLoad by model.firstLoad.collectAsStateWithLifecycle()
    val movieList by model.movieList.collectAsStateWithLifecycle()
    val maxPages by model.maxPages.collectAsStateWithLifecycle()
    // Not collected as a flow; the code reads loading.value at each use, both to gate pagination
    // and to show the trailing placeholders.
    val loading = model.isLoading
    // Only the holder object is captured, once, on first composition; later checks read
    // endReached.value from that same object.
    val endReached by remember { mutableStateOf(model.endReached) }
    val filterId by model.filterId.collectAsStateWithLifecycle()
    val genre by model.genre.collectAsStateWithLifecycle()
    val softwareKeyboardController = LocalSoftwareKeyboardController.current
    val isError by model.isError.collectAsStateWithLifecycle()
    val errorMessage by model.errorMessage.collectAsStateWithLifecycle()
    val getNavigation by remember {
        mutableStateOf(model.getNavigation(navigationController))
    }

    // Reassigned on every composition from isTablet, so the field takes half the width on tablets
    // and the full width on phones whatever was saved.
    var widthPercentage by rememberSaveable { mutableStateOf(1f) }
    widthPercentage =
        if (isTablet) 0.5f else 1f

    // Ajustar el tamaño del item según el tipo de dispositivo
    val itemSize = if (isTablet) {
        // Adaptive fits as many columns as the width allows; a width of about 800dp gives three
        // columns, since four would need more than 4 × 205dp.
        GridCells.Adaptive(minSize = 205.dp)  // Items más grandes para tablets
    } else {
        GridCells.Fixed(2)  // Dos columnas para teléfonos
    }

    // The tap handler sits before the padding, so taps anywhere on the screen, padding included,
    // clear focus and hide the keyboard.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.appbackground2))
            .noRippleClickable {
                focusManager.clearFocus()
                softwareKeyboardController?.hide()
            }
            .padding(10.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The field shows only what model.query emits, so each edit goes through onQueryChanged
        // and appears only once the view model sends the new query back.
        TextField(
            value = query,
            onValueChange = {
                model.onQueryChanged(it)
            },
            shape = RoundedCornerShape(20.dp),
            placeholder = {
                Text(text = "Busca pelicula, serie, etc.", fontFamily = nunitosans)
            },
            leadingIcon = {
                Icon(
                    imageVector = Icons.Default.Search,
                    tint = colorResource(R.color.white_neutro),
                    contentDescription = "Search icon",
                )
            },
            // Opens the search by text alone.
            trailingIcon = {
                Icon(
                    imageVector = Icons.Default.List,
                    contentDescription = "Text search",
                    modifier = Modifier.noRippleClickable {
                        navigationController.navigate(Routes.SearchTextScreen.route)
                    }
                )
            },
            textStyle = TextStyle(fontSize = 18.scaledSp(), fontFamily = nunitosans),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = {
                focusManager.clearFocus()
                softwareKeyboardController?.hide()
            }),
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = colorResource(R.color.background_2),
                textColor = colorResource(R.color.white_neutro),
                trailingIconColor = colorResource(R.color.white_neutro),
                leadingIconColor = colorResource(R.color.white_neutro),
                disabledIndicatorColor = Color.Transparent,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                placeholderColor = colorResource(R.color.white_neutro),
                disabledPlaceholderColor = colorResource(R.color.white_neutro)
            ),
            modifier = Modifier.fillMaxWidth(fraction = widthPercentage),
            maxLines = 1
        )
        // Starts at 0, so the first option shows as selected before any tap; rememberSaveable
        // keeps the choice across configuration changes.
        var indexSelectedOption by rememberSaveable { mutableStateOf(0) }
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            itemsIndexed(optionSeries) { index, option ->
                val isSelected = indexSelectedOption == index
                Column(
                    modifier = Modifier.noRippleClickable {
                        // The search is sent with the current query, the view model's genre and
                        // the tapped option's id, and only after that is the page counter reset.
                        indexSelectedOption = index
                        model.searchAdvanced(query, genre, option.id)
                        model.resetCurrentPage()
                    },
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = option.name,
                        modifier = Modifier.padding(bottom = 15.dp),
                        color = if (isSelected) {
                            LoginResources.MyColor.platformColor
                        } else {
                            colorResource(R.color.unselectedColor)
                        },
                        fontSize = 18.scaledSp(),
                        fontWeight = FontWeight.W700,
                        fontFamily = montserratbold,
                    )
                    // The same drawable is used in both states; only the tint changes, to the
                    // platform colour when selected and to the neutral white otherwise.
                    Image(
                        painter = painterResource(option.unselectedtab),
                        colorFilter = ColorFilter.tint(if (isSelected) LoginResources.MyColor.platformColor else colorResource(R.color.white_neutro)),
                        modifier = Modifier
                            .fillMaxWidth(),
                        contentDescription = ""
                    )
                }
            }
        }
        // Created outside the results grid so that the pagination check in each item can ask
        // whether this grid is scrolled to its end.
        val state = rememberLazyGridState()
        // -1 means that no genre chip is selected.
        var indexSelected by rememberSaveable { mutableStateOf(-1) }

        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // The genres of the language data; none are shown before it has loaded.
            val genresSs = JetpackPerseoTV.languageResponse.core?.genres.orEmpty()
            itemsIndexed(genresSs) { index, genres ->
                val selectedColor =
                    if (indexSelected == index) LoginResources.MyColor.platformColor else colorResource(
                        R.color.background_tf
                    )
                // Captured during composition, so inside the click handler it still holds the
                // state before the tap, even after indexSelected is changed.
                val isSelected = (indexSelected == index)
                Box(
                    modifier = Modifier
                        .width(150.dp)
                        .height(40.dp)
                        .background(selectedColor, RoundedCornerShape(10.dp))
                        .clip(RoundedCornerShape(10.dp))
                        .noRippleClickable {

                            // Set before the check, then undone when the chip was already
                            // selected: with chip 2 selected, tapping chip 2 again sets 2, finds
                            // isSelected true, resets to -1 and searches with an empty genre;
                            // tapping chip 3 searches with chip 3's value.
                            indexSelected = index

                            // Unlike the option row, here the page counter is reset before the new
                            // search is sent.
                            model.resetCurrentPage()

                            // Un segundo toque sobre el género seleccionado quita el filtro
                            if (isSelected) {
                                indexSelected = -1
                                // Removing the genre keeps the current query and the content type
                                // from the view model's filterId.
                                model.searchAdvanced(query, "", filterId)
                            } else {
                                model.searchAdvanced(query, genres.value, filterId)
                            }


                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        genres.label,
                        modifier = Modifier.padding(8.dp),
                        color = Color.White,
                        fontSize = 16.scaledSp(),
                        fontFamily = nunitosansbold
                    )
                    // The chosen genre can also be opened on its own screen.
                    if (isSelected) {
                        // Only the selected chip shows this arrow; it opens the filter screen with
                        // the genre's value added to the route as a path segment.
                        Icon(
                            imageVector = Icons.Default.ArrowForward,
                            contentDescription = "Genre search",
                            tint = Color.White,
                            modifier = Modifier
                                .align(Alignment.CenterEnd)
                                .padding(end = 5.dp)
                                .size(20.dp)
                                .noRippleClickable {
                                    navigationController.navigate(Routes.SearchFilterScreen.route + "/" + genres.value)
                                }
                        )
                    }
                }
            }
        }

        // Twenty placeholder cells, laid out with the same column rule as the results. This check
        // and the results check below are separate, so both grids can be on screen at once.
        if (firstLoad || isSearching) {
            LazyVerticalGrid(
                columns = itemSize,
                modifier = Modifier.padding(10.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                items(count = 20) {
                    val shimmerBrush: Brush =
                        shimmerBrush(targetValue = 1300f)
                    // Each placeholder cell is a 180dp block over a 30dp block, each painted with
                    // that cell's own brush from shimmerBrush.
                    Column(
                        modifier = Modifier
                            .fillMaxSize(),
                        verticalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(180.dp)
                                .background(shimmerBrush),
                        )

                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(30.dp)
                                .background(shimmerBrush),
                        )

                    }
                }
            }
        }
        if (movieList.isNotEmpty()) {
            // Uses the state remembered above, so isScrolledToTheEnd reflects this grid's scroll
            // position.
            LazyVerticalGrid(
                columns = itemSize,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp),
                state = state,
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                itemsIndexed(movieList) { index, movie ->


                    // Cargar la siguiente página al llegar al final de la lista
                    if (state.isScrolledToTheEnd()) {
                        // Runs whenever an item is composed while the grid is at its end. A next
                        // page is asked for only when more than 10 results are shown, nothing is
                        // loading, the end has not been reached and maxPages is positive; with 8
                        // results no page is requested.
                        if (movieList.size > 10 && !loading.value && !endReached.value && maxPages > 0)
                            model.searchAdvancedPagination()
                    }

                    // Each result cell gets the navigation controller and isTablet, so it can
                    // navigate and size itself.
                    ItemRowMovieBanner(
                        movie, navigationController, isTablet
                    )


                }
                // While a page is loading, two placeholder cells are added after the real results,
                // in the same scrolling grid.
                if (loading.value) {
                    items(count = 2) {
                        val shimmerBrush: Brush =
                            shimmerBrush(targetValue = 1300f)
                        Column(
                            modifier = Modifier
                                .fillMaxSize(),
                            verticalArrangement = Arrangement.spacedBy(4.dp)
                        ) {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(180.dp)
                                    .background(shimmerBrush),
                            )

                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(30.dp)
                                    .background(shimmerBrush),
                            )

                        }
                    }
                }
            }
        }
        // Checks only the list and loading.value, not firstLoad or isSearching, so this view can
        // share the screen with the first-load placeholders.
        if (movieList.isEmpty() && !loading.value) {
            NoContentMyListScreen()
        }
    }
    if (isError) {
        // Placed outside the Column so the padding does not apply to it; all three callbacks call
        // toggleError, so any way of closing the dialog flips the view model's error flag.
        ErrorDialog(errorMessage, { model.toggleError()},{model.toggleError()},{model.toggleError()})
    }


}
