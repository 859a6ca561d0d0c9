/*
 * Callback that, when invoked, sets the shared next-chapter flag to true.
 */
package com.zalrirel.jetpackperseotv.ui.screens.vod

import androidx.compose.runtime.MutableState

internal class NextChapterAction(
    private val nextChapter: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        nextChapter.value = true
    }
}
