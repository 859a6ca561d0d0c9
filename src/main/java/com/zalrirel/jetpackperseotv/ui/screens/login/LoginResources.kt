/*
 * Process-wide mutable branding values; a successful login replaces the logo, and the color when
 * it parses, until then defaults hold.
 */
package com.zalrirel.jetpackperseotv.ui.screens.login

import androidx.compose.ui.graphics.Color

class LoginResources {
    companion object MyColor {
        var defaultLogo = "https://static.example/LOGOS/NOTIFICATIONES/default.png"
        var platformColor = Color(0xFFE6007E)
        var platformLogo = "https://static.example/LOGOS/NOTIFICATIONES/default.png"
    }
}
