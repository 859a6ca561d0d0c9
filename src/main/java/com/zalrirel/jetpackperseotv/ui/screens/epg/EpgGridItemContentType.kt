/*
 * Gives the grid a content type per index that is always null, so all tiles share one type.
 */
package com.zalrirel.jetpackperseotv.ui.screens.epg

import com.zalrirel.common.domain.model.EpgModel

class EpgGridItemContentType(
    val items:List<EpgModel>
) : (Int) -> Any?{
    override fun invoke(p1: Int): Any? {
        // Reading the item only checks the index: an out-of-range index throws.
        items[p1]
        return null
    }
}
