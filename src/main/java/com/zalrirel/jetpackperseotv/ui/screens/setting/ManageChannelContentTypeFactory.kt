/*
 * Builds a grid content-type lambda that reads the channel at the index but always returns null.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting

import com.zalrirel.common.domain.model.Canal

internal fun manageChannelContentTypeFactory(items: List<Canal>) = { index: Int ->
    items[index]
    null
}
