/*
 * Returns the index itself, giving every position a distinct content type.
 */
package com.zalrirel.jetpackperseotv.ui.molecula

internal data object GoBackItemContentType : (Int) -> Int {
    override fun invoke(index: Int): Int {
        return index
    }
}
