/*
 * Draws one profile cell of the grid: the item at the given index goes to the Profile component
 * with a ProfileSelectAction as its tap handler. profileOption builds a new ProfileItem on each
 * call and invokes it with its receiver scope and the index. profileSelected and isPrivate are
 * state objects that the action writes to.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.zalrirel.common.domain.model.OpcionPerfiles
import com.zalrirel.jetpackperseotv.ui.componentes.Profile

internal class ProfileItem(
    private val items: List<Any?>,
    private val selectProfileViewModel: SelectProfileViewModel,
    private val navigation: NavHostController,
    private val profileSelected: MutableState<OpcionPerfiles>,
    private val isPrivate: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(
        scope: LazyGridItemScope,
        index: Int,
    ) {
        with(scope) {
            // Throws if index is out of range or if the element is not an OpcionPerfiles.
            val perfiles = items[index] as OpcionPerfiles
            Profile(perfiles, Modifier, ProfileSelectAction(perfiles, selectProfileViewModel, navigation, profileSelected, isPrivate))
        }
    }
}

/**
 * One profile cell of SettingScreen's grid, drawn by ProfileItem.
 */
@Composable
internal fun LazyGridItemScope.profileOption(
    items: List<OpcionPerfiles>,
    selectProfileViewModel: SelectProfileViewModel,
    navigation: NavHostController,
    profileSelected: MutableState<OpcionPerfiles>,
    isPrivate: MutableState<Boolean>,
    index: Int,
) = ProfileItem(items, selectProfileViewModel, navigation, profileSelected, isPrivate)(this, index)
