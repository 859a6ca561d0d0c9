/*
 * A key function that returns null for every item, whatever its value.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting

public object NullGridItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Nothing? = null
}
