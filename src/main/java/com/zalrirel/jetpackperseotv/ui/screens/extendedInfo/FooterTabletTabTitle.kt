/*
 * Draws a tablet footer tab label with the same padding, font and current-page highlight as
 * FooterTabTitle.
 */
package com.zalrirel.jetpackperseotv.ui.screens.extendedInfo

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.zalrirel.jetpackperseotv.R
import com.zalrirel.jetpackperseotv.ui.screens.login.LoginResources
import com.zalrirel.jetpackperseotv.ui.theme.montserratbold
import com.zalrirel.jetpackperseotv.ui.theme.scaledSp
import com.google.accompanist.pager.PagerState

/**
 * Callable only inside a Column; the index must match the pager page this label belongs to, or the
 * label never takes the highlight color.
 */
@Composable
fun ColumnScope.FooterTabletTabTitle(
    pagerState: PagerState,
    index: Int,
    title: String,
) {
    // The color is chosen from pagerState.currentPage on each recomposition, so swiping to another
    // page moves the highlight without the caller passing a selected flag.
    Text(
        text = title,
        modifier = Modifier
            .padding(bottom = 15.dp),
        // The tab of the current page uses the platform color
        color = if (pagerState.currentPage == index) LoginResources.MyColor.platformColor else colorResource(
            R.color.unselectedColor
        ),
        fontSize = scaledSp(18),
        fontWeight = FontWeight.W700,
        fontFamily = montserratbold
    )
}
