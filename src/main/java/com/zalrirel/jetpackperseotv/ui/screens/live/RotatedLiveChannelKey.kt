/*
 * Turns a key function of index and channel into an index-only key function.
 */
package com.zalrirel.jetpackperseotv.ui.screens.live

import com.zalrirel.common.domain.model.Canal

internal data class RotatedLiveChannelKey(
    private val key: (Int, Canal) -> Any,
    val items: List<Canal>,
) : (Int) -> Any {
    override fun invoke(index: Int) = key(index, items[index])
}
