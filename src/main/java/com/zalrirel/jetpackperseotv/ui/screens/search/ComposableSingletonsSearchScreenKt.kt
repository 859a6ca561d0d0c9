/*
 * Holds shared composable lambdas for the search screen: a label, a search icon and two per-cell
 * contents for lazy grids. Each field is built once when the object is first used, so every caller
 * gets the same lambda instance on each recomposition.
 */
package com.zalrirel.jetpackperseotv.ui.screens.search

import androidx.compose.runtime.Composable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.ui.screens.vod.ItemRowMovieBannerLoading
import com.zalrirel.jetpackperseotv.ui.theme.nunitosans
import com.valentinilk.shimmer.shimmer

internal object ComposableSingletonsSearchScreenKt {
  @JvmField
  internal var lambda_1 =
      composableLambdaInstance(-2014921255, false) @Composable {
          // Falls back to the literal "Buscar" when the loaded language response has no search
          // section or no generalSearch entry.
          Text(text = JetpackPerseoTV.languageResponse.search?.generalSearch ?: "Buscar", fontFamily = nunitosans)
      }

  @JvmField
  internal var lambda_2 =
      composableLambdaInstance(239370936, false) @Composable {
          Icon(imageVector = Icons.Filled.Search, contentDescription = "")
      }

  /**
   * The grid cell placeholder ignores its scope and index, so every cell draws the same fixed 254
   * by 140 dp white box with a shimmer effect.
   */
  @JvmField
  internal var lambda_3 =
      composableLambdaInstance(1162383086, false) @Composable { _: LazyGridItemScope, _: Int ->
          Box(	
            modifier = Modifier
              .width(254.dp)
              .height(140.dp)
              .shimmer()
              .background(Color.White)
          ) 
      }

  /**
   * Ignores scope and index, so each grid cell shows the same loading banner from the vod screen.
   */
  @JvmField
  internal var lambda_4 =
      composableLambdaInstance(1834344128, false) @Composable { _: LazyGridItemScope, _: Int ->
          ItemRowMovieBannerLoading()
      }
}
