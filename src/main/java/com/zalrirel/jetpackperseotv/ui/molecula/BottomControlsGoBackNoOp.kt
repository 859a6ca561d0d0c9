/*
 * Singleton (Float) -> Unit callback whose invoke discards the value and returns.
 */
package com.zalrirel.jetpackperseotv.ui.molecula

internal data object BottomControlsGoBackNoOp : (Float) -> Unit {
    override fun invoke(value: Float) {
        // No-op
    }
}
