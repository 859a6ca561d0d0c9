package com.zalrirel.jetpackperseotv.ui.screens.search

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

/**
 * These lambdas have no captured values, so one shared instance for each serves every use.
 */
internal object ComposableSingletonsSearchScreenOldKt {
  @JvmField
  internal var lambda_1: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-437359187, false) { composer: Composer, changed: Int ->
        if (changed and 0x0000000b == 2 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          if (isTraceInProgress()) {
            traceEventStart(-437359187, changed, -1,
                "com.zalrirel.jetpackperseotv.ui.screens.search.ComposableSingletons${'$'}SearchScreenOldKt.lambda-1.<anonymous> (SearchScreenOld.kt:38)")
          }
          // Unlike the other search screens, this label sets no font family, so it uses the
          // default text style.
          Text(text = JetpackPerseoTV.languageResponse.search?.generalSearch ?: "Buscar")
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        }
      } as Function2<Composer, Int, Unit>

  @JvmField
  internal var lambda_2: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-1772732916, false) { composer: Composer, changed: Int ->
        if (changed and 0x0000000b == 2 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          if (isTraceInProgress()) {
            traceEventStart(-1772732916, changed, -1,
                "com.zalrirel.jetpackperseotv.ui.screens.search.ComposableSingletons${'$'}SearchScreenOldKt.lambda-2.<anonymous> (SearchScreenOld.kt:47)")
          }
          // The empty content description gives this icon no spoken label for accessibility.
          Icon(imageVector = Icons.Filled.Search, contentDescription = "")
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        }
      } as Function2<Composer, Int, Unit>
}
