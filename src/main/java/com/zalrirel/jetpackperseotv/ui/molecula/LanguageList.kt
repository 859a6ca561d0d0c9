/*
 * Declares the rows of the language selector in a LazyListScope, one per language string. It reads
 * the language list state once per call, so the row count and every row's content come from the
 * same list.
 */
package com.zalrirel.jetpackperseotv.ui.molecula

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import com.zalrirel.jetpackperseotv.ui.screens.live.LiveViewModel

internal class LanguageList(
    private val languageSelector: State<List<String>>,
    private val selectedLanguageIndex: State<Int>,
    private val liveViewModel: LiveViewModel,
    private val resetTimerControls: () -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Current items
        val items = languageSelector.value

        // A null key makes rows identified by position. LazyItemType reports a null content type
        // for every row. Each row builds a LanguageItem over the same list and draws it for its
        // index.
        scope.items(
            items.size,
            null,
            LazyItemType(items)
        ) { index ->
            LanguageItem(
                items = items,
                selectedLanguageIndex = selectedLanguageIndex,
                liveViewModel = liveViewModel,
                resetTimerControls = resetTimerControls
            )(this, index)
        }
    }
}
