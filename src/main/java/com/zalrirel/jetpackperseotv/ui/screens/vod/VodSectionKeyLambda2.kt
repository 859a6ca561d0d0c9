/*
 * Lets an index-only key callback reuse a key function that also wants the section, fetched from
 * items at that index.
 */
package com.zalrirel.jetpackperseotv.ui.screens.vod

import com.zalrirel.common.domain.model.VodSection

// Wrapper lambda for LazyColumn key parameter (duplicate)
class VodSectionKeyLambda2(
    private val key: (index: Int, item: VodSection) -> Any,
    private val items: List<VodSection>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
