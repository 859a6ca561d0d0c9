/*
 * Draws one calendar day cell: an optional one-letter weekday label above the day-of-month number,
 * which sits in a circle. Selection and the allowedDateValidator result decide the number's
 * weight, colour and background. Taps are passed to onDayClick only for allowed dates.
 * DayViewTablet repeats DayView with a fixed 40dp circle, more top padding and a smaller font.
 */
package com.zalrirel.jetpackperseotv.calendar.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.ui.theme.calendarButtons
import com.zalrirel.jetpackperseotv.ui.theme.nunitosans
import com.zalrirel.jetpackperseotv.ui.theme.scaledSp
import com.zalrirel.jetpackperseotv.utils.noRippleClickable
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale

/**
 * The validator runs twice: once while composing, to pick the colour, and again at tap time. A
 * disallowed date therefore looks grey and also ignores taps.
 */
@Composable
fun DayView(
    date: LocalDate,
    onDayClick: (LocalDate) -> Unit,
    modifier: Modifier = Modifier,
    isSelected: Boolean = false,
    weekDayLabel: Boolean = true,
    allowedDateValidator: (date: LocalDate) -> Boolean
) {
    Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        val fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
        // A selected day is also grey, but it sits on the calendarButtons circle, so grey marks
        // two different states.
        val color =
            if (isSelected || !allowedDateValidator(date)) Color.Gray else Color.Black
        if(weekDayLabel) {
            // DayOfWeek.value runs from 1 (Monday) to 7 (Sunday), so subtracting 1 gives the enum
            // index; for example, Wednesday has value 3 and index 2. The locale uses the saved
            // language code for both language and country, so "it" becomes it_IT. Only the first
            // character of the standalone full name is kept, so Wednesday in English shows "W".
            Text(
                text = DayOfWeek.values()[date.dayOfWeek.value - 1].getDisplayName(
                    TextStyle.FULL_STANDALONE,
                    Locale(
                        JetpackPerseoTV.prefs.language,
                        JetpackPerseoTV.prefs.language.uppercase()
                    )
                )
                    .substring(0, 1).capitalize(),
                modifier = Modifier.padding(bottom = 20.dp),
                color = Color.Black,
                fontSize = 16.scaledSp(),
                fontWeight = FontWeight.Bold,
                fontFamily = nunitosans,
                textAlign = TextAlign.Center
            )
        }
        // The background comes before aspectRatio(1f) in the modifier chain, so the CircleShape is
        // drawn on the square box and stays round. The top padding applies inside that square and
        // pushes the number down.
        Text(
            text = date.dayOfMonth.toString(),
            modifier = Modifier
                .background(
                    if (isSelected) calendarButtons else Color.Transparent,
                    shape = CircleShape
                )
                .aspectRatio(1f).padding(top = 8.dp)
                .noRippleClickable {
                    // A tap on a date the validator rejects does nothing and does not call
                    // onDayClick.
                    if (allowedDateValidator(date)) {
                        onDayClick(date)
                    }
                },
            color = color,
            fontSize = 16.scaledSp(),
            fontWeight = fontWeight,
            fontFamily = nunitosans,
            textAlign = TextAlign.Center
        )
    }

}

/**
 * Uses the same colour, label and click rules as DayView; only the sizing of the day-number circle
 * differs.
 */
@Composable
fun DayViewTablet(
    date: LocalDate,
    onDayClick: (LocalDate) -> Unit,
    modifier: Modifier = Modifier,
    isSelected: Boolean = false,
    weekDayLabel: Boolean = true,
    allowedDateValidator: (date: LocalDate) -> Boolean
) {
    Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        val fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
        val color =
            if (isSelected || !allowedDateValidator(date)) Color.Gray else Color.Black
        if(weekDayLabel) {
            Text(
                text = DayOfWeek.values()[date.dayOfWeek.value - 1].getDisplayName(
                    TextStyle.FULL_STANDALONE,
                    Locale(
                        JetpackPerseoTV.prefs.language,
                        JetpackPerseoTV.prefs.language.uppercase()
                    )
                )
                    .substring(0, 1).capitalize(),
                modifier = Modifier.padding(bottom = 20.dp),
                color = Color.Black,
                fontSize = 16.scaledSp(),
                fontWeight = FontWeight.Bold,
                fontFamily = nunitosans,
                textAlign = TextAlign.Center
            )
        }
        Text(
            text = date.dayOfMonth.toString(),
            modifier = Modifier
                .background(
                    if (isSelected) calendarButtons else Color.Transparent,
                    shape = CircleShape
                )
                .size(40.dp)
                .aspectRatio(1f).padding(top = 10.dp)
                .noRippleClickable {
                    if (allowedDateValidator(date)) {
                        onDayClick(date)
                    }
                },
            color = color,
            fontSize = 14.scaledSp(),
            fontWeight = fontWeight,
            fontFamily = nunitosans,
            textAlign = TextAlign.Center
        )
    }

}
