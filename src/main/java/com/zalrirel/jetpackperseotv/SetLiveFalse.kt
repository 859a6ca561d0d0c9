/*
 * Function object that sets MainActivity.isLive to false whenever invoked.
 */
package com.zalrirel.jetpackperseotv

internal class SetLiveFalse(private val activity: MainActivity) : () -> Unit {
    override operator fun invoke() {
        this.activity.isLive.value = false
    }

}
