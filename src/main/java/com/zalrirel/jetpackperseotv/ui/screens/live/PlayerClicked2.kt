/*
 * Returns the Boolean State's current value at call time, not a value captured at construction.
 */
package com.zalrirel.jetpackperseotv.ui.screens.live

import androidx.compose.runtime.State

internal class PlayerClicked2(private val playerClicked: State<Boolean>) : () -> Boolean {
    override fun invoke(): Boolean = playerClicked.value
}
