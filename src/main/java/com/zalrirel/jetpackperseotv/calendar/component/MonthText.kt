/*
 * Draws the calendar header: the month name in the language kept in the app preferences, with its
 * first letter upper-cased, then the year, in bold black Montserrat.
 */
package com.zalrirel.jetpackperseotv.calendar.component

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.calendar.core.CalendarTheme
import com.zalrirel.jetpackperseotv.ui.theme.montserrat
import com.zalrirel.jetpackperseotv.ui.theme.scaledSp
import java.time.YearMonth
import java.time.format.TextStyle
import java.util.Locale

/**
 * Month name in the saved language, then the year, e.g. "Marzo 2024".
 */
@Composable
fun MonthText(month: YearMonth, theme: CalendarTheme) {
    // The locale pairs the saved language with its upper-cased form as country, so "es" gives
    // es_ES, and the standalone full name "marzo" becomes "Marzo".
    Text(
        text = month.month.getDisplayName(
            TextStyle.FULL_STANDALONE,
            Locale(JetpackPerseoTV.prefs.language, JetpackPerseoTV.prefs.language.uppercase())
        ).replaceFirstChar { it.uppercase() } + " " + month.year,
        color = Color.Black,
        fontSize = 16.scaledSp(),
        fontWeight = FontWeight.Bold,
        fontFamily = montserrat
    )
}
