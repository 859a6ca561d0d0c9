/*
 * Reads the item at the index, then reports a null content type.
 */
package com.zalrirel.jetpackperseotv.ui.molecula

class LazyItemType(private val items: List<String>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
