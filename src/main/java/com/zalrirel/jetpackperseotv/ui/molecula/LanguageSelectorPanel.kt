/*
 * Draws the language selector panel as a LazyColumn with rounded corners and padding on the
 * appBackground2 colour. The rows come from a LanguageList that receives the same language state,
 * selected-index state, view model and timer-reset callback this class was built with. The panel
 * takes an AnimatedVisibilityScope, so callers invoke it as the content of an animated visibility
 * block.
 */
package com.zalrirel.jetpackperseotv.ui.molecula

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.zalrirel.jetpackperseotv.ui.screens.live.LiveViewModel
import com.zalrirel.jetpackperseotv.ui.theme.appBackground2

internal class LanguageSelectorPanel(
    private val languageSelector: State<List<String>>,
    private val selectedLanguageIndex: State<Int>,
    private val liveViewModel: LiveViewModel,
    private val resetTimerControls: () -> Unit
) {
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope
    ) {
        // Modifier order matters. The clip comes before the background so the background gets
        // rounded corners. The padding comes after the background, so its 10dp stays inside the
        // coloured area. The 5dp vertical content padding adds to it at the top and bottom.
        LazyColumn(
            contentPadding = PaddingValues(vertical = 5.dp),
            verticalArrangement = Arrangement.spacedBy(space = 10.dp),
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .background(appBackground2)
                .padding(10.dp)
        ) {
            // Builds a new LanguageList each time the column content runs and applies it to this
            // list scope to declare the rows.
            LanguageList(
                languageSelector = languageSelector,
                selectedLanguageIndex = selectedLanguageIndex,
                liveViewModel = liveViewModel,
                resetTimerControls = resetTimerControls
            )(this)
        }
    }
}
