/*
 * Shared (String) -> Unit instance that accepts search text and does nothing with it.
 */
package com.zalrirel.jetpackperseotv.ui.screens.vod

object VodSearchTextChange : (String) -> Unit {
    override fun invoke(text: String) {
    }
}
