/*
 * Turns a per-item span lambda, which has LazyGridItemSpanScope as its receiver, into a
 * two-argument function that takes the scope and an index.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

public class GridItemSpanOf(
    private val span: LazyGridItemSpanScope.(item: Any?) -> GridItemSpan,
    private val items: List<*>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    /**
     * The scope becomes the receiver of span, and an index outside items throws
     * IndexOutOfBoundsException.
     */
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan = span(scope, items[index])
}
