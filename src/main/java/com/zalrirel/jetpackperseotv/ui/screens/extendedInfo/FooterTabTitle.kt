/*
 * Draws one footer tab label whose color shows whether the pager is currently on the page at the
 * given index.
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
 * As a ColumnScope extension it can only be called inside a Column. The index must be the pager
 * page this label stands for, because an index outside the page range never matches currentPage
 * and never highlights.
 */
@Composable
fun ColumnScope.FooterTabTitle(
    pagerState: PagerState,
    index: Int,
    title: String,
) {
    // Reading currentPage here makes the label recompose whenever the page changes, so the
    // highlight follows swipes as well as taps; for example, with index 2, the label turns to the
    // platform color once the pager settles on page 2.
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
