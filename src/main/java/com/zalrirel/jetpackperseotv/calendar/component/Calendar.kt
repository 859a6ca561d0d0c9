/*
 * Shows a date picker by hosting NormalCalendar in a Column whose sizing depends on isTablet: a
 * fixed 600 by 700 dp area on tablets, and a vertically scrollable column otherwise. Both branches
 * pass the same theme overrides and forward the click, validator and cancel callbacks unchanged
 * through wrapper lambdas.
 */
package com.zalrirel.jetpackperseotv.calendar.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.zalrirel.jetpackperseotv.calendar.NormalCalendar
import com.zalrirel.jetpackperseotv.calendar.core.calendarDefaultTheme
import java.time.LocalDate

/**
 * isTablet is also passed on to NormalCalendar, so it shapes both the wrapper chosen here and that
 * component's own behaviour.
 */
@Composable
fun Calendar(
    isTablet: Boolean,
    onClick: (LocalDate) -> Unit,
    allowedDateValidator: (LocalDate) -> Boolean,
    onCancel: () -> Unit
) {
    val state = remember { mutableStateOf(LocalDate.now()) }
    // Created before the branch so it is remembered across recompositions, but only the phone
    // layout reads it.
    val scrollState = rememberScrollState()

    if (isTablet) {
        // On tablets the calendar gets fixed bounds instead of scrolling.
        Column(modifier = Modifier.height(600.dp).width(700.dp)) {
            // The library default theme is copied with black holiday and disabled text, white
            // selection, indicator and disabled backgrounds, and a circular selected-day shape.
            NormalCalendar(
                isTablet,
                { onClick(it) },
                theme = calendarDefaultTheme.copy(
                    holidayForeground = Color.Black,
                    indicatorColor = Color.White,
                    disabledBackground = Color.White,
                    disabledForeground = Color.Black,
                    selectedBackground = Color.White,
                    selectedForeground = Color.White,
                    selectedDayShape = CircleShape
                ),
                { allowedDateValidator(it) },
                { onCancel() }
            )

        }
    }else{
        // On phones, verticalScroll lets the user reach any part of the calendar that is taller
        // than the available height.
        Column(modifier = Modifier.verticalScroll(scrollState)) {
            NormalCalendar(
                isTablet,
                { onClick(it) },
                theme = calendarDefaultTheme.copy(
                    holidayForeground = Color.Black,
                    indicatorColor = Color.White,
                    disabledBackground = Color.White,
                    disabledForeground = Color.Black,
                    selectedBackground = Color.White,
                    selectedForeground = Color.White,
                    selectedDayShape = CircleShape
                ),
                { allowedDateValidator(it) },
                { onCancel() }
            )

        }
    }
}
