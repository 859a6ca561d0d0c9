/*
 * Holds composable lambdas as mutable singleton fields for reuse by the EPG screen: a localized
 * search-prompt label, a search icon, a custom tab divider, an empty-list item and a dialog button
 * pair. Only the label reads shared state, fetching the language response from JetpackPerseoTV
 * each time it composes.
 */
package com.zalrirel.jetpackperseotv.ui.screens.epg

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import com.zalrirel.common.domain.model.Search
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.ui.screens.extendedInfo.CustomDivider
import com.zalrirel.jetpackperseotv.ui.screens.myList.NoContentMyListScreen
import com.zalrirel.jetpackperseotv.ui.theme.nunitosans
import com.zalrirel.jetpackperseotv.ui.theme.scaledSp
import com.vanpra.composematerialdialogs.MaterialDialogButtons

public object ComposableSingletonsEpgScreenKt {
  /**
   * Falls back to the fixed text when the language response has no search section or that section
   * has no searchprogram value.
   */
  internal var `lambda-1`: @Composable () -> Unit = {
    val search: Search? = JetpackPerseoTV.languageResponse.search
    val searchprogram: String = search?.searchprogram ?: "Buscar programa"
    Text(text = searchprogram, fontSize = scaledSp(14), fontFamily = nunitosans)
  }

  internal var `lambda-2`: @Composable () -> Unit = {
    Icon(imageVector = Icons.Filled.Search, contentDescription = "")
  }

  internal var `lambda-3`: @Composable () -> Unit = {
    TabRowDefaults.CustomDivider()
  }

  /**
   * Has a LazyItemScope receiver, so it can only be used as content of a lazy list item.
   */
  internal var `lambda-4`: @Composable LazyItemScope.() -> Unit = {
    NoContentMyListScreen()
  }

  /**
   * Has a MaterialDialogButtons receiver, so these calls add the buttons to that dialog's button
   * row; the positive button's own click handler is empty.
   */
  internal var `lambda-5`: @Composable MaterialDialogButtons.() -> Unit = {
    positiveButton(text = "ok", onClick = {})
    negativeButton(text = "Cancel")
  }
}
