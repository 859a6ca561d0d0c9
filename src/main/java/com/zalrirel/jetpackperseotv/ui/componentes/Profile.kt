/*
 * Draws one profile tile as a centred column holding an image, a one-line title and an
 * active-state label, with spacers between them. Tapping anywhere in the column calls onClick,
 * with no ripple shown.
 */
package com.zalrirel.jetpackperseotv.ui.componentes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.zalrirel.androidperseo.TextActiveProfile
import com.zalrirel.common.domain.model.OpcionPerfiles
import com.zalrirel.jetpackperseotv.ui.theme.nunitosans
import com.zalrirel.jetpackperseotv.ui.theme.scaledSp
import com.zalrirel.jetpackperseotv.utils.noRippleClickable

@Composable
fun Profile(perfiles: OpcionPerfiles, modifier: Modifier,onClick: () -> Unit) {
    // The column gets a fresh Modifier, so the caller's modifier is applied to each child below
    // rather than to the column itself.
    Column(modifier = Modifier.noRippleClickable {
        onClick.invoke()
    }, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally){
        val img = perfiles.icon
        // One active flag feeds both the image and the label, so they always show the same state.
        val active = perfiles.active
        CircleImageProfile(img, modifier,active)

        CustomSpacer(modifier = Modifier.size(10.dp))
        // A long title is cut to a single line ending in an ellipsis.
        Text(
            text = perfiles.title,
            modifier = modifier,
            color = Color.White,
            fontSize = scaledSp(16),
            fontWeight = FontWeight.Bold,
            fontFamily = nunitosans,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1

        )

        CustomSpacer(modifier = Modifier.size(5.dp))
        TextActiveProfile(modifier, active)

        // This trailing spacer leaves 10 dp below the label.
        CustomSpacer(modifier = Modifier.size(10.dp))
    }
}
