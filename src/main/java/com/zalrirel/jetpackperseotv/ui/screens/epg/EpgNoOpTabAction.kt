/*
 * Tab callback with no effect; invoking it changes no state.
 */
package com.zalrirel.jetpackperseotv.ui.screens.epg

object EpgNoOpTabAction : () -> Unit {
    override fun invoke() {}
}
