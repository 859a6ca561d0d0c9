/*
 * A Material Tab whose content takes caller-given colours in its selected and unselected states.
 * The title slot is drawn as the tab's content.
 */
package com.zalrirel.jetpackperseotv.ui.screens.extendedInfo

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Pager tab whose content takes the selected or unselected colour.
 */
@Composable
fun CustomTab(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    selectedTextColor: Color,
    unSelectedTextColor: Color,
    title: @Composable () -> Unit
) {
    // Tab provides the matching colour as the local content colour, so a Text in title without its
    // own colour takes it.
    Tab(
        selected = selected,
        onClick = onClick,
        modifier = modifier,
        interactionSource = interactionSource,
        selectedContentColor = selectedTextColor,
        unselectedContentColor = unSelectedTextColor
    ) {
        title()
    }
}
