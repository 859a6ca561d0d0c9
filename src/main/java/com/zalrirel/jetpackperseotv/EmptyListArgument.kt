package com.zalrirel.jetpackperseotv

import androidx.navigation.NavArgumentBuilder

// Navigation argument whose default value is an empty list
internal val EmptyListArgument: NavArgumentBuilder.() -> Unit =
    {
        defaultValue = emptyList<Int>()
    }
