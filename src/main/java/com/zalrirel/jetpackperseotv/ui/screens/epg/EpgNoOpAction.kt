/*
 * Argument-free callback that has no effect when invoked.
 */
package com.zalrirel.jetpackperseotv.ui.screens.epg

object EpgNoOpAction : () -> Unit {
    override fun invoke() {}
}
