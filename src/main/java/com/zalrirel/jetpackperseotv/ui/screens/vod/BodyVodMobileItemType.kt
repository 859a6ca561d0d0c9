package com.zalrirel.jetpackperseotv.ui.screens.vod

import com.zalrirel.common.domain.model.VodSection

// Content type provider for the sections list; every section shares the default (null) type.
internal class BodyVodMobileItemType(
    private val items: List<VodSection>,
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? {
        // Indexing keeps the bounds check, so a stale index throws instead of silently returning
        // null.
        items[i]
        return null
    }
}
