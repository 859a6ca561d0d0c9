package com.zalrirel.jetpackperseotv.ui.screens.search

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

/**
 * Each lambda here is built once with a fixed key, so recomposition sees the same instance every
 * time.
 */
internal object ComposableSingletonsSearchTextScreenKt {
  @JvmField
  internal var lambda_1: Function2<Composer, Int, Unit> =
      composableLambdaInstance(352845416, false) { composer: Composer, changed: Int ->
        if (changed and 0x0000000b == 2 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          if (isTraceInProgress()) {
            // Tracing start and end run only while a trace is in progress and always come in pairs
            // around the body.
            traceEventStart(352845416, changed, -1,
                "com.zalrirel.jetpackperseotv.ui.screens.search.ComposableSingletons${'$'}SearchTextScreenKt.lambda-1.<anonymous> (SearchTextScreen.kt:64)")
          }
          // When the language response has no search entry or no general search text, "Buscar" is
          // shown in its place.
          Text(text = JetpackPerseoTV.languageResponse.search?.generalSearch ?: "Buscar", fontFamily = nunitosans)
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        }
      } as Function2<Composer, Int, Unit>

  @JvmField
  internal var lambda_2: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-81118265, false) { composer: Composer, changed: Int ->
        if (changed and 0x0000000b == 2 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          if (isTraceInProgress()) {
            traceEventStart(-81118265, changed, -1,
                "com.zalrirel.jetpackperseotv.ui.screens.search.ComposableSingletons${'$'}SearchTextScreenKt.lambda-2.<anonymous> (SearchTextScreen.kt:71)")
          }
          Icon(imageVector = Icons.Filled.Search, contentDescription = "")
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        }
      } as Function2<Composer, Int, Unit>

  @JvmField
  internal var lambda_3: Function4<LazyItemScope, Int, Composer, Int, Unit> =
      composableLambdaInstance(86303525, false) { _: LazyItemScope, _: Int, composer: Composer, changed: Int ->
        if (changed and 0x00000281 == 128 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          if (isTraceInProgress()) {
            traceEventStart(86303525, changed, -1,
                "com.zalrirel.jetpackperseotv.ui.screens.search.ComposableSingletons${'$'}SearchTextScreenKt.lambda-3.<anonymous> (SearchTextScreen.kt:92)")
          }
          // Every list row built with this lambda shows the same loading placeholder, whatever its
          // index.
          ItemRowMovieSearchTextLoading()
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        }
      } as Function4<LazyItemScope, Int, Composer, Int, Unit>
}
