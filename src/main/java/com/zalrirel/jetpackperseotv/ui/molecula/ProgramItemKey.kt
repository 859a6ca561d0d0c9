/*
 * Builds a key for an index by calling key with it and items[index].
 */
package com.zalrirel.jetpackperseotv.ui.molecula

internal class ProgramItemKey(
    private val key: (index: Int, item: Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
