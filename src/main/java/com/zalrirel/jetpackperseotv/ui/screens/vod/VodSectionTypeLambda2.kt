package com.zalrirel.jetpackperseotv.ui.screens.vod

import com.zalrirel.common.domain.model.VodSection

// Wrapper lambda for LazyColumn contentType parameter (duplicate)
class VodSectionTypeLambda2(
    private val items: List<VodSection>
) : (Int) -> Any? {
    /**
     * As in VodSectionTypeLambda1, the content type is always null, and an index out of range
     * throws.
     */
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
