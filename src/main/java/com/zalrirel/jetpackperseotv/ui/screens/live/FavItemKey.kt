/*
 * Turns an (index, item) key function into an index-only key over one list.
 */
package com.zalrirel.jetpackperseotv.ui.screens.live

private class FavItemKey<T>(
    private val key: (index: Int, item: T) -> Any,
    private val items: List<T>
) : (Int) -> Any {

    override fun invoke(index: Int): Any = key(index, items[index])
}
