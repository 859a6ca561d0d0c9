/*
 * Formats a LocalDate as abbreviated month with a period, day and year, in the default locale; it
 * is offered as a function and as a property.
 */
package com.zalrirel.common.extension

import java.time.LocalDate
import java.time.format.DateTimeFormatter

fun LocalDate.getFormatDate() : String {
    return this.format(DateTimeFormatter.ofPattern("MMM. d, yyyy"))
}

@get:JvmName("formatDate")
val LocalDate.formatDate: String get() = getFormatDate()
