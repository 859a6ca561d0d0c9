/*
 * Compose pieces for the video-on-demand screens. CardContent picks a card layout for each movie
 * from its section's card type. Each movie card loads its artwork with Coil, uses the low-quality
 * image unless that string is empty, and falls back to a bundled placeholder if loading fails.
 * Tapping a movie card opens the extended info route for that movie id, while the genre card opens
 * the genre route instead. The header pieces stack a cropped image, a bottom gradient and an
 * optional content slot, and BottomFotterImage adds a favourite toggle driven by
 * ExtendedInfoViewModel state.
 */
package com.zalrirel.jetpackperseotv.ui.screens.vod

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import com.zalrirel.common.domain.model.CardType
import com.zalrirel.common.domain.model.Movie
import com.zalrirel.common.domain.model.VodSection
import com.zalrirel.jetpackperseotv.R
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.navigation.Routes
import com.zalrirel.jetpackperseotv.ui.componentes.CustomSpacer
import com.zalrirel.jetpackperseotv.ui.screens.extendedInfo.ExtendedInfoViewModel
import com.zalrirel.jetpackperseotv.ui.screens.login.LoginResources
import com.zalrirel.jetpackperseotv.ui.theme.nunitosans
import com.zalrirel.jetpackperseotv.ui.theme.nunitosansbold
import com.zalrirel.jetpackperseotv.ui.theme.scaledSp
import com.zalrirel.jetpackperseotv.utils.noRippleClickable

/**
 * Maps the section's card type to a layout. PER01 and PER03 share the banner card, PER02 and PER04
 * share the portrait card, PER06 is the keep-watching card, and only PER05 uses vod and
 * vodViewModel, for the genre button.
 */
@Composable
fun CardContent(
    movie: Movie,
    vod: VodSection,
    navigationController: NavHostController,
    vodViewModel: VodViewModel,
    isTablet: Boolean
) {

    when (vod.cardType) {
        CardType.PER01 -> {
            ItemRowMovieBanner(movie, navigationController, isTablet)
        }

        CardType.PER02 -> {
            ItemRowMoviePortait(movie, navigationController, isTablet)
        }

        CardType.PER03 -> {
            ItemRowMovieBanner(movie, navigationController, isTablet)
        }

        CardType.PER04 -> {
            ItemRowMoviePortait(movie, navigationController, isTablet)
        }

        CardType.PER05 -> {
            ItemRowMovieBannerGenre(movie, navigationController, vod, vodViewModel)
        }

        CardType.PER06 -> {
            ItemRowMovieKeepWatching(movie, navigationController, isTablet)
        }

        else -> {
            // Any card type not matched above is drawn as a portrait card.
            ItemRowMoviePortait(movie, navigationController, isTablet)
        }
    }

}

/**
 * A row with the optional content slot followed by an add/remove favourite icon; the icon is shown
 * only when the extended info allows it.
 */
@Composable
fun BottomFotterImage(
    modifier: Modifier,
    isEnabled: Boolean,
    extendedInfoViewModel: ExtendedInfoViewModel,
    content: @Composable () -> Unit,

    ) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and each
    // new favourite value recomposes the row so the icon swaps.
    val favourite by extendedInfoViewModel.favourite.collectAsStateWithLifecycle()
    val extendedInfoState = extendedInfoViewModel.getExtendedInfoState.value

    // The context is read here during composition because a CompositionLocal cannot be read inside
    // the click lambda; it is then passed to addList and removeList.
    val context = LocalContext.current

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        if (isEnabled) {
            content()
        }
        // Both conditions must hold: any provider other than "AMC", and grabable set to true;
        // otherwise nothing is drawn after the content slot.
        if ((extendedInfoState.extendedInfoResponse.extendedInfo.extendedInfo.provider != "AMC") && (extendedInfoState.extendedInfoResponse.extendedInfo.extendedInfo.grabable)) {
            // Keeps a 10dp gap between the content slot and the icon, even when isEnabled is false
            // and the slot is empty.
            CustomSpacer(Modifier.width(10.dp))
            // The add drawable is shown while the item is not a favourite and the remove drawable
            // while it is. Each tap first sets the VoD and my-list update flags in prefs, then
            // requests the list change for this item's id.
            Icon(
                painter = painterResource(
                    if (!favourite) R.drawable.add else R.drawable.remove
                ),
                modifier = Modifier
                    .size(30.dp)
                    .noRippleClickable(onClick = {
                        JetpackPerseoTV.prefs.saveVodNeedsUpdate(true)
                        JetpackPerseoTV.prefs.saveMyListNeedsUpdate(true)
                        if (!favourite) {
                            // The branch uses the favourite value from the last composition. The
                            // icon changes only after the favourite flow emits a new value.
                            extendedInfoViewModel.addList(
                                0,
                                extendedInfoState.extendedInfoResponse.extendedInfo.extendedInfo.id,
                                context
                            )

                        } else {
                            extendedInfoViewModel.removeList(
                                0,
                                extendedInfoState.extendedInfoResponse.extendedInfo.extendedInfo.id,
                                context
                            )
                        }
                    }),
                tint = Color.White,
                contentDescription = ""
            )
        }
    }
}

/**
 * A full-width header, 350dp tall on tablets and 200dp on phones. Children draw in order: the
 * cropped image, then the gradient over it, then the footer row on top, with the last two aligned
 * to the bottom.
 */
@Composable
fun HeaderInfoPosterVod(
    painterAsync: Painter,
    isEnabled: Boolean,
    content: @Composable () -> Unit,
    isTablet: Boolean
) {
    Box(
        Modifier
            .fillMaxWidth()
            .height(if (isTablet) 350.dp else 200.dp)
    ) {
        Image(
            painter = painterAsync,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
            contentDescription = "imagenPrincipal"
        )
        // The gradient is 200dp tall. On a phone that is the whole header, so the fade runs across
        // the full image; on a tablet it covers only the lower 200 of 350dp.
        BottomGradient(modifier = Modifier.align(Alignment.BottomCenter))
        BottomFotterImageVod(modifier = Modifier.align(Alignment.BottomCenter), isEnabled, content)
    }
}

/**
 * The same row as BottomFotterImage without the favourite icon. When isEnabled is false the row is
 * still laid out with the given modifier but has no children.
 */
@Composable
fun BottomFotterImageVod(
    modifier: Modifier,
    isEnabled: Boolean,
    content: @Composable () -> Unit,

    ) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        if (isEnabled) {
            content()
        }

    }
}

/**
 * A 150dp full-width strip that goes from black at its top edge to transparent at its bottom; the
 * caller positions it through the modifier.
 */
@Composable
fun TopGradient(modifier: Modifier) {
    Box(
        modifier = modifier
            .height(150.dp)
            .fillMaxWidth()
            .background(
                Brush.verticalGradient(
                    listOf(
                        Color.Black, Color.Transparent
                    )
                )
            )
    )
}

/**
 * A 200dp strip that goes from transparent to the appbackground2 color, so the bottom of the image
 * blends into the screen background.
 */
@Composable
fun BottomGradient(modifier: Modifier) {
    Box(
        modifier = modifier
            .height(200.dp)
            .fillMaxWidth()
            .background(
                Brush.verticalGradient(
                    listOf(
                        Color.Transparent, colorResource(id = R.color.appbackground2)
                    )
                )
            )
    )
}

/**
 * A fixed 300x200dp banner card. It uses the same image fallback, title and navigation as the
 * other banner card, but its size does not depend on tablet or phone.
 */
@Composable
fun ItemRowMovieBannerTime(movie: Movie, navigationController: NavHostController) {

    // ifEmpty falls back only when low_banner is an empty string; the error drawable is painted if
    // the chosen URL fails to load.
    val framgenSuperior = rememberAsyncImagePainter(
        model = movie.imagesQualities.low_banner.ifEmpty {
            movie.banner
        }, error = painterResource(R.drawable.defaultimagebanneronerror)
    )


    Box(
        Modifier
            .width(300.dp)
            .height(200.dp)
            .noRippleClickable {
                // The route is the base route plus "/" and the id, so a movie with id 42 navigates
                // to the base route followed by "/42".
                navigationController.navigate(Routes.ExtendedInfoScreen.route + "/" + movie.id)
            }) {
        ImageMovie(framgenSuperior)
        Text(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(5.dp), text = movie.title, color = Color.White,
            fontFamily = nunitosans, overflow = TextOverflow.Ellipsis, softWrap = false, maxLines = 1
        )
    }
}

/**
 * Emits two siblings into the caller's scope, and both fill the maximum size. They overlay only
 * because every caller wraps them in a Box. The gradient is not clipped, so its corners stay
 * square over the 5dp-rounded image.
 */
@Composable
fun ImageMovie(painter: AsyncImagePainter) {
    Image(
        modifier = Modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(5.dp)),
        contentScale = ContentScale.Crop,
        contentDescription = "",
        painter = painter,

        )
    // Darkens the image from transparent at the top to black at the bottom, which keeps the white
    // title legible.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(listOf(Color.Transparent, Color.Black)))
    )
}

/**
 * A 200x50dp genre button. The genre is found from the movie id, and the button shows that genre's
 * label.
 */
@Composable
fun ItemRowMovieBannerGenre(
    movie: Movie,
    navigationController: NavHostController,
    vod: VodSection,
    vodViewModel: VodViewModel
) {

    // The movie id is passed as the genre lookup key, and the result supplies the image, value and
    // label used below.
    val anotherGenre = vodViewModel.findGenreByValue(movie.id)

    // This painter is built but never attached to an Image in this composable.
    val oneGenre = rememberAsyncImagePainter(
        model = anotherGenre.img, error = painterResource(R.drawable.defaultimagebanneronerror)
    )

    // The genre route carries the genre value and the section's filter id as two path segments
    // after the base route; an empty filter id goes as "0" (no filter), since an empty path
    // segment matches no route.
    Button(onClick = {

        navigationController.navigate(Routes.GenreScreen.route + "/" + anotherGenre.value + "/" + vod.filtersId.ifEmpty { "0" })
    }, modifier = Modifier
        .width(200.dp)
        .height(50.dp), enabled = true, shape = RoundedCornerShape(11.dp), colors = ButtonDefaults.buttonColors(
        backgroundColor = LoginResources.MyColor.platformColor,
        disabledBackgroundColor = colorResource(id = R.color.white_neutro)
    )) {
        // The label is 14 scaled sp when the saved language is "eu" and 16 otherwise. It is
        // centered across the full button width.
        Text(
            anotherGenre.label, modifier = Modifier
                .fillMaxWidth(),
            color = Color.White, fontSize = if (JetpackPerseoTV.prefs.language == "eu") {
                scaledSp(14)
            } else {
                scaledSp(16)
            }, fontWeight = FontWeight.Bold,
            fontFamily = nunitosansbold,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * A portrait card, 180x255dp on tablets and 120x170dp on phones; both keep the same ratio, about
 * 0.706. Only tablets clip the card corners to 16dp, but the image itself is always rounded to 5dp
 * by ImageMovie.
 */
@Composable
fun ItemRowMoviePortait(movie: Movie, navigationController: NavHostController, isTablet: Boolean) {

    // Uses low_poster unless it is empty, then the full poster, and shows the portrait placeholder
    // drawable on error.
    val framgenSuperior = rememberAsyncImagePainter(
        model = movie.imagesQualities.low_poster.ifEmpty {
            movie.poster
        }, error = painterResource(R.drawable.defaultimageonerror)
    )


    Box(
        Modifier
            .width(if (isTablet) 180.dp else 120.dp)
            .height(if (isTablet) 255.dp else 170.dp)
            .clip(
                RoundedCornerShape(
                    if (isTablet) 16.dp else 0.dp
                )
            )
            .noRippleClickable {
                navigationController.navigate(Routes.ExtendedInfoScreen.route + "/" + movie.id)
            }) {
        ImageMovie(framgenSuperior)
        Text(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(5.dp), text = movie.title, color = Color.White,
            fontFamily = nunitosans, overflow = TextOverflow.Ellipsis, softWrap = false, maxLines = 1
        )
    }
}

/**
 * A poster with a read-only watch progress bar under it. On tablets the outer box is 265x220dp and
 * the 180dp image box is centered, which leaves 20dp above and below. On phones the outer box is
 * 120x190dp.
 */
@Composable
fun ItemRowMovieKeepWatching(
    movie: Movie, navigationController: NavHostController, isTablet: Boolean
) {

    val framgenSuperior = rememberAsyncImagePainter(
        model = movie.imagesQualities.low_poster.ifEmpty {
            movie.poster
        }, error = painterResource(R.drawable.defaultimageonerror)
    )

    // Both branches share one painter and the same navigation; only the sizes and the placement of
    // the image box differ.
    if (isTablet) {
        Box(
            Modifier
                .width(265.dp)
                .height(220.dp)
                .noRippleClickable {
                    navigationController.navigate(Routes.ExtendedInfoScreen.route + "/" + movie.id)
                }) {
            Box(
                Modifier
                    .width(265.dp)
                    .height(180.dp)
                    .align(Alignment.Center)
            ) {
                ImageMovie(framgenSuperior)
                Text(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(5.dp), text = movie.title, color = Color.White,
                    fontFamily = nunitosans, overflow = TextOverflow.Ellipsis, softWrap = false, maxLines = 1
                )
            }
            // Read-only progress bar showing how much of the movie was watched
            Slider(
                value = movie.showedPercentageTime,
                onValueChange = {},
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
                enabled = false,
                valueRange = 0f..100f,
                colors = SliderDefaults.colors(
                    disabledThumbColor = Color.Transparent,
                    disabledActiveTrackColor = LoginResources.MyColor.platformColor
                )
            )
        }
    } else {
        Box(
            Modifier
                .width(120.dp)
                .height(190.dp)
                .noRippleClickable {
                    navigationController.navigate(Routes.ExtendedInfoScreen.route + "/" + movie.id)
                }
        ) {
            // This box has no alignment, so it sits at the top-start of the 190dp parent. That
            // leaves a 20dp strip at the bottom where the slider is aligned.
            Box(
                Modifier
                    .width(120.dp)
                    .height(170.dp)

            ) {
                ImageMovie(framgenSuperior)
                Text(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(5.dp), text = movie.title, color = Color.White,
                    fontFamily = nunitosans,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1
                )
            }


            // Same read-only bar as the tablet branch. showedPercentageTime is on a 0 to 100
            // scale, so a value of 25 fills a quarter of the track. The slider is disabled and
            // ignores changes, so it cannot be dragged, and its thumb is transparent.
            Slider(
                value = movie.showedPercentageTime,
                onValueChange = {},
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
                enabled = false,
                valueRange = 0f..100f,
                colors = SliderDefaults.colors(
                    disabledThumbColor = Color.Transparent,
                    disabledActiveTrackColor = LoginResources.MyColor.platformColor
                )
            )

        }
    }

}

/**
 * A banner card, 280x190dp on tablets and 190x130dp on phones. Unlike the other cards, its title
 * is centered at the bottom instead of sitting at the bottom start.
 */
@Composable
fun ItemRowMovieBanner(
    movie: Movie, navigationController: NavHostController, isTablet: Boolean
) {

    // Uses low_banner unless it is empty, then the full banner, with the banner placeholder
    // drawable on error.
    val framgenSuperior = rememberAsyncImagePainter(
        model = movie.imagesQualities.low_banner.ifEmpty {
            movie.banner
        }, error = painterResource(R.drawable.defaultimagebanneronerror)
    )
    Box(
        Modifier
            .width(
                if (isTablet) {
                    280.dp
                } else {
                    190.dp
                }
            )
            .height(
                if (isTablet == false) {
                    130.dp
                } else {
                    190.dp
                }
            )
            .noRippleClickable{
                navigationController.navigate(Routes.ExtendedInfoScreen.route + "/" + movie.id)
            }
    )
    {
        // This card is not clipped itself. Its rounded corners come only from the 5dp clip inside
        // ImageMovie.
        ImageMovie(framgenSuperior)
        Text(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(5.dp), text = movie.title, color = Color.White,
            fontFamily = nunitosans, overflow = TextOverflow.Ellipsis, softWrap = false, maxLines = 1
        )
    }
}
