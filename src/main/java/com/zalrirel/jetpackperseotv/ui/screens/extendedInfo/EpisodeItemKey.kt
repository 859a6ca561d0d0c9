/*
 * Turns a per-chapter key function into an index-based one by looking up items[index].
 */
package com.zalrirel.jetpackperseotv.ui.screens.extendedInfo

import com.zalrirel.common.domain.model.Chapter

internal class EpisodeItemKey(
    private val key: Function1<Chapter, Any?>,
    private val items: List<Chapter>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int) = key(items[index])
}
