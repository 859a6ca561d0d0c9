package com.zalrirel.jetpackperseotv.ui.screens

import androidx.compose.foundation.layout.heightIn
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

// Extension function to set a maximum height for a Modifier.
// Note: This is a simple wrapper around the existing `heightIn` modifier.
fun Modifier.maxHeight(maxHeight: Dp): Modifier {
    // then() keeps any modifiers already on the chain; only the upper bound is set, so content may
    // still be shorter.
    return this.then(Modifier.heightIn(max = maxHeight))
}
