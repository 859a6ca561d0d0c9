/*
 * Draws the grid cell for creating a new profile: an add icon above a localized label, where a tap
 * runs GoToManageProfileAction so SelectProfileViewModel navigates to the first manage-profile
 * screen. The profileLimitHeader extension builds a fresh AddProfileItem on each call, wraps the
 * limit in rememberUpdatedState, and invokes it with the calling grid item scope. Nothing is drawn
 * once the option count reaches the limit.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.zalrirel.jetpackperseotv.R
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.ui.componentes.CustomSpacer
import com.zalrirel.jetpackperseotv.ui.screens.perfil.ElegirPerfilState
import com.zalrirel.jetpackperseotv.ui.theme.nunitosans
import com.zalrirel.jetpackperseotv.ui.theme.scaledSp
import com.zalrirel.jetpackperseotv.utils.noRippleClickable

/**
 * Holds the cell's inputs so invoke needs only the grid item scope; state supplies the current
 * profile options and limitePerfiles the maximum.
 */
internal class AddProfileItem(
    private val state: ElegirPerfilState,
    private val limitePerfiles: State<Int>,
    private val selectProfileViewModel: SelectProfileViewModel,
    private val navigation: NavHostController,
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope) {
        // The cell appears only while there are fewer options than the limit: with a limit of 5,
        // four profiles show it and five hide it. Reading limitePerfiles.value here makes the cell
        // recompose when the limit changes.
        with(scope) {
            // Item para crear nuevo perfil
            if (state.elegirPerfilResponse.perfiles.options.size < limitePerfiles.value) {
                // The whole column is the tap target, and a tap shows no ripple.
                Column(
                    modifier = Modifier.noRippleClickable(
                        GoToManageProfileAction(
                            selectProfileViewModel,
                            navigation,
                        ),
                    ),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center,
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_add),
                        contentDescription = "Add profile",
                        modifier = Modifier.size(65.dp),
                    )

                    CustomSpacer(Modifier.size(12.dp))

                    // Falls back to "Crear" when manageProfile or its title1 is null.
                    Text(
                        text = JetpackPerseoTV.languageResponse.manageProfile?.title1
                            ?: "Crear",
                        color = Color.White,
                        fontSize = 16.scaledSp(),
                        fontWeight = FontWeight.Bold,
                        fontFamily = nunitosans,
                    )

                    CustomSpacer(Modifier.size(20.dp))
                }
            }
        }
    }
}

/**
 * The last cell of SettingScreen's grid, drawn by AddProfileItem.
 */
@Composable
internal fun LazyGridItemScope.profileLimitHeader(
    state: ElegirPerfilState,
    limitePerfiles: Int,
    selectProfileViewModel: SelectProfileViewModel,
    navigation: NavHostController,
) = AddProfileItem(state, rememberUpdatedState(limitePerfiles), selectProfileViewModel, navigation)(this)
