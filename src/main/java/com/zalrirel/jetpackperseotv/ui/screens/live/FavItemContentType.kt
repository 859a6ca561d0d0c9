/*
 * Content-type lookup that returns null for every favourite index, after reading the item at that
 * index.
 */
package com.zalrirel.jetpackperseotv.ui.screens.live

import com.zalrirel.common.domain.model.Favoritos

internal class FavItemContentType(
    private val items: List<Favoritos>
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        items[p1]
        return null
    }
}
