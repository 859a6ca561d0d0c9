/*
 * Turns a per-item content-type function into one indexed by position, by reading items[index].
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting

public class GridItemContentType(
    private val contentType: (item: Any?) -> Any?,
    private val items: List<*>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
