/*
 * Tells whether the grid's last visible item is its final item; an empty grid gives false.
 */
package com.zalrirel.common.extension

import androidx.compose.foundation.lazy.grid.LazyGridState

fun LazyGridState.isScrolledToTheEnd() =
    layoutInfo.visibleItemsInfo.lastOrNull()?.index == (layoutInfo.totalItemsCount - 1)
