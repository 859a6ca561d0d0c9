/*
 * Draws one string from a held list, chosen by index, as a compact labelled button. Each call
 * reads only its own entry, so the same instance can draw any position in the list.
 */
package com.zalrirel.jetpackperseotv.ui.screens.extendedInfo

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.zalrirel.jetpackperseotv.R
import com.zalrirel.jetpackperseotv.ui.screens.login.LoginResources
import com.zalrirel.jetpackperseotv.ui.theme.nunitosansbold
import com.zalrirel.jetpackperseotv.ui.theme.scaledSp
import com.zalrirel.jetpackperseotv.utils.noRippleClickable

/**
 * The label list is fixed when the instance is created, so a changed list needs a new instance.
 */
class TabletTextItem(private val items: List<String>) {

    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // Indexing past the end of the list throws before the button is composed.
        val currentItem = items[index]

        // The button is 30dp tall with 6dp rounded corners and uses the platform colour from
        // LoginResources as its background. Its label fills the button width and is centred, so
        // short and long strings stay centred. The text is bold white nunitosansbold, sized at 12
        // through the scaledSp helper.
        Button(
            enabled = true,
            modifier = Modifier
                .height(30.dp)

                .noRippleClickable(
                    onClick = {


                    }
                ),
            shape = RoundedCornerShape(6.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = LoginResources.MyColor.platformColor,
                disabledBackgroundColor = colorResource(id = R.color.white_neutro)
            ),
            onClick = { },
            content = {
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = currentItem,
                    color = Color.White,
                    fontFamily = nunitosansbold,
                    fontSize = 12.scaledSp(),
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.Bold,
                )
            }
        )
    }
}
