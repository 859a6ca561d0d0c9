/*
 * Maps an index to the key of the string there.
 */
package com.zalrirel.jetpackperseotv.ui.screens.extendedInfo

class TabletTextKey(private val key: (String) -> Any, private val items: List<String>) :
    (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
