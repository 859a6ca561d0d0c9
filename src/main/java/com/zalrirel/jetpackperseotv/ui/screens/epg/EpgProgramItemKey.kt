/*
 * Turns an (index, program) key function into an index-only lookup over a fixed program list.
 */
package com.zalrirel.jetpackperseotv.ui.screens.epg

import com.zalrirel.common.domain.model.Programa

class EpgProgramItemKey(private val key: (index: Int, item: Programa) -> Any, private val items: List<Programa>) :
    Function1<Int, Any?> {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
    
}
