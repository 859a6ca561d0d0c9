package com.zalrirel.jetpackperseotv.ui.screens.extendedInfo

/**
 * A function that ignores its argument and always returns null.
 */
object TabletTextNullKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
