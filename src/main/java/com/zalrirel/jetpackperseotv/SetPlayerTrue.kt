/*
 * Function object that sets MainActivity.isPlayer to true whenever invoked.
 */
package com.zalrirel.jetpackperseotv

internal class SetPlayerTrue(private val activity: MainActivity) : () -> Unit {
    override operator fun invoke() {
        this.activity.isPlayer.value = true
    }
}
