/*
 * Renders the top entry of the VOD list: a poster header built by HeaderInfoPosterVod from an
 * already-created async painter, with details-button content from VodDetailsButtonContent,
 * followed on page 1 only by a search bar that cannot be typed into and navigates when tapped. All
 * inputs are fixed in the constructor, and the lazy list calls the instance through invoke, so
 * each composition reads the same painter, navigation controller and state it was built with.
 */
package com.zalrirel.jetpackperseotv.ui.screens.vod

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import coil.compose.AsyncImagePainter
import com.zalrirel.jetpackperseotv.R
import com.zalrirel.jetpackperseotv.ui.theme.nunitosans
import com.zalrirel.jetpackperseotv.ui.theme.scaledSp
import com.zalrirel.jetpackperseotv.utils.noRippleClickable

/**
 * painterPrincipal and isTablet go straight to the header, navigationController is shared by the
 * details content and the search click, vodState reaches only the details content, and page
 * decides whether the search bar is drawn.
 */
internal class BodyVodMobileHeaderItem(
    private val painterPrincipal: AsyncImagePainter,
    private val isTablet: Boolean,
    private val page: Int,
    private val navigationController: NavHostController,
    private val vodState: VodState
) {
    
    /**
     * Called from a lazy list item, it emits the header and the optional search row as sibling
     * content of that item, header first.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // isEnabled is fixed to true here. The content lambda builds a new VodDetailsButtonContent
        // on every call and invokes it at once with the trailing (), so the details buttons are
        // composed inside the header's content slot.
        HeaderInfoPosterVod(
            painterAsync = painterPrincipal,
            isEnabled = true,
            content = { VodDetailsButtonContent(navigationController, vodState)() },
            isTablet = isTablet
        )
        
        // SearchBar
        if (page == 1) {
            // Any page other than 1 skips this row. The field is centred horizontally. With width
            // 250.dp, height 70.dp and then padding 10.dp, the field takes 230 by 50 dp inside a
            // 250 by 70 dp slot, and because noRippleClickable comes after padding in the chain,
            // it is attached to that inner area.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // This field never edits text. The value stays empty, input is ignored, and it is
                // read-only and disabled, so it takes no focus and opens no keyboard. A tap goes
                // to the noRippleClickable handler, VodSearchClick, instead. Because the
                // field is disabled, the disabled placeholder and indicator colors apply. The
                // placeholder Text also sets white itself.
                TextField(
                    value = "", onValueChange = { },
                    modifier = Modifier
                        .width(250.dp)
                        .height(70.dp)
                        .padding(10.dp)
                        .noRippleClickable(
                            onClick = VodSearchClick(navigationController)
                        ),
                    shape = RoundedCornerShape(16.dp),
                    readOnly = true,
                    enabled = false,
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = colorResource(id = R.color.background_2),
                        textColor = colorResource(id = R.color.white_neutro),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        disabledPlaceholderColor = colorResource(id = R.color.white_neutro),
                        placeholderColor = colorResource(id = R.color.white_neutro),
                        leadingIconColor = colorResource(id = R.color.white_neutro),
                        trailingIconColor = colorResource(id = R.color.white_neutro),
                    ),
                    textStyle = TextStyle(
                        fontFamily = nunitosans,
                        fontSize = 14.scaledSp()
                    ),
                    placeholder = {
                        Text(
                            text = "¿Qué quieres ver?",
                            color = Color.White,
                            fontSize = 14.scaledSp(),
                            lineHeight = 18.scaledSp(),
                            fontFamily = nunitosans
                        )
                    },
                    leadingIcon = {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_search_white),
                            contentDescription = "BuscarBarra",
                            tint = Color.White,
                            modifier = Modifier
                                .width(20.dp)
                                .height(20.dp)
                        )
                    }
                )
            }
        }
    }
}
