/*
 * Draws one row of the language selector: a checkbox icon, a 5dp gap, then a label for the
 * language code at that row's index. The icon is filled only when the row's index equals the
 * current selected index. Both the icon and the label are clickable without a ripple. Each click
 * builds an action that selects that index's audio track, hides the selector and restarts the
 * controls timer. The selected index is a Compose State read during composition, so the row
 * redraws when the selection changes.
 */
package com.zalrirel.jetpackperseotv.ui.molecula

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.zalrirel.jetpackperseotv.R
import com.zalrirel.jetpackperseotv.ui.screens.live.LiveViewModel
import com.zalrirel.jetpackperseotv.ui.screens.login.LoginResources
import com.zalrirel.jetpackperseotv.ui.theme.nunitosans
import com.zalrirel.jetpackperseotv.ui.theme.scaledSp
import com.zalrirel.jetpackperseotv.utils.noRippleClickable

class LanguageItem(
    private val items: List<String>,
    private val selectedLanguageIndex: State<Int>,
    private val liveViewModel: LiveViewModel,
    private val resetTimerControls: () -> Unit
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // Throws if the index is outside the list. LanguageList only passes indices below the size
        // of the same list.
        val item = items[index]

        // For example, with a selected value of 1, row 1 gets the filled checkbox and row 0 the
        // empty one.
        val isSelected = selectedLanguageIndex.value == index

        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier
        ) {
            Icon(
                imageVector = ImageVector.vectorResource(
                    if (isSelected) R.drawable.checkboxlleno
                    else R.drawable.checkboxvacio
                ),
                contentDescription = "",
                modifier = Modifier.noRippleClickable(
                    SelectAudioTrackAction(
                        liveViewModel = liveViewModel,
                        index = index,
                        resetTimerControls = resetTimerControls
                    )
                ),
                tint = LoginResources.MyColor.platformColor
            )

            Spacer(modifier = Modifier.size(5.dp))

            // Maps a language code to its label. "es" shows Español, "en" shows Versión Original,
            // and any other code, such as "fr", shows Undefined.
            item?.let { lang ->
                val itemText = when (lang) {
                    "es" -> "Español"
                    "en" -> "Versión Original"
                    else -> "Undefined"
                }
                // The label click builds the same view-model calls as the icon click, so tapping
                // either part of the row has the same effect.
                Text(
                    text = itemText,
                    modifier = Modifier.noRippleClickable(
                        SelectLanguageAction(
                            liveViewModel = liveViewModel,
                            index = index,
                            resetTimerControls = resetTimerControls
                        )
                    ),
                    color = Color.White,
                    fontSize = scaledSp(12),
                    fontFamily = nunitosans
                )
            }
        }
    }
}
