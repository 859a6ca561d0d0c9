/*
 * Tablet counterpart of the mobile singleton: one composable lambda that renders
 * TabRowDefaults.CustomDivider. It is created once and reused rather than rebuilt on each
 * composition.
 */
package com.zalrirel.jetpackperseotv.ui.screens.vod

import androidx.compose.material.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.zalrirel.jetpackperseotv.ui.screens.extendedInfo.CustomDivider

@Suppress("kotlin:S100", "kotlin:S101", "kotlin:S103", "kotlin:S4066")
object ComposableSingletonsVoDScreenTabletKt {
    @JvmField
    val `lambda-1` = composableLambdaInstance(-1335730851, false) @Composable {
        TabRowDefaults.CustomDivider()
    }
}
