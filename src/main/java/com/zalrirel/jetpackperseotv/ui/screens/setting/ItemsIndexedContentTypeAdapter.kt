package com.zalrirel.jetpackperseotv.ui.screens.setting

/**
 * Content-type lookup that returns null for every index.
 */
private class ItemsIndexedContentTypeAdapter(
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        // No content type is assigned to the items
        return null
    }
}
