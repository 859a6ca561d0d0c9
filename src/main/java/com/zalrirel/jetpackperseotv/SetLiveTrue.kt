/*
 * Function object that sets MainActivity.isLive to true whenever invoked.
 */
package com.zalrirel.jetpackperseotv

internal class SetLiveTrue(private val activity: MainActivity) : () -> Unit {
    override operator fun invoke() {
        this.activity.isLive.value = true
    }
}
