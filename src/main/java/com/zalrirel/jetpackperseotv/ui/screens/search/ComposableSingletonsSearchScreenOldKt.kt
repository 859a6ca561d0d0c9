/*
 * Holds a reusable search label and a search icon for the older search screen, each built once
 * with the object. Unlike the other search singletons, it sets no font family on the label.
 */
package com.zalrirel.jetpackperseotv.ui.screens.search

import androidx.compose.runtime.Composable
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

internal object ComposableSingletonsSearchScreenOldKt {
  @JvmField
  internal var lambda_1 =
      composableLambdaInstance(-437359187, false) @Composable {
          // Shows "Buscar" when the language response lacks a search generalSearch entry.
          Text(text = JetpackPerseoTV.languageResponse.search?.generalSearch ?: "Buscar")
      }

  @JvmField
  internal var lambda_2 =
      composableLambdaInstance(-1772732916, false) @Composable {
          Icon(imageVector = Icons.Filled.Search, contentDescription = "")
      }
}
