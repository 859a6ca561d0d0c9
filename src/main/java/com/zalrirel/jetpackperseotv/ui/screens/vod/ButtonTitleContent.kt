/*
 * Renders a button caption as bold white text at scaled size 12, reading the caption from a
 * Compose State so the label follows changes to that state.
 */
package com.zalrirel.jetpackperseotv.ui.screens.vod

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.zalrirel.jetpackperseotv.ui.theme.nunitosansbold
import com.zalrirel.jetpackperseotv.ui.theme.scaledSp

internal class ButtonTitleContent(
    private val buttonTitle: State<String>
) {
    /**
     * As an operator invoke, an instance is called like a function with a RowScope, for example
     * from inside a row's content lambda.
     */
    @Composable
    operator fun invoke(rowScope: RowScope) {
        Text(
            text = buttonTitle.value,
            color = Color.White,
            fontSize = scaledSp(12),
            fontWeight = FontWeight.Bold,
            fontFamily = nunitosansbold
        )
    }
}
