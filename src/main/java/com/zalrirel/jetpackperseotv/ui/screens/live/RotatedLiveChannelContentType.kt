/*
 * Gives every channel row a null content type; reading items[index] still throws for an
 * out-of-range index.
 */
package com.zalrirel.jetpackperseotv.ui.screens.live

import com.zalrirel.common.domain.model.Canal

internal data class RotatedLiveChannelContentType(val items: List<Canal>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
