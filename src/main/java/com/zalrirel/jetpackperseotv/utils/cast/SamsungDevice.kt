/*
 * Adapts a Samsung multiscreen Service into a Device, joining its type and version as "type -
 * version".
 */
package com.zalrirel.jetpackperseotv.utils.cast

import com.samsung.multiscreen.Service

data class SamsungDevice(val service : Service)
    : Device(service.id, service.name, "${service.type} - ${service.version}", !service.isStandbyService)
