/*
 * Maps a list index to the content type computed for the actor at that position.
 */
package com.zalrirel.jetpackperseotv.ui.screens.extendedInfo

import com.zalrirel.common.domain.model.Actor

class TabletActorContentType(private val contentType: (Actor) -> Any?, val items: List<Actor>) :
    (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
