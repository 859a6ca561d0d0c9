/*
 * Turns an index into a key by applying key to the index and items[index].
 */
package com.zalrirel.jetpackperseotv.ui.molecula

internal class ChannelItemKey(
    private val key: (index: Int, item: Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
