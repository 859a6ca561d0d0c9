/*
 * Function object that sets MainActivity.isPlayer to false whenever invoked.
 */
package com.zalrirel.jetpackperseotv

internal class SetPlayerFalse(private val activity: MainActivity) : () -> Unit {
    override operator fun invoke() {
        this.activity.isPlayer.value = false
    }
}
