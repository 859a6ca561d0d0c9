/*
 * Colours and day shape for the calendar. calendarDefaultTheme gives a white header, indicator and
 * backgrounds, black text for holidays and the selected day, gray for disabled days, and a circle
 * behind the selected day.
 */
package com.zalrirel.jetpackperseotv.calendar.core

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

data class CalendarTheme(
    val headerBackgroundColor: Color,
    val holidayForeground: Color,
    val indicatorColor: Color,
    val disabledBackground: Color,
    val disabledForeground: Color,
    val selectedBackground: Color,
    val selectedForeground: Color,
    val selectedDayShape: Shape
)

val calendarDefaultTheme = CalendarTheme(
    headerBackgroundColor = Color.White,
    holidayForeground = Color.Black,
    indicatorColor = Color.White,
    disabledBackground = Color.White,
    disabledForeground = Color.Gray,
    selectedBackground = Color.White,
    selectedForeground = Color.Black,
    selectedDayShape = CircleShape
)
