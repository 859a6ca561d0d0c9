/*
 * Turns a key function that takes an index and an item into an index-only key lookup.
 */
package com.zalrirel.jetpackperseotv.ui.screens.epg

import com.zalrirel.common.domain.model.EpgModel

class EpgGridItemKey(
    val key:(Int,EpgModel) -> Any,
    val items:List<EpgModel>
) : (Int) -> Any{
    override fun invoke(p1: Int): Any {
        return key(p1,items[p1])
    }
}
