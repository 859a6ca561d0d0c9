/*
 * Draws one cast entry chosen by index: the actor's row from the held list, then a fixed 20dp
 * spacer that separates it from the next entry.
 */
package com.zalrirel.jetpackperseotv.ui.screens.extendedInfo

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zalrirel.common.domain.model.Actor
import com.zalrirel.jetpackperseotv.ui.componentes.CustomSpacer

class TabletActorItem(private val items: List<Actor>) {

    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // An index outside the list bounds throws before anything is drawn.
        val currentActor = items[index]
        ItemRowReparto(
            actor = currentActor
        )
        // The spacer is drawn after every actor, including the last one.
        CustomSpacer(
            modifier = Modifier.size(20.dp)
        )
    }

}
