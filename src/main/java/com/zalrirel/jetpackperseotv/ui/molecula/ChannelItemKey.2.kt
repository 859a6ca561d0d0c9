/*
 * Turns an (index, item) key function into an index-only key by looking up the item.
 */
package com.zalrirel.jetpackperseotv.ui.molecula

internal class ChannelItemKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
