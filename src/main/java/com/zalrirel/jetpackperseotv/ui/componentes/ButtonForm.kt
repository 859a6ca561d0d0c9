/*
 * Wraps one text button in a top-start column, taking its enabled flag and click handler straight
 * from the caller.
 */
package com.zalrirel.jetpackperseotv.ui.componentes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

@Composable
fun ButtonForm(buttonText:String, isActive:Boolean, onClick:()->Unit){
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Button(
            onClick = onClick,
            enabled = isActive
        ) {
            Text(text = buttonText)
        }

    }
}
