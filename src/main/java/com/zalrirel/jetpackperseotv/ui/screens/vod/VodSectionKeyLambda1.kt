/*
 * Turns an (index, section) key function into the index-only form a lazy list expects, looking the
 * section up in items.
 */
package com.zalrirel.jetpackperseotv.ui.screens.vod

import com.zalrirel.common.domain.model.VodSection

// Wrapper lambda for LazyColumn key parameter
class VodSectionKeyLambda1(
    private val key: (index: Int, item: VodSection) -> Any,
    private val items: List<VodSection>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
