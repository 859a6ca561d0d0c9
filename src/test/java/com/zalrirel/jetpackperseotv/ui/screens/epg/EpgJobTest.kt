/*
 * Drives the EPG tab of MainActivity under Robolectric against the server behind HostRule,
 * checking date choice, programme info, channel tabs, back navigation and search. Each test first
 * enters profile "Ana" and opens the guide through openGuide. showDay picks a date through
 * chooseDate, derives the expected first programme from firstShow, and has waitForRow wait for a
 * row holding both its title and times.
 */
package com.zalrirel.jetpackperseotv.ui.screens.epg

import androidx.compose.ui.test.ComposeTimeoutException
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.printToString
import androidx.test.espresso.Espresso
import com.zalrirel.common.extension.formatDate
import com.zalrirel.jetpackperseotv.HostRule
import com.zalrirel.jetpackperseotv.MainActivity
import com.zalrirel.jetpackperseotv.enterProfile
import com.zalrirel.jetpackperseotv.waitForText
import java.time.LocalDate
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The EPG tab against the replacement server, whose guide for La Uno on day today+d starts at 00:00
 * with the seed's show number d mod 5 ([firstShow]).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class EpgJobTest {
    private val host = HostRule()
    private val compose = createAndroidComposeRule<MainActivity>()

    /**
     * The chain makes host the outer rule, so it is applied before the compose rule and finishes
     * after it.
     */
    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(host).around(compose)

    private fun openGuide() {
        compose.enterProfile("Ana")
        // Waiting for "La Uno el día de hoy" confirms today's guide is on screen before any test
        // step runs.
        compose.waitForText("Epg").onLast().performClick()
        compose.waitForText("La Uno el día de hoy")
    }

    /** Opens the calendar from the date button and accepts [day]; waits for that day's guide. */
    private fun chooseDate(from: LocalDate, day: LocalDate) {
        // The date button reads the currently shown day as formatted by formatDate, so the caller
        // must pass the day now on screen.
        compose.waitForText(from.formatDate).onFirst().performClick()
        // When a number matches more than one node, a day below 15 takes the first match and any
        // later day the last. For example, the 3rd takes the first and the 28th the last.
        val cells = compose.waitForText(day.dayOfMonth.toString())
        (if (day.dayOfMonth < 15) cells.onFirst() else cells.onLast()).performClick()
        // The accept button is scrolled into view before the tap, since a click on an unshown node
        // would fail.
        compose.waitForText("ACEPTAR").onFirst().performScrollTo().performClick()
        compose.waitForText(day.formatDate)
    }

    /**
     * Both texts must sit on one node. After 20 s the timeout is rethrown as an AssertionError
     * carrying the whole semantics tree.
     */
    private fun waitForRow(title: String, times: String) = try {
        compose.waitUntil(20_000) { compose.onAllNodes(hasText(title) and hasText(times)).fetchSemanticsNodes().isNotEmpty() }
    } catch (e: ComposeTimeoutException) {
        throw AssertionError("$title $times not shown; the screen:\n" + compose.onAllNodes(isRoot()).printToString(maxDepth = Int.MAX_VALUE), e)
    }

    /**
     * Entries are title, time range and synopsis, indexed by the day's offset from today modulo 5.
     */
    private val firstShow = listOf(
        Triple("Buenos días", "00:00 - 02:00", "Actualidad, entrevistas y tiempo para empezar el día."),
        Triple("Telediario", "00:00 - 01:00", "Las noticias más importantes de la jornada."),
        Triple("La ruleta de la suerte", "00:00 - 01:00", "Concurso de palabras y premios."),
        Triple("Cine de tarde", "00:00 - 02:00", "Una película para toda la familia."),
        Triple("El debate", "00:00 - 01:30", "Tertulia sobre los temas de la semana.")
    )

    /** Two other days of this month within the guide's range, so the calendar's page shows both. */
    private fun otherDays(today: LocalDate): List<LocalDate> = listOf(
        if (today.dayOfMonth > 1) today.minusDays(1) else today.plusDays(2),
        if (today.dayOfMonth < today.lengthOfMonth()) today.plusDays(1) else today.minusDays(2)
    )

    /** Chooses [day] and waits for its first programme; returns that programme's title, times and synopsis. */
    private fun showDay(from: LocalDate, day: LocalDate): Triple<String, String, String> {
        chooseDate(from, day)
        // floorMod keeps negative offsets in 0..4. Yesterday (-1) gives index 4, "El debate", and
        // tomorrow gives 1, "Telediario".
        val show = firstShow[Math.floorMod(day.toEpochDay() - LocalDate.now().toEpochDay(), firstShow.size.toLong()).toInt()]
        waitForRow(show.first, show.second)
        return show
    }

    @Test
    fun chosenDatesShowTheirProgrammes() {
        openGuide()
        val today = LocalDate.now()
        val (first, second) = otherDays(today)
        showDay(today, first)
        // first is passed as from because the date button now shows that day.
        showDay(first, second)
    }

    @Test
    fun programmeOpensItsInfo() {
        openGuide()
        val today = LocalDate.now()
        // The second other day is tomorrow, unless today ends the month, in which case it is two
        // days back.
        val (title, times, synopsis) = showDay(today, otherDays(today)[1])
        // Clicking the matched row should open its info, which must show the synopsis.
        compose.onAllNodes(hasText(title) and hasText(times)).onFirst().performClick()
        compose.waitForText(synopsis)
    }

    /** A channel's tab turns the guide's page to that channel's programmes (seed.json). */
    @Test
    fun channelTabShowsItsProgrammes() {
        openGuide()
        compose.waitForText("Deportes Plus").onFirst().performClick()
        // Any one of the four titles showing is enough.
        compose.waitUntil(20_000) {
            listOf("Fútbol: partido de liga", "Baloncesto total", "Resumen deportivo", "Tenis: torneo internacional")
                .any { compose.onAllNodesWithText(it).fetchSemanticsNodes().isNotEmpty() }
        }
    }

    /** Tapping the guide's tab again stacks no second guide: back from it returns to Live. */
    @Test
    fun secondTapOnTabLeavesOneGuideToGoBackFrom() {
        openGuide()
        // Tapping the tab while the guide is already open must not push a second guide.
        compose.waitForText("Epg").onLast().performClick()
        // Idle first, so the tap's navigation is settled before back is pressed.
        compose.waitForIdle()
        Espresso.pressBack()
        compose.waitUntil(20_000) { compose.onAllNodes(hasText("Live") and isSelected()).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun searchFindsProgrammeByTitle() {
        openGuide()
        compose.onNodeWithText("Buscar").performClick()
        compose.waitForText("Buscar programa...")
        // onNode needs exactly one node with a text action, the search field.
        compose.onNode(hasSetTextAction()).performTextInput("ruleta")
        compose.waitForText("La ruleta de la suerte")
    }

    @Test
    fun searchWithoutMatchShowsEmptyMessage() {
        openGuide()
        compose.onNodeWithText("Buscar").performClick()
        compose.waitForText("Buscar programa...")
        // "zzzz" matches no title, so the empty-result message is expected.
        compose.onNode(hasSetTextAction()).performTextInput("zzzz")
        compose.waitForText("Ups... no hay nada aquí.")
    }
}
