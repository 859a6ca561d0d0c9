/*
 * Lays out related content as a three-column grid of poster cards, in a phone variant and a tablet
 * variant that differ only in width, padding and spacing. Both grids read the related-content list
 * from the ExtendedInfoState and hand each entry to ItemRowSugerencias, which draws the poster, a
 * bottom gradient and the title. A tapped card passes its entry back, and the grid then navigates
 * to the extended-info route for that entry's id.
 */
package com.zalrirel.jetpackperseotv.ui.screens.extendedInfo

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import com.zalrirel.common.domain.model.RelatedContent
import com.zalrirel.jetpackperseotv.R
import com.zalrirel.jetpackperseotv.navigation.Routes
import com.zalrirel.jetpackperseotv.ui.componentes.InternetImage
import com.zalrirel.jetpackperseotv.ui.theme.nunitosans
import com.zalrirel.jetpackperseotv.ui.theme.scaledSp

@Composable
fun SugerenciasView(extendedInfoState: ExtendedInfoState, navigationController: NavHostController)
{
    // Three fixed columns regardless of screen width; with no fillMaxWidth the grid takes whatever
    // width its parent gives it.
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // An empty related-content list renders an empty grid with no placeholder.
        items(extendedInfoState.extendedInfoResponse.extendedInfo.relatedContent)
        {
            ItemRowSugerencias(it,{
                // Inside this lambda, it is the entry handed to onClick, so an id of 42 yields the
                // extended-info route followed by "/42".
                navigationController.navigate(Routes.ExtendedInfoScreen.route + "/" + it.id)
            })
        }
    }
}

@Composable
fun SugerenciasViewTablet(extendedInfoState: ExtendedInfoState, navigationController: NavHostController) {

    // Fills the width, adds 10dp of padding around the content and spaces the columns 20dp apart,
    // against 10dp in the phone grid.
    LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(10.dp),
            horizontalArrangement = Arrangement.spacedBy(20.dp),
    ) {
        items(extendedInfoState.extendedInfoResponse.extendedInfo.relatedContent)
        {
            ItemRowSugerencias(it,{
                navigationController.navigate(Routes.ExtendedInfoScreen.route + "/" + it.id)
            })
        }
    }
}

@Composable
fun ItemRowSugerencias(sugerencia: RelatedContent, onClick: (RelatedContent) -> Unit)
{
    // The top padding comes before clip and clickable, so the rounded corners and the tap area
    // cover only the lower 190dp.
    Box(modifier = Modifier
        .height(200.dp)
        .width(120.dp)
        .padding(top = 10.dp)
        .clip(RoundedCornerShape(8.dp))
        .clickable { onClick(sugerencia) }) {
        // Box draws its children in order, so the poster goes first and the gradient and title
        // paint over it.
        InternetImage(
            url = sugerencia.poster,
            modifier = Modifier.fillMaxSize()
        )

        // Gradient at the bottom so the title stays readable over the poster
        Box(
            modifier = Modifier
                .height(75.dp)
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(Color.Transparent, colorResource(id = R.color.appbackground2))
                    )
                )
        )
        // Drawn last, the title sits above the 75dp gradient, centred at the bottom with 5dp
        // padding.
        Text(
            text = sugerencia.title,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(5.dp),
            color = Color.White,
            fontSize = scaledSp(14),
            fontFamily = nunitosans,
            textAlign = TextAlign.Center
        )

    }
}
