/*
 * A Float callback that ignores its argument and does nothing.
 */
package com.zalrirel.jetpackperseotv.ui.screens.extendedInfo

object ItemRowChapterNoOp : (Float) -> Unit {
    override fun invoke(value: Float) = Unit
}
