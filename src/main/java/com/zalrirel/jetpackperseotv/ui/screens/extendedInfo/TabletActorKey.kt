/*
 * Maps a list index to the key computed for the actor at that position.
 */
package com.zalrirel.jetpackperseotv.ui.screens.extendedInfo

import com.zalrirel.common.domain.model.Actor

class TabletActorKey(private val key: (Actor) -> Any, private val items: List<Actor>) :
    (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
