/*
 * Shows a searchable list of programmes that the previous screen handed over through its saved
 * state, and filters that list as the user types. EpgSearchScreen reads the list from the previous
 * back stack entry under the key "programas" and collects the query from the view model. It then
 * draws one ItemRowProgramaSearch for each programme whose name contains the query. A click on a
 * row reports that row's programme, and the screen navigates to its extended info route only when
 * the programme is enabled. The query is held in the view model, and the filter runs again on each
 * recomposition.
 */
package com.zalrirel.jetpackperseotv.ui.screens.epg

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.material.icons.filled.PlayCircleOutline
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController

import com.zalrirel.common.domain.model.Programa
import com.zalrirel.jetpackperseotv.R
import com.zalrirel.jetpackperseotv.navigation.Routes
import com.zalrirel.jetpackperseotv.ui.componentes.CircleImageCanal
import com.zalrirel.jetpackperseotv.ui.componentes.InternetImage
import com.zalrirel.jetpackperseotv.ui.screens.myList.NoContentMyListScreen
import com.zalrirel.jetpackperseotv.ui.theme.scaledSp
import com.zalrirel.jetpackperseotv.utils.noRippleClickable

/**
 * On tablets the search field takes half of the screen width; otherwise it takes the full width.
 */
@Composable
fun EpgSearchScreen(navHostController: NavHostController, epgSearchScreenViewModel : EpgSearchScreenViewModel = hiltViewModel(),isTablet: Boolean) {
    // When there is no previous entry or nothing is stored under "programas", this is null and the
    // list shows no rows and no empty message either. The list is only read with get, so it is
    // left in the previous entry's saved state.
    val programas = navHostController.previousBackStackEntry?.savedStateHandle?.get<List<Programa>>("programas")
    // Each new query value causes a recomposition, and with it the filter below runs again.
    val query by epgSearchScreenViewModel.query.collectAsStateWithLifecycle()
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // This saved value is overwritten on every composition by the next line, so it always follows
    // isTablet: 0.5f when true, 1f when false.
    var widthPercentage by rememberSaveable { mutableStateOf(1f) }
    widthPercentage = if(isTablet) 0.5f else 1f
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                colorResource(R.color.appbackground2)
            )
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(10.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            // The field shows the view model's query and sends each edit to onSearchQuery, so the
            // typed text appears only once the view model emits it back through query.
            TextField(
                value = query,
                onValueChange = { epgSearchScreenViewModel.onSearchQuery(it) },
                placeholder = {
                    Text(text = "Buscar programa...")
                },
                modifier = Modifier.fillMaxWidth(widthPercentage).padding(10.dp),
                leadingIcon = { Icon(imageVector = Icons.Default.Search, contentDescription = "icono-buscar") },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = {
                    focusManager.clearFocus()
                    keyboardController?.hide()
                }),
                maxLines = 1,
                shape = RoundedCornerShape(26.dp),
                colors = TextFieldDefaults.textFieldColors(
                    backgroundColor = colorResource(id = R.color.background_2), // Color de fondo
                    textColor = colorResource(id = R.color.white_neutro),
                    trailingIconColor = colorResource(id = R.color.white_neutro),
                    leadingIconColor = colorResource(id = R.color.white_neutro),
                    disabledIndicatorColor = Color.Transparent, // Color del indicador deshabilitado
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    placeholderColor = colorResource(id = R.color.white_neutro),
                    disabledPlaceholderColor = colorResource(id = R.color.white_neutro),
                )
            )
            LazyColumn(contentPadding = PaddingValues(horizontal = 10.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                // The match is a case-insensitive substring test on the programme name, so "news"
                // matches "Evening News". An empty query matches every programme, because any
                // string contains "".
                programas?.filter { it.programa.contains(query, ignoreCase = true) }
                    ?.let { programas1 ->
                        // No match: the same empty message as the guide.
                        if (programas1.isEmpty()) item { NoContentMyListScreen() }
                        // With no matches this adds nothing, so the empty message above is the
                        // only item shown. The row reports back the same programme it was given,
                        // so habilitado is checked on that programme and navigation appends its id
                        // to the route after a slash.
                        items(programas1) { programa ->
                            ItemRowProgramaSearch(programa = programa, onItemClicked = {
                                if (it.habilitado) navHostController.navigate(Routes.ExtendedInfoScreen.route + "/" + programa.id)
                            })
                        }
                    }
            }
        }
    }
}

/**
 * Draws a 113 dp high row: a 75 dp wide poster, a header with the title, an optional play icon and
 * the channel logo, then the genre and duration, and the start and end times at the bottom right.
 * A click passes the programme to onItemClicked with no ripple shown.
 */
@Composable
fun ItemRowProgramaSearch(programa: Programa, onItemClicked: (Programa) -> Unit, ) {
    Row(modifier = Modifier
        .fillMaxWidth()
        .background(
            colorResource(R.color.background_2)
        )
        .height(113.dp)
        .noRippleClickable {
            onItemClicked(programa)
        }, horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
        Box(modifier = Modifier
            .width(75.dp)
            .height(113.dp)) {
            InternetImage(url = programa.img, modifier = Modifier.fillMaxSize())
        }
        Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.SpaceBetween, horizontalAlignment = Alignment.Start) {
            Row(modifier = Modifier.padding(end = 10.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                // The title is cut to one line with an ellipsis, and its weight makes it share the
                // header's free width with the icon and the logo.
                Text(
                    text = programa.programa, color = Color.White, fontSize = 16.scaledSp(), fontWeight = FontWeight.Bold, overflow = TextOverflow.Ellipsis, maxLines = 1,
                    modifier = Modifier.width(250.dp).weight(0.8f).padding(end = 10.dp)
                )
                // The play icon appears only when reproducible, grabable and habilitado are all
                // true; in every other case nothing takes its place.
                if (programa.reproducible) {
                    if (programa.grabable && programa.habilitado) {
                        Icon(
                            imageVector = Icons.Filled.PlayCircleOutline, contentDescription = "", modifier = Modifier
                                .size(30.dp)
                                .padding(5.dp), tint = Color.White
                        )

                    }

                }
                // The channel logo is loaded from the canal value, which is used as an image URL.
                CircleImageCanal(url = programa.canal, modifier = Modifier.size(40.dp))

            }
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // The genre is underlined and kept to a single line, cut with an ellipsis.
                Text(
                    text = programa.genero,
                    color = Color.White,
                    fontSize = 14.scaledSp(),
                    fontWeight = FontWeight.Light,
                    textDecoration = TextDecoration.Underline,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // duracion is joined as it is between "Duración: " and " min"; no units are
                // converted.
                Text(text = "Duración: " + programa.duracion + " min", color = Color.White, fontSize = 14.scaledSp(), fontWeight = FontWeight.Light)
            }
            // Aligning to the end of the column pushes the time range to the right edge of the
            // row.
            Row(modifier = Modifier.align(Alignment.End).padding(end = 10.dp, bottom = 5.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Bottom) {
                // ini and fin are shown as they are, joined by " - ".
                Text(text = programa.ini + " - " + programa.fin, color = Color.White, fontSize = 14.scaledSp(), fontWeight = FontWeight.Bold)
            }

        }
    }
}
