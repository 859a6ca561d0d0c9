/*
 * Supplies a null content type for every index while still indexing items, so an out-of-range
 * index throws.
 */
package com.zalrirel.jetpackperseotv.ui.screens.vod

import com.zalrirel.common.domain.model.VodSection

// Wrapper lambda for LazyColumn contentType parameter
class VodSectionTypeLambda1(
    private val items: List<VodSection>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
