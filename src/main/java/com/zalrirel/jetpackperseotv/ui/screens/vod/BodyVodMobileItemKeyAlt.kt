package com.zalrirel.jetpackperseotv.ui.screens.vod

import com.zalrirel.common.domain.model.VodSection

// Key provider for the sections list: maps an index to the key of the section at that index.
internal class BodyVodMobileItemKeyAlt(
    private val key: (Int, VodSection) -> Any,
    private val items: List<VodSection>,
) : (Int) -> Any {
    /**
     * Index must lie within items; an out-of-range index throws IndexOutOfBoundsException before
     * the key function is called.
     */
    override fun invoke(i: Int): Any = key(i, items[i])
}
