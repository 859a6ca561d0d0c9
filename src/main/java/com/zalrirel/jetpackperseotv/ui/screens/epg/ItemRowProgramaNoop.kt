/*
 * A Float callback that ignores its argument and does nothing.
 */
package com.zalrirel.jetpackperseotv.ui.screens.epg

internal object ItemRowProgramaNoop:Function1<Float,Unit>{
    override fun invoke(value:Float){
        return
    }
}
