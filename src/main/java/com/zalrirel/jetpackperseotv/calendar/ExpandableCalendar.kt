/*
 * Renders the body of a date-picker dialog whose state lives in CalendarViewModel. The public
 * NormalCalendar collects the view model's flows for visible dates, selected date, expanded flag
 * and current month, then passes them to a phone or tablet layout chosen by isTablet. Both layouts
 * stack the same parts: a header with the selected date, a month title with back and forward
 * arrows that move a pager through scrollToPreviousPage and scrollToNextPage, a month grid, and
 * Cancel/OK actions. Tapping a day only sends SelectDate to the view model; the caller's
 * onDayClick gets a date only when OK is pressed on a date that differs from loadedDate.
 */
package com.zalrirel.jetpackperseotv.calendar

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForwardIos
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.calendar.component.MonthText
import com.zalrirel.jetpackperseotv.calendar.component.MonthViewCalendar
import com.zalrirel.jetpackperseotv.calendar.component.MonthViewCalendarTablet
import com.zalrirel.jetpackperseotv.calendar.core.CalendarIntent
import com.zalrirel.jetpackperseotv.calendar.core.CalendarTheme
import com.zalrirel.jetpackperseotv.calendar.core.Period
import com.zalrirel.jetpackperseotv.calendar.core.calendarDefaultTheme
import com.zalrirel.jetpackperseotv.ui.componentes.CustomSpacer
import com.zalrirel.jetpackperseotv.ui.theme.calendarButtons
import com.zalrirel.jetpackperseotv.ui.theme.calendarTop
import com.zalrirel.jetpackperseotv.ui.theme.montserrat
import com.zalrirel.jetpackperseotv.ui.theme.scaledSp
import com.zalrirel.jetpackperseotv.utils.noRippleClickable
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.rememberPagerState
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.TextStyle
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Public entry point: onDayClick receives the confirmed date, allowedDateValidator is handed to
 * the month grid unchanged, and onCancel serves both the Cancel action and an OK press that
 * changes nothing.
 */
@Composable
fun NormalCalendar(
    isTablet: Boolean,
    onDayClick: (calendar: LocalDate) -> Unit,
    theme: CalendarTheme = calendarDefaultTheme,
    allowedDateValidator: (LocalDate) -> Boolean,
    onCancel: () -> Unit,
){
    // viewModel() returns the instance scoped to the nearest ViewModelStoreOwner, so this state
    // survives recomposition and is the same object passed below as model.
    val viewModel:CalendarViewModel = viewModel()
    // These four flows use collectAsState, which collects for as long as this composable is in
    // composition; the layouts collect the limit flags and loadedDate with
    // collectAsStateWithLifecycle instead.
    val visibleDates: Array<List<LocalDate>> by viewModel.visibleDates.collectAsState()
    val selectedDate: LocalDate by viewModel.selectedDate.collectAsState()
    val calendarExpanded: Boolean by viewModel.calendarExpanded.collectAsState()
    val currentMonth: YearMonth by viewModel.currentMonth.collectAsState()

    // In this file the two layouts differ only in that the tablet one fills the available size and
    // draws MonthViewCalendarTablet instead of MonthViewCalendar.
    if (isTablet){
        NormalCalendarTablet(
            lists = visibleDates,
            date = selectedDate,
            month = currentMonth,
            onIntent = viewModel::normalOnIntent,
            calendarExpanded = calendarExpanded,
            model = viewModel,
            theme = theme,
            onDayClick = onDayClick,
            allowedDateValidator = allowedDateValidator,
            onCancel = onCancel
        )
    }else{
        // Resolves to the private overload below by its parameter list, not back to this public
        // function.
        NormalCalendar(
            lists = visibleDates,
            date = selectedDate,
            month = currentMonth,
            onIntent = viewModel::normalOnIntent,
            calendarExpanded = calendarExpanded,
            model = viewModel,
            theme = theme,
            onDayClick = onDayClick,
            allowedDateValidator = allowedDateValidator,
            onCancel = onCancel
        )
    }
}

/**
 * Phone layout; onIntent is the view model's normalOnIntent, so every CalendarIntent sent from
 * here reaches the same view model that model refers to.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
private fun NormalCalendar(
    lists: Array<List<LocalDate>>,
    date: LocalDate,
    month: YearMonth,
    onIntent: (CalendarIntent) -> Unit,
    calendarExpanded: Boolean,
    model: CalendarViewModel,
    theme: CalendarTheme,
    onDayClick: (date: LocalDate) -> Unit,
    allowedDateValidator: (LocalDate) -> Boolean,
    onCancel: () -> Unit
){
    // With pagerCount starting at 3, opening on page 1 leaves one page before and one after the
    // visible page.
    val pagerState = rememberPagerState(initialPage = 1)
    // Held in remembered state so it persists across recompositions; nothing in this file changes
    // it from 3.
    val pagerCount = remember { mutableStateOf(3) }
    val coroutineScope = rememberCoroutineScope()
    // The two limit flags gate the arrow buttons, and loadedDate is compared with the selected
    // date when OK is pressed.
    val isStartLimitReached by model.isStartLimitReached.collectAsStateWithLifecycle()
    val isEndLimitReached by model.isEndLimitReached.collectAsStateWithLifecycle()
    val loadedDate by model.loadedDate.collectAsStateWithLifecycle()

    Column(
        modifier = Modifier
            .animateContentSize()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Selected date
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(130.dp)
                .background(calendarTop),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start
        ) {
            // Builds a short label such as "Mon, Jan 5": full standalone day and month names in a
            // Locale whose language is prefs.language and whose country is that code upper-cased,
            // so "es" gives es_ES. Each name is cut to its first three characters with
            // substring(0,3), then capitalize upper-cases only its first letter.
            Text(
                text = date.dayOfWeek.getDisplayName(
                    TextStyle.FULL_STANDALONE,
                    Locale(JetpackPerseoTV.prefs.language, JetpackPerseoTV.prefs.language.uppercase())
                ).substring(0,3).capitalize() + ", " +
                date.month.getDisplayName(
                    TextStyle.FULL_STANDALONE,
                    Locale(JetpackPerseoTV.prefs.language, JetpackPerseoTV.prefs.language.uppercase())
                ).substring(0,3).capitalize() + " " + date.dayOfMonth,
                modifier = Modifier
                    .padding(start = 20.dp, bottom = 10.dp),
                color = Color.White,
                fontSize = scaledSp(32),
                fontWeight = FontWeight.ExtraBold
            )
        }
        // Calendar View Header
        Row(
            modifier = Modifier
                .padding(20.dp)
                .fillMaxWidth()
                .background(theme.headerBackgroundColor),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Shows the view model's currentMonth, so the title changes only when the view model
            // updates that flow, not while the pager is being dragged.
            MonthText(
                month = month,
                theme = theme
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(30.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Previous page
                Box(modifier = Modifier.noRippleClickable {
                    // Pages are indexed from 0, so with pagerCount 3 this check passes on pages 0,
                    // 1 and 2; whether the back arrow acts is decided by isStartLimitReached.
                    if (pagerState.currentPage < pagerCount.value){
                        if (!isStartLimitReached){
                            // Scrolling suspends, so it runs in the scope remembered for this
                            // composable; the model is passed along with the pager state so the
                            // helper can work with the view model as well as scroll.
                            coroutineScope.launch {
                                scrollToPreviousPage(pagerState, model)
                            }
                        }
                    }
                }){
                    // The forward arrow icon turned 180 degrees serves as the back arrow, so both
                    // buttons share one vector.
                    Icon(
                        imageVector = Icons.Filled.ArrowForwardIos,
                        contentDescription = "",
                        modifier = Modifier
                            .rotate(180F)
                            .size(24.dp),
                        tint = Color.Black
                    )
                }
                // Next page
                Box(modifier = Modifier.noRippleClickable {
                    // Same page check as the back arrow; isEndLimitReached alone decides whether
                    // the forward arrow acts.
                    if (pagerState.currentPage < pagerCount.value){
                        if (!isEndLimitReached){
                            coroutineScope.launch {
                                scrollToNextPage(pagerState, model)
                            }
                        }
                    }
                }){
                    Icon(
                        imageVector = Icons.Filled.ArrowForwardIos,
                        contentDescription = "",
                        modifier = Modifier.size(24.dp),
                        tint = Color.Black
                    )
                }
            }
        }
        // Calendar View
        LaunchedEffect(key1 = Unit){
            // Keyed on Unit, so ExpandCalendar is sent once when this layout enters composition,
            // not on each recomposition.
            onIntent(CalendarIntent.ExpandCalendar)
        }
        // loadDatesForMonth turns the requested YearMonth into its first day and asks for one
        // MONTH period, so a page for a month sends LoadNextDates starting on the 1st. A tapped
        // day only becomes the view model's selected date, which flows back in as date and updates
        // the header.
        MonthViewCalendar(
            loadedDates = lists,
            pagerCount = pagerCount.value,
            selectedDate = date,
            theme = theme,
            currentMonth = month,
            pagerState = pagerState,
            loadDatesForMonth = { month ->
                onIntent(CalendarIntent.LoadNextDates(month.atDay(1),Period.MONTH))
            },
            onDayClick = {
                onIntent(CalendarIntent.SelectDate(it))
            },
            allowedDateValidator = allowedDateValidator
        )
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(end = 30.dp, bottom = 15.dp), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically) {
            // Falls back to "Cancelar" when the language response has no cancel text; Locale.ROOT
            // keeps upper-casing independent of the device locale.
            Text(
                modifier = Modifier.noRippleClickable(onCancel),
                text = (JetpackPerseoTV.languageResponse.app?.cancel ?: "Cancelar").uppercase(Locale.ROOT),
                color = calendarButtons,
                fontSize = scaledSp(14),
                fontWeight = FontWeight.Bold,
                fontFamily = montserrat
            )
            CustomSpacer(modifier = Modifier.width(30.dp))
            // OK action; its label falls back to "OK" when messages.m000 is absent and is
            // upper-cased the same way as Cancel.
            Text(
                modifier = Modifier.noRippleClickable{
                    // If the selected date equals the last confirmed one, OK behaves like Cancel.
                    // Otherwise the caller gets the date first and only then does updateLoadedDate
                    // run, so a second OK on that same date closes without delivering it again.
                    if (date == loadedDate){
                        onCancel()
                    }else{
                        onDayClick(date)
                        model.updateLoadedDate()
                    }
                },
                text = (JetpackPerseoTV.languageResponse.core?.messages?.m000 ?: "OK").uppercase(Locale.ROOT),
                color = calendarButtons,
                fontSize = scaledSp(14),
                fontWeight = FontWeight.Bold,
                fontFamily = montserrat
            )
        }
    }

}

/**
 * Tablet layout: the same flow of state and intents as the phone layout, with a root column that
 * fills the available size and the tablet month grid.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
private fun NormalCalendarTablet(
    lists: Array<List<LocalDate>>,
    date: LocalDate,
    month: YearMonth,
    onIntent: (CalendarIntent) -> Unit,
    calendarExpanded: Boolean,
    model: CalendarViewModel,
    theme: CalendarTheme,
    onDayClick: (date: LocalDate) -> Unit,
    allowedDateValidator: (LocalDate) -> Boolean,
    onCancel: () -> Unit
){
    // Same pager setup as the phone layout: three pages, opening on the middle one at index 1.
    val pagerState = rememberPagerState(initialPage = 1)
    val pagerCount = remember { mutableStateOf(3) }
    val coroutineScope = rememberCoroutineScope()
    // Collected with lifecycle awareness, so these values stop updating while the host lifecycle
    // is below STARTED.
    val isStartLimitReached by model.isStartLimitReached.collectAsStateWithLifecycle()
    val isEndLimitReached by model.isEndLimitReached.collectAsStateWithLifecycle()
    val loadedDate by model.loadedDate.collectAsStateWithLifecycle()

    // fillMaxSize makes this layout take all the space its parent offers instead of wrapping its
    // content; animateContentSize animates any size change.
    Column(
        modifier = Modifier
            .animateContentSize()
            .background(Color.White)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Selected date
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(130.dp)
                .background(calendarTop),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start
        ) {
            // Same three-letter day and month label as the phone header, built with the locale
            // taken from prefs.language.
            Text(
                text = date.dayOfWeek.getDisplayName(
                    TextStyle.FULL_STANDALONE,
                    Locale(JetpackPerseoTV.prefs.language, JetpackPerseoTV.prefs.language.uppercase())
                ).substring(0,3).capitalize() + ", " +
                        date.month.getDisplayName(
                            TextStyle.FULL_STANDALONE,
                            Locale(JetpackPerseoTV.prefs.language, JetpackPerseoTV.prefs.language.uppercase())
                        ).substring(0,3).capitalize() + " " + date.dayOfMonth,
                modifier = Modifier
                    .padding(start = 20.dp, bottom = 10.dp),
                color = Color.White,
                fontSize = scaledSp(32),
                fontWeight = FontWeight.ExtraBold
            )
        }
        // Calendar View Header
        Row(
            modifier = Modifier
                .padding(20.dp)
                .fillMaxWidth()
                .background(theme.headerBackgroundColor),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The title follows currentMonth from the view model, just as on the phone layout.
            MonthText(
                month = month,
                theme = theme
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(30.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Previous page
                Box(modifier = Modifier.noRippleClickable {
                    // The page check passes for every valid page, so isStartLimitReached controls
                    // this arrow.
                    if (pagerState.currentPage < pagerCount.value){
                        if (!isStartLimitReached){
                            coroutineScope.launch {
                                scrollToPreviousPage(pagerState, model)
                            }
                        }
                    }
                }){
                    Icon(
                        imageVector = Icons.Filled.ArrowForwardIos,
                        contentDescription = "",
                        modifier = Modifier
                            .rotate(180F)
                            .size(24.dp),
                        tint = Color.Black
                    )
                }
                // Next page
                Box(modifier = Modifier.noRippleClickable {
                    if (pagerState.currentPage < pagerCount.value){
                        // Scrolls forward only while the view model reports that the end limit has
                        // not been reached.
                        if (!isEndLimitReached){
                            coroutineScope.launch {
                                scrollToNextPage(pagerState, model)
                            }
                        }
                    }
                }){
                    Icon(
                        imageVector = Icons.Filled.ArrowForwardIos,
                        contentDescription = "",
                        modifier = Modifier.size(24.dp),
                        tint = Color.Black
                    )
                }
            }
        }
        // Calendar View
        LaunchedEffect(key1 = Unit){
            // Sends ExpandCalendar once per entry into composition.
            onIntent(CalendarIntent.ExpandCalendar)
        }
        // The tablet grid receives the same inputs as MonthViewCalendar, so loading and selection
        // behave as on the phone layout.
        MonthViewCalendarTablet(
            loadedDates = lists,
            pagerCount = pagerCount.value,
            selectedDate = date,
            theme = theme,
            currentMonth = month,
            pagerState = pagerState,
            loadDatesForMonth = { month ->
                onIntent(CalendarIntent.LoadNextDates(month.atDay(1),Period.MONTH))
            },
            onDayClick = {
                onIntent(CalendarIntent.SelectDate(it))
            },
            allowedDateValidator = allowedDateValidator
        )
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(end = 30.dp, bottom = 15.dp), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically) {
            // Cancel calls onCancel directly without changing any view model state.
            Text(
                modifier = Modifier.noRippleClickable(onCancel),
                text = (JetpackPerseoTV.languageResponse.app?.cancel ?: "Cancelar").uppercase(Locale.ROOT),
                color = calendarButtons,
                fontSize = scaledSp(14),
                fontWeight = FontWeight.Bold,
                fontFamily = montserrat
            )
            CustomSpacer(modifier = Modifier.width(30.dp))
            // OK on the tablet follows the same rule: an unchanged date closes the dialog, while a
            // new date is delivered through onDayClick and then recorded with updateLoadedDate.
            Text(
                modifier = Modifier.noRippleClickable{
                    if (date == loadedDate){
                        onCancel()
                    }else{
                        onDayClick(date)
                        model.updateLoadedDate()
                    }
                },
                text = (JetpackPerseoTV.languageResponse.core?.messages?.m000 ?: "OK").uppercase(Locale.ROOT),
                color = calendarButtons,
                fontSize = scaledSp(14),
                fontWeight = FontWeight.Bold,
                fontFamily = montserrat
            )
        }
    }

}
