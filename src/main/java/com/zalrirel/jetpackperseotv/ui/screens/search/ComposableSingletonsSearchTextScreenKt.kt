/*
 * Provides shared composable lambdas for the text search screen: a label, a search icon and a
 * per-row loading placeholder for lazy lists. Each instance is built once when the object loads
 * and is reused by every caller.
 */
package com.zalrirel.jetpackperseotv.ui.screens.search

import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.ui.theme.nunitosans

internal object ComposableSingletonsSearchTextScreenKt {
  @JvmField
  internal var lambda_1 =
      composableLambdaInstance(352845416, false) @Composable {
          // Uses the nunitosans font and falls back to "Buscar" when no localized search label is
          // loaded.
          Text(text = JetpackPerseoTV.languageResponse.search?.generalSearch ?: "Buscar", fontFamily = nunitosans)
      }

  @JvmField
  internal var lambda_2 =
      composableLambdaInstance(-81118265, false) @Composable {
          Icon(imageVector = Icons.Filled.Search, contentDescription = "")
      }

  /**
   * Row content ignores its list scope and index, so each row shows the same loading item.
   */
  @JvmField
  internal var lambda_3 =
      composableLambdaInstance(86303525, false) @Composable { _: LazyItemScope, _: Int ->
          ItemRowMovieSearchTextLoading()
      }
}
