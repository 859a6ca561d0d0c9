/*
 * Returns the index itself, so lazy-list items are keyed by position.
 */
package com.zalrirel.jetpackperseotv.ui.molecula

internal data object GoBackItemKey : (Int) -> Int {
    override fun invoke(index: Int): Int {
        return index
    }
}
