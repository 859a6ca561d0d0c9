/*
 * Accepts a query string and does nothing with it.
 */
package com.zalrirel.jetpackperseotv.ui.screens.epg

object EpgIgnoreString : (String) -> Unit {
    override fun invoke(query: String) {}
}
