/*
 * Wraps a media router route as a Device, copying its ID, name, description and enabled flag.
 */
package com.zalrirel.jetpackperseotv.utils.cast

import androidx.mediarouter.media.MediaRouter

data class ChromeCastDevice(val route:MediaRouter.RouteInfo) : Device(
    id = route.id,
    name = route.name,
    description = route.description,
    enable = route.isEnabled
)
