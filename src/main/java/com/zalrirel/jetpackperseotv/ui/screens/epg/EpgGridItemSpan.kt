/*
 * Turns a span function that needs the item into the grid's span callback. The scope and index
 * pass through unchanged, and items[p2] is added, so an index outside items throws.
 */
package com.zalrirel.jetpackperseotv.ui.screens.epg

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.zalrirel.common.domain.model.EpgModel

class EpgGridItemSpan(
    val span:(LazyGridItemSpanScope,Int, EpgModel) -> GridItemSpan,
    val items:List<EpgModel>
):(LazyGridItemSpanScope, Int) -> GridItemSpan{
    override fun invoke(p1: LazyGridItemSpanScope, p2: Int): GridItemSpan {
        return  span(p1,p2,items[p2])
    }
}
