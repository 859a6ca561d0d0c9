/*
 * Lays out the extended-info body in a phone variant and a tablet variant, which differ only in
 * the footer composable they call. Each fills the available space with a horizontally centred
 * column that holds a padded inner column. The state, navigation controller and view model pass
 * through to the footer unchanged, so this layer adds only layout.
 */
package com.zalrirel.jetpackperseotv.ui.screens.extendedInfo

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

@Composable
fun BodyInfoAmpliada(extendedInfoState: ExtendedInfoState,
                     navigationController: NavHostController,
                     extendedInfoViewModel: ExtendedInfoViewModel
) {

    Column(
        modifier = Modifier
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    )
    {
        // The Start alignment here lines up the footer's children at the start edge inside the
        // centred outer column, inset 10 dp on every side.
        Column(modifier = Modifier.padding(10.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            FooterInfoAmpliada(extendedInfoState,navigationController,extendedInfoViewModel)
        }
    }

}

@Composable
fun BodyInfoAmpliadaTablet(extendedInfoState: ExtendedInfoState,
                           navigationController: NavHostController,
                           extendedInfoViewModel: ExtendedInfoViewModel
) {

    Column(
        modifier = Modifier
            .fillMaxSize(),

        horizontalAlignment = Alignment.CenterHorizontally
    )
    {
        Column(modifier = Modifier.padding(10.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The only difference from BodyInfoAmpliada: this calls the tablet footer.
            FooterInfoAmpliadaTablet(extendedInfoState,navigationController,extendedInfoViewModel)
        }
    }

}
