/*
 * Stateless (Float) -> Unit callback that ignores its value and does nothing.
 */
package com.zalrirel.jetpackperseotv.ui.molecula

internal data object BottomControlsCastGoBackNoOp : (Float) -> Unit {
    override fun invoke(value: Float) {
        // No-op
    }
}
