/*
 * Maps an index to the content type of the string there.
 */
package com.zalrirel.jetpackperseotv.ui.screens.extendedInfo

class TabletTextContentType(private val contentType: (String) -> Any?, val items: List<String>) :
    (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
