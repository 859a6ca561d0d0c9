/*
 * Formats a millisecond count as zero-padded hours, minutes and seconds.
 */
package com.zalrirel.jetpackperseotv.utils.cast

object CastFn {
    fun Int.toTimeString(): String {
        val totalSecond: Int = this / 1000
        val second: Int = totalSecond % 60
        val minute: Int = totalSecond / 60 % 60
        // Hours wrap at 24: 90,061,000 ms is 90,061 s, which shows as 01:01:01.
        val hour: Int = totalSecond / 3600 % 24
        return "%02d:%02d:%02d".format(hour, minute, second)
    }
}
