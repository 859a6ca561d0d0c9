package com.zalrirel.jetpackperseotv.ui.molecula

/**
 * Content type is always null, so all channel rows share one type.
 */
internal class ChannelItemContentType(private val items: List<Any>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index] // Reads the item so an invalid index fails here

        return null
    }
}
