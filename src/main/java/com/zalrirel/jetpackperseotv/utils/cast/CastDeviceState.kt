/*
 * The connection stages a cast device passes through.
 */
package com.zalrirel.jetpackperseotv.utils.cast

enum class CastDeviceState {
    SEARCHING, CONNECTING, CONNECTED
}
