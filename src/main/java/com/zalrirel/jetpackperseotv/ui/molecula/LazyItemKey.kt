/*
 * Builds each row key from its index and the string at that index.
 */
package com.zalrirel.jetpackperseotv.ui.molecula

class LazyItemKey(private val key: (Int, Any) -> Any, private val items: List<String>) :
    (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
