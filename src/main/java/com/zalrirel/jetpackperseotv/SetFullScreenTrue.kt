/*
 * Function object that sets MainActivity.isFullScreen to true whenever invoked.
 */
package com.zalrirel.jetpackperseotv

internal class SetFullScreenTrue(private val activity: MainActivity) : () -> Unit {
    override operator fun invoke() {
        this.activity.isFullScreen.value = true
    }
}
