/*
 * Emits the channel search header as a full-width TFProfileName field labelled with the string
 * "Buscar canales", followed by a 15dp spacer. The field shows the caller's filter and reports
 * each edit through onValueChanged. Both children are placed by the caller's enclosing layout.
 */
package com.zalrirel.jetpackperseotv.ui.molecula

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zalrirel.jetpackperseotv.ui.componentes.CustomSpacer
import com.zalrirel.jetpackperseotv.ui.componentes.TFProfileName

@Composable
fun LiveHeader(filter: String, onValueChanged: (String) -> Unit) {
    TFProfileName(
        filter, "Buscar canales", Modifier.fillMaxWidth(), onValueChanged
    )
    CustomSpacer(Modifier.size(15.dp))
}
