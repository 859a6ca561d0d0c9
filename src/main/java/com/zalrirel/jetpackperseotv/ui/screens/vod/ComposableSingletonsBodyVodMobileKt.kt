/*
 * Holds reusable composable lambdas for the mobile VOD body's search UI: lambda-1 and lambda-3
 * render the same search label, and lambda-2 and lambda-4 render the same search icon. Each is
 * built once as a @JvmField on this object, so callers pass one shared instance rather than
 * creating a new lambda on every recomposition.
 */
package com.zalrirel.jetpackperseotv.ui.screens.vod

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.ui.theme.montserrat
import com.zalrirel.jetpackperseotv.ui.theme.scaledSp

@Suppress("kotlin:S100", "kotlin:S101", "kotlin:S103", "kotlin:S4066")
object ComposableSingletonsBodyVodMobileKt {
    @JvmField
    val `lambda-1` = composableLambdaInstance(-383583138, false) @Composable {
        Text(
            text = JetpackPerseoTV.languageResponse.search?.generalSearch ?: "Buscar",
            fontSize = scaledSp(14),
            fontFamily = montserrat
        )
    }

    @JvmField
    val `lambda-2` = composableLambdaInstance(701774687, false) @Composable {
        Icon(imageVector = Icons.Filled.Search, contentDescription = "")
    }

    @JvmField
    val `lambda-3` = composableLambdaInstance(112568583, false) @Composable {
        Text(
            text = JetpackPerseoTV.languageResponse.search?.generalSearch ?: "Buscar",
            fontSize = scaledSp(14),
            fontFamily = montserrat
        )
    }

    @JvmField
    val `lambda-4` = composableLambdaInstance(-535614520, false) @Composable {
        Icon(imageVector = Icons.Filled.Search, contentDescription = "")
    }
}
