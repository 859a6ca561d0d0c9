/*
 * Adapts an optional (index, channel) key function to an index-only one; a null key gives null.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting

import com.zalrirel.common.domain.model.Canal

internal fun manageChannelKeyFactory(
    items: List<Canal>,
    key: ((index: Int, item: Canal) -> Any)?,
) = key?.let {
    { index: Int -> it(index, items[index]) }
}
