package com.zalrirel.jetpackperseotv.ui.componentes

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/** Placeholder art for the search field's trailing icons: one solid circle each. */
private fun solidCircle(name: String, color: Color): ImageVector =
    ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f).apply {
        path(fill = SolidColor(color)) {
            moveTo(12f, 4f)
            // Two half arcs of radius 8 go from (12,4) to (12,20) and back, making a circle
            // centred in the 24x24 viewport.
            arcToRelative(8f, 8f, 0f, true, true, 0f, 16f)
            arcToRelative(8f, 8f, 0f, true, true, 0f, -16f)
            close()
        }
    }.build()

/** Shown while the field holds text; a tap clears it. */
val IcGpsRed: ImageVector by lazy { solidCircle("IcGpsRed", Color(0xFFE53935)) }

/** Shown while the field is empty. */
val IcGpsNot: ImageVector by lazy { solidCircle("IcGpsNot", Color(0xFF9E9E9E)) }
