/*
 * Maps an index to contentType(items[index]); out-of-range indexes throw.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting

internal class ItemContentTypeOf(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? = contentType(items[i])
}
