/*
 * Turns a key function taking both index and channel into a lazy-list key function taking only the
 * index.
 */
package com.zalrirel.jetpackperseotv.ui.screens.live

import com.zalrirel.common.domain.model.Canal

class ItemsIndexedKey(
    private val key: ((index: Int, item: Canal) -> Any),
    private val items: List<Canal>
): (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
