/*
 * Holds two composable lambdas for the EPG search screen: a search label read from the language
 * response, with a fixed fallback, and a search icon.
 */
package com.zalrirel.jetpackperseotv.ui.screens.epg

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import com.zalrirel.common.domain.model.Search
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV

public object ComposableSingletonsEpgSearchScreenKt {
  /**
   * Unlike the EPG screen's label, this Text keeps the default font size and family.
   */
  internal var `lambda-1`: @Composable () -> Unit = {
    val search: Search? = JetpackPerseoTV.languageResponse.search
    val searchprogram: String = search?.searchprogram ?: "Buscar programa"
    Text(text = searchprogram)
  }

  internal var `lambda-2`: @Composable () -> Unit = {
    Icon(imageVector = Icons.Filled.Search, contentDescription = "")
  }
}
