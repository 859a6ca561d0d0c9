/*
 * Content-type function that returns each list index as its type.
 */
package com.zalrirel.jetpackperseotv.ui.molecula

internal object IntIdentityType : (Int) -> Int {
    override fun invoke(index: Int): Int = index
}
