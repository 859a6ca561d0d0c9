/*
 * Hosts an Android WebView in Compose that fills its whole area and loads one fixed page when the
 * view is created.
 */
package com.zalrirel.jetpackperseotv.ui.screens.login

import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun PrivacyPolitiesScreen() {
    AndroidView(
        factory = {
            WebView(it).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // Setting a plain WebViewClient keeps link navigation inside this WebView instead
                // of handing it to an external browser.
                webViewClient = WebViewClient()
                loadUrl("https://legal.tvapp.example/views/app-policies/")
            }
        },
        update = {
            // Reloads the policies page on every update
            it.loadUrl("https://legal.tvapp.example/views/app-policies/")
        }
    )
}
