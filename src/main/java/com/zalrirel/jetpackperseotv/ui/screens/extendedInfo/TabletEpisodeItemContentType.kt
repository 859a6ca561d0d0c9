/*
 * Adapts a per-chapter content-type function to the index-based callback that the tablet lazy list
 * uses.
 */
package com.zalrirel.jetpackperseotv.ui.screens.extendedInfo

import com.zalrirel.common.domain.model.Chapter

internal class TabletEpisodeItemContentType(
    private val contentType: Function1<Chapter, Any?>,
    private val items: List<Chapter>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int) = contentType(items[index])
}
