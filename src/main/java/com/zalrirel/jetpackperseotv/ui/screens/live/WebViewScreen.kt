/*
 * Shows a full-screen Android WebView inside Compose that loads the URL stored in the app
 * preferences as urlPubli; the navigation controller parameter is not read here.
 */
package com.zalrirel.jetpackperseotv.ui.screens.live

import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavHostController
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV

@Composable
fun WebViewScreen(
    navigationController : NavHostController
) {


    AndroidView(factory = {context->
        WebView(context).apply {
            layoutParams = ViewGroup.LayoutParams (
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // A plain WebViewClient keeps followed links inside this WebView instead of opening an
            // external browser.
            webViewClient = WebViewClient()
            // The update block loads the same URL again on recomposition, so a changed preference
            // takes effect.
            loadUrl(JetpackPerseoTV.prefs.urlPubli)

        }
    }, update = { view ->
        view.loadUrl(JetpackPerseoTV.prefs.urlPubli)

    })


}
