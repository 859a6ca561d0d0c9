/*
 * Holds shared layout values, such as a tablet width fraction.
 */
package com.zalrirel.jetpackperseotv.utils

object Constants {
    const val tabletWidthPercentage = 0.5f
}
