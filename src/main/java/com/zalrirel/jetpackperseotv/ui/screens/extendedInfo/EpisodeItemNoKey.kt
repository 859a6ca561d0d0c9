/*
 * Key function that returns null for every chapter, so rows get no key.
 */
package com.zalrirel.jetpackperseotv.ui.screens.extendedInfo

import com.zalrirel.common.domain.model.Chapter

internal object EpisodeItemNoKey : Function1<Chapter, Nothing?> {
    override fun invoke(chapter: Chapter) = null
}
