/*
 * Adapts an optional span function that takes the channel into the grid's (scope, index) form by
 * looking the channel up in items.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

import com.zalrirel.common.domain.model.Canal

internal fun manageChannelSpanFactory(
    items: List<Canal>,
    span: ((LazyGridItemSpanScope, Int, Canal) -> GridItemSpan)?,
) = span?.let {
    { scope: LazyGridItemSpanScope, index: Int -> it(scope, index, items[index]) }
}
