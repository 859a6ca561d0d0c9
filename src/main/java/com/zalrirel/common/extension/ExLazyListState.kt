/*
 * Tells whether the list's last visible item is its final item; an empty list gives false.
 */
package com.zalrirel.common.extension

import androidx.compose.foundation.lazy.LazyListState

fun LazyListState.isScrolledToTheEnd() =
    layoutInfo.visibleItemsInfo.lastOrNull()?.index == (layoutInfo.totalItemsCount - 1)
