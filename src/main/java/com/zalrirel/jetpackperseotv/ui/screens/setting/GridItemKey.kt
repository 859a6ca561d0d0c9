/*
 * Turns a per-item key function into an index-based one, by reading items[index].
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting

public class GridItemKey(
    private val key: (item: Any?) -> Any,
    private val items: List<*>
) : (Int) ->  Any {
    override fun invoke(index: Int): Any = key(items[index])
}
