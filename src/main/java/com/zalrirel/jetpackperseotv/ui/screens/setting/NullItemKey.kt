/*
 * A key function that returns null for every item, whatever it is.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting

internal object NullItemKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
