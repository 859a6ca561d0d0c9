/*
 * Maps a Canal to its nombre, for use as a plain function value.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting

import com.zalrirel.common.domain.model.Canal

private object CanalNameSelector : (Canal) -> Any {
    override fun invoke(item: Canal) = item.nombre
}
