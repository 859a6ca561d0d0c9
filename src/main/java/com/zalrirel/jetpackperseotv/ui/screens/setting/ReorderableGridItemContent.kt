/*
 * Draws one channel cell of a reorderable lazy grid by wrapping ItemRowCanalReorder in
 * ReorderableItem, so that the cell can be dragged. The grid calls invoke with its item scope and
 * an index into items. Each cell is keyed by the channel's nombre. While a cell is dragged, its
 * shadow animates from 0 to 16 dp. The cell's size depends on isTablet.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp

import com.zalrirel.common.domain.model.Canal

import org.burnoutcrew.reorderable.ReorderableItem
import org.burnoutcrew.reorderable.ReorderableLazyGridState

public class ReorderableGridItemContent(
    private val items: List<Canal>,
    private val state: ReorderableLazyGridState,
    private val isTablet: Boolean,
) {
    @Composable
    public operator fun invoke(scope: LazyGridItemScope, itemIndex: Int) {
        // The key is nombre, so two channels with the same name get the same key.
        // orientationLocked = false lets a drag move along both axes.
        ReorderableItem(
            state,
            key = items[itemIndex].nombre,
            defaultDraggingModifier = Modifier,
            orientationLocked = false
        ) { isDragging ->
            val elevation = animateDpAsState(if (isDragging) 16.dp else 0.dp)
            // Tablets get 195 by 150 dp cells and other devices 130 by 100 dp. Both sizes keep the
            // same 1.3 width-to-height ratio.
            ItemRowCanalReorder(
                canal = items[itemIndex],
                modifier = Modifier
                    .shadow(elevation.value)
                    .width(if (isTablet) 195.dp else 130.dp)
                    .height(if (isTablet) 150.dp else 100.dp),
                isTablet,
                isDragging
            )
        }
    }
}
