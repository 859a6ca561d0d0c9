/*
 * Turns an item-aware span lambda into the (scope, index) shape that a lazy grid expects.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

private class ItemsIndexedSpanAdapter(
    private val span: (LazyGridItemSpanScope.(Int, Any) -> GridItemSpan),
    private val items: List<Any>
) : ((LazyGridItemSpanScope, Int) -> GridItemSpan) {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        // The scope becomes span's receiver, and an index outside items throws
        // IndexOutOfBoundsException.
        return span.invoke(scope, index, items[index])
    }
}
