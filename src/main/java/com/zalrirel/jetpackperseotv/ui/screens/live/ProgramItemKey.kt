/*
 * Adapts an index-and-item key function into an index-only one by reading items[p1].
 */
package com.zalrirel.jetpackperseotv.ui.screens.live

private class ProgramItemKey(
    private val key: (index: Int, item: Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    override fun invoke(p1: Int): Any =
        key.invoke(p1, items[p1])
}
