/*
 * An identity mapping from an Int index to itself: 0 gives 0.
 */
package com.zalrirel.jetpackperseotv.ui.molecula

internal object PlayerControlsItemType : Function1<Int, Int>{
    override fun invoke(index: Int): Int {
        return index
    }
}
