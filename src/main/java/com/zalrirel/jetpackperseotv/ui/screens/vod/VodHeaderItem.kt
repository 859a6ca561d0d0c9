/*
 * Draws the top item of the VOD list: a poster header from the preloaded image painter, with a
 * details button inside it. On page 1 only, a search bar follows the header. The search bar looks
 * like a text field but never takes input, and tapping it opens the search screen. The header and
 * search bar share the same navigation controller. The details button also reads the VodState
 * passed in here, which fixes the movie it opens.
 */
package com.zalrirel.jetpackperseotv.ui.screens.vod

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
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
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import coil.compose.AsyncImagePainter
import com.zalrirel.jetpackperseotv.R
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.ui.theme.nunitosans
import com.zalrirel.jetpackperseotv.ui.theme.scaledSp
import com.zalrirel.jetpackperseotv.utils.noRippleClickable

/**
 * All inputs are fixed at construction, so each composition draws the same header until a new
 * instance is built with other values.
 */
internal class VodHeaderItem(
    private val painterPrincipal: AsyncImagePainter,
    private val isTablet: Boolean,
    private val page: Int,
    private val navigationController: NavHostController,
    private val vodState: VodState
) {

    /**
     * The scope parameter is accepted to fit a lazy-list item call but is not read.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    operator fun invoke(scope: LazyItemScope){

        // The poster receives the details button as its content lambda. The tablet flag is passed
        // positionally as the last argument.
        HeaderInfoPosterVod(
            painterAsync = painterPrincipal,
            isEnabled = true,
            content = {
                VodDetailsButton(navigationController, vodState).invoke()
            },
            isTablet
        )

        // Without braces, this condition covers only the Row below. The header above is drawn on
        // every page.
        if (page == 1)

            // The Row fills the width and centres the fixed 250dp field horizontally.
            Row (
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
            ) {
                // The value is always empty and edits go to a no-op handler. The field is also
                // disabled and read-only, so it works only as a tappable search entry. The tap is
                // handled by the noRippleClickable modifier, which navigates to search. The
                // disabled placeholder and indicator colours are set explicitly so the disabled
                // field shows its placeholder in white_neutro with no underline. The placeholder
                // text falls back to fixed text when the language response has no vod search
                // string.
                TextField(
                    value = "",
                    onValueChange = NoOpStringHandler,
                    textStyle = TextStyle(
                        fontSize = 14.scaledSp(),
                        fontFamily = nunitosans
                    ),
                    modifier = Modifier
                        .width(250.dp)
                        .height(70.dp)
                        .padding(10.dp)
                        .noRippleClickable(NavigateToSearch(navigationController)),
                    enabled = false,
                    readOnly = true,
                    placeholder = { Text(text = JetpackPerseoTV.languageResponse.vod?.search ?:"Buscar" )
                    },
                    leadingIcon = {
                        Icon(
                            imageVector = Icons.Default.Search,
                            contentDescription = null
                        )
                    },
                    colors = TextFieldDefaults.textFieldColors(
                        textColor = colorResource(id = R.color.white_neutro),
                        backgroundColor = colorResource(id = R.color.background_2),
                        focusedIndicatorColor =  Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        placeholderColor = colorResource(id = R.color.white_neutro),
                        disabledPlaceholderColor = colorResource(id = R.color.white_neutro),
                        leadingIconColor = colorResource(id = R.color.white_neutro),
                        trailingIconColor = colorResource(id = R.color.white_neutro)
                    ),
                    shape = RoundedCornerShape(16.dp)
                )
            }
    }
}
