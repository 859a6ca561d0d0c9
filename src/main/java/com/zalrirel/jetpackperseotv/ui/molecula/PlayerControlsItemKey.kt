/*
 * Returns any Int index unchanged, so index 3 yields 3.
 */
package com.zalrirel.jetpackperseotv.ui.molecula

internal object PlayerControlsItemKey :  Function1<Int, Int>{
    override fun invoke(index: Int): Int {
        return index
    }
}
