package com.zalrirel.jetpackperseotv.ui.screens.extendedInfo

import androidx.compose.material.TabRowDefaults
import androidx.compose.runtime.Composable

// Draws nothing, so the tab row shows no divider.
@Composable
fun TabRowDefaults.CustomDivider() {
}
