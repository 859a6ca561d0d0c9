/*
 * Turns a key function of index and favourite into one of index alone, by looking up items[p1].
 */
package com.zalrirel.jetpackperseotv.ui.screens.live

import com.zalrirel.common.domain.model.Favoritos

private class FavItemKey(
    private val key: (index: Int, item: Favoritos) -> Any,
    private val items: List<Favoritos>
) : (Int) -> Any {
    override fun invoke(p1: Int): Any =
        key.invoke(p1, items[p1])
}
