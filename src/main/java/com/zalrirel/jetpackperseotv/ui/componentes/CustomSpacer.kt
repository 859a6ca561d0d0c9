/*
 * Wraps Compose's Spacer so that the modifier the caller passes sets the whole gap.
 */
package com.zalrirel.jetpackperseotv.ui.componentes

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun CustomSpacer(modifier: Modifier) {
    Spacer(modifier = modifier)
}
