/*
 * Key function that returns null for any chapter, so tablet rows get no key.
 */
package com.zalrirel.jetpackperseotv.ui.screens.extendedInfo

import com.zalrirel.common.domain.model.Chapter

internal object TabletEpisodeItemNoKey : Function1<Chapter, Nothing?> {
    override fun invoke(chapter: Chapter) = null
}
