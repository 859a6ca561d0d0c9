/*
 * Supplies a lazy-list content-type lambda: it reads items[index], then returns null.
 */
package com.zalrirel.jetpackperseotv.ui.screens.live

import com.zalrirel.common.domain.model.Canal

class ItemsIndexedContentType(
    private val items: List<Canal>
): (Int) -> Any? {
    override fun invoke(it: Int): Any? {
        items[it]
        return null
    }
}
