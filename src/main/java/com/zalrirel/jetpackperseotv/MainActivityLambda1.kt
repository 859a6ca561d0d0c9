/*
 * Navigation destination content that ignores its back stack entry and always shows
 * PrivacyPolitiesScreen.
 */
package com.zalrirel.jetpackperseotv

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.zalrirel.jetpackperseotv.ui.screens.login.PrivacyPolitiesScreen

internal val mainActivityLambda1:
    @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
{
    PrivacyPolitiesScreen()
}
