package com.zalrirel.jetpackperseotv.ui.molecula

// Items have no content type; the lookup only checks the index.
internal class PlayerControlsLiveContentType(
    private val items: List<Any?>
) : (Int) -> Any? {
    /**
     * Always returns null, but still throws if index is outside items.
     */
    override fun invoke(index: Int): Any? = items[index]?.let { null }
}
