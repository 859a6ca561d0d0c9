/*
 * Shows a swipeable carousel of featured movies for tablets, followed by a row of page indicators.
 * The pager state created in FeaturedMoviesCarousel is shared by both parts: the pager changes its
 * current page as the user swipes, and CustomIndicator reads that page to mark which slot is
 * active. Each page stacks layers in a Box, from bottom to top: the banner image, an optional
 * title and overview, a bottom gradient, and a row of actions. Taps on that row call the
 * NavHostController to open either the player or the extended info route for the movie on that
 * page.
 */
package com.zalrirel.jetpackperseotv.ui.screens.vod

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import coil.compose.rememberAsyncImagePainter
import com.zalrirel.common.domain.model.Movie
import com.zalrirel.jetpackperseotv.R
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.navigation.Routes
import com.zalrirel.jetpackperseotv.ui.componentes.InternetAgeImage
import com.zalrirel.jetpackperseotv.ui.componentes.VodPlayButtonTablet
import com.zalrirel.jetpackperseotv.ui.theme.montserrat
import com.zalrirel.jetpackperseotv.ui.theme.nunitosans
import com.zalrirel.jetpackperseotv.ui.theme.scaledSp
import com.zalrirel.jetpackperseotv.utils.noRippleClickable
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState

/**
 * Needs the experimental Accompanist pager API. The provider argument only decides whether the
 * text block is drawn on each page.
 */
@ExperimentalPagerApi
@Composable
fun FeaturedMoviesCarousel(movies: List<Movie>, navigationController: NavHostController, provider: String) {
    // Hoisted out of the pager so that the indicator row below reads the same currentPage that
    // swiping changes.
    val state = rememberPagerState()

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The pager shows at most 5 pages, one for each of the first movies in the list, so
        // movies[it] stays within the list when it holds fewer than 5 entries.
        HorizontalPager(
            count = minOf(5, movies.size),
            modifier = Modifier
                .fillMaxWidth()
                .height(450.dp),
            state = state,
            reverseLayout = false,
            itemSpacing = 0.dp,
            content = {
                val movie = remember(it) { movies[it] }
                val imagePainter =
                    rememberAsyncImagePainter(model = movie.banner)

                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // Drawn first, so every later child of the Box sits on top of the cropped
                    // banner, which fills the 450dp page.
                    Image(
                        painter = imagePainter,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop,
                    )
                    // The title and overview appear for every provider string except exactly
                    // "AMC". For that provider the page shows only the image, the gradient and the
                    // action row.
                    if(provider!="AMC"){
                        // The 80dp bottom padding lifts the text above the action row, which is
                        // placed 10dp from the bottom.
                        Column(modifier = Modifier
                            .fillMaxSize()
                            .padding(start = 30.dp, bottom = 80.dp),
                            verticalArrangement = Arrangement.Bottom,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The title is uppercased and limited to two lines within 500dp, so
                            // long titles cannot push the overview off the page.
                            Text(text = movie.title.uppercase(),
                                modifier = Modifier.width(500.dp),
                                color = Color.White,
                                fontSize = 36.scaledSp(),
                                fontWeight = FontWeight.Bold,
                                fontFamily = montserrat,
                                maxLines = 2
                            )
                            // The overview is limited to three lines so the text block stays a
                            // fixed size whatever its length.
                            Text(text = movie.overview,
                                modifier = Modifier
                                    .width(480.dp)
                                    .padding(top = 8.dp),
                                color = Color.White,
                                fontSize = 16.scaledSp(),
                                fontFamily = nunitosans,
                                maxLines = 3
                            )
                        }
                    }
                    // Seven transparent stops and one final color spread evenly over the height,
                    // so the fade only happens between 6/7 and the bottom. On the 450dp page that
                    // is roughly the last 64dp. This layer is drawn after the text, so it also
                    // tints any text in that band.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(
                                brush = Brush.verticalGradient(
                                    listOf(
                                        Color.Transparent,
                                        Color.Transparent,
                                        Color.Transparent,
                                        Color.Transparent,
                                        Color.Transparent,
                                        Color.Transparent,
                                        Color.Transparent,

                                        colorResource(id = R.color.appbackground2)
                                    )
                                )
                            )
                    )
                    // Declared last, so the buttons are drawn above the gradient and are not
                    // dimmed by it.
                    Row(modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(start = 30.dp, bottom = 10.dp),
                        horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.Start),
                        verticalAlignment = Alignment.CenterVertically){
                        // If the language response has no vod section, or that section has no play
                        // label, the fixed fallback label is used.
                        VodPlayButtonTablet(
                            JetpackPerseoTV.languageResponse.vod?.play ?: "Ver",
                        Modifier,
                        true,
                        onClick = {navigationController.navigate(Routes.PlayerScreen.createRoute(movie.id, 0))}
                        )
                        // The when has no else branch, so any rating text other than these five
                        // shows no badge, and the row simply closes up around the missing item.
                        when(movie.rating.text){
                            "+7" ->{
                                InternetAgeImage("https://static.example/ratings/+7.png", Modifier)
                            }
                            "TP" ->{
                                InternetAgeImage("https://static.example/ratings/tp.png", Modifier)
                            }
                            "+12" ->{
                                InternetAgeImage("https://static.example/ratings/+12.png", Modifier)
                            }
                            "+16" ->{
                                InternetAgeImage("https://static.example/ratings/+16.png", Modifier)
                            }
                            "+18" ->{
                                InternetAgeImage("https://static.example/ratings/+18.png", Modifier)
                            }
                        }
                        // Uses noRippleClickable rather than a button, so a tap on the info icon
                        // navigates without ripple feedback.
                        Icon(imageVector = Icons.Outlined.Info,
                            contentDescription = null,
                            modifier = Modifier
                                .size(40.dp)
                                .noRippleClickable {
                                    // The route is built by appending "/" and the movie id to the
                                    // base route of the extended info screen.
                                    navigationController.navigate(Routes.ExtendedInfoScreen.route+"/${movie.id}")
                                },
                            tint = Color.White)
                    }
                }
            }
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            CustomIndicator(activeItemIndex = state.currentPage)
        }

    }
}

/**
 * Lays out a fixed number of slots in one row spaced 8dp apart. It calls indicator once per slot
 * with true only where the slot index equals activeItemIndex. For example, activeItemIndex 2
 * passes true to the third slot and false to the others. The default indicator emits nothing.
 */
@Composable
fun CustomIndicator(
    activeItemIndex: Int,
    modifier: Modifier = Modifier,
    indicator: @Composable (isActive: Boolean) -> Unit = {}
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This count must match the pager's maximum count of 5; if one changes alone, the dots no
        // longer line up with the pages.
        repeat(5) {
            // If activeItemIndex falls outside 0 to 4, every slot receives false.
            indicator(it == activeItemIndex)
        }
    }
}
