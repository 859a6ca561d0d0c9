/*
 * Shows a genre browsing screen with a search bar that acts only as a button, followed by a
 * two-column grid of genre tiles. SearchScreenOld reads the genre list from
 * JetpackPerseoTV.languageResponse and hands each entry to ItemRowGenre. Each tile draws its genre
 * image with the label overlaid. Tapping the search bar opens the text search route, and tapping a
 * tile opens the filter route for that genre.
 */
package com.zalrirel.jetpackperseotv.ui.screens.search

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import coil.compose.rememberAsyncImagePainter
import com.zalrirel.common.domain.model.Genres
import com.zalrirel.jetpackperseotv.R
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.navigation.Routes
import com.zalrirel.jetpackperseotv.ui.screens.vod.ImageMovie
import com.zalrirel.jetpackperseotv.ui.theme.nunitosans
import com.zalrirel.jetpackperseotv.ui.theme.scaledSp

/**
 * Takes the NavHostController from its caller. Every navigation on this screen goes through it, so
 * the routes must be registered in that controller's graph.
 */
@Composable
fun SearchScreenOld(navigationController: NavHostController) {

    Box (modifier = Modifier
        .fillMaxSize()
        .background(colorResource(id = R.color.appbackground2))) {
        // Stacks the search bar above the grid from the top-left, so the grid gets the remaining
        // height.
        Column (modifier = Modifier.fillMaxWidth(),verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // Disabled field that only opens the text search screen when tapped
            TextField(
                value = "",
                onValueChange = {

                },
                shape = RoundedCornerShape(26.dp),
                textStyle = TextStyle(fontFamily = nunitosans),
                enabled = false, readOnly = true,
                placeholder = {
                Text(
                    "Search a show or actor",
                    style = TextStyle(
                        color = colorResource(id = R.color.white_neutro),
                        fontSize = scaledSp(12),
                        fontFamily = nunitosans
                    )
                )
                              },
                leadingIcon = {
                              Icon(Icons.Default.Search, contentDescription = "", tint = colorResource(id = R.color.white_neutro))
                              },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 0.dp)
                    .clickable {
                        // The field is disabled, so it takes no focus or typing and the tap
                        // reaches this clickable. disabledPlaceholderColor is set so the
                        // placeholder keeps its white colour in that state.
                        navigationController.navigate(Routes.SearchTextScreen.route)
                    }
            ,
                colors = TextFieldDefaults.textFieldColors(
                    textColor = colorResource(id = R.color.white_neutro),
                    backgroundColor = colorResource(id = R.color.background_2),
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                    leadingIconColor = colorResource(id = R.color.white_neutro),
                    trailingIconColor = colorResource(id = R.color.white_neutro),
                    placeholderColor = colorResource(id = R.color.white_neutro),
                    disabledPlaceholderColor =  colorResource(id = R.color.white_neutro)
                )
            )
            // Two fixed columns split the width left after the 20dp side padding and the 8dp gap.
            // Each tile is therefore laid out at that cell width.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                contentPadding = PaddingValues(horizontal = 20.dp, vertical = 20.dp),
                reverseLayout = false,
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ){
                // Requires core and its genres to be loaded before this screen composes. If either
                // is null, the !! on the next line throws.
                val list = JetpackPerseoTV.languageResponse.core?.genres
                items(list!!){
                    // Here "it" is the genre of this grid item, because onClick takes no
                    // parameter. For a genre whose value is v, this navigates to the
                    // SearchFilterScreen route followed by "/v".
                    ItemRowGenre(genre = it, onClick = {
                        navigationController.navigate(Routes.SearchFilterScreen.route + "/" + it.value)
                    })
                }
            }
        }
    }
}

/**
 * Draws one tile: the genre image, a bottom strip with the label, and one click handler covering
 * the whole tile.
 */
@Composable
fun ItemRowGenre(genre: Genres, onClick: ()->Unit) {

    // The painter is remembered per genre.img, so a changed image URL starts a new load while
    // recompositions with the same URL reuse it.
    val painterMovie = rememberAsyncImagePainter(model = genre.img)
    // The width modifier stays within incoming constraints, so inside the grid the cell width wins
    // when it is under 300dp. The height stays at 200dp.
    Box (
        modifier = Modifier
            .width(300.dp)
            .height(200.dp)
            .clickable(onClick = onClick)) {
        // Drawn first, so the label strip declared after it is painted on top of the image.
        ImageMovie(painter = painterMovie)
        // The strip spans the full tile width, aligned to the bottom edge, with the app background
        // colour behind the label.
        Box(modifier = Modifier
            .fillMaxWidth()
            .align(Alignment.BottomCenter)
            .background(color = colorResource(id = R.color.appbackground2))) {
            // Limited to one line with an ellipsis, so a long label cannot grow the strip and
            // cover more of the image.
            Text(text = genre.label,
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(5.dp),
                color = Color.White,
                fontSize = scaledSp(16),
                fontFamily = nunitosans,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }

}
