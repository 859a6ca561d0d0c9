/*
 * Span of dates a LoadNextDates request covers; only MONTH exists.
 */
package com.zalrirel.jetpackperseotv.calendar.core

enum class Period {
    MONTH
}
