/*
 * Function object that sets MainActivity.isFullScreen to false whenever invoked.
 */
package com.zalrirel.jetpackperseotv

internal class SetFullScreenFalse(private val activity: MainActivity) : () -> Unit {
    override operator fun invoke() {
        this.activity.isFullScreen.value = false
    }
}
