/*
 * Holds the screen's width and height both as Dp values and as size classes, each class one of
 * three singleton objects.
 */
package com.zalrirel.jetpackperseotv.ui.screens

import androidx.compose.ui.unit.Dp

data class WindowInfo(
    val screenWidthInfo: WindowType,
    val screenHeightInfo: WindowType,
    val screenWidth: Dp,
    val screenHeight: Dp
) {
    /**
     * Different type of sizes for a WindowInfo
     */
    sealed class WindowType {
        object Compact: WindowType()
        object Medium: WindowType()
        object Expanded: WindowType()
    }
}
