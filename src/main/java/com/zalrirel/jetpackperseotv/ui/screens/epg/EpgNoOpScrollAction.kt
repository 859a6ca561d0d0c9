/*
 * Scroll callback with no effect; invoking it changes no state.
 */
package com.zalrirel.jetpackperseotv.ui.screens.epg

object EpgNoOpScrollAction : () -> Unit {
    override fun invoke() {}
}
