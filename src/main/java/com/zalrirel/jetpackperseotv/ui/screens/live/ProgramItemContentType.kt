/*
 * Content-type lookup for programme items that returns null for every index.
 */
package com.zalrirel.jetpackperseotv.ui.screens.live

private class ProgramItemContentType(private val items: List<Any>) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        items[p1]
        return null
    }
}
