package com.zalrirel.jetpackperseotv.ui.screens.epg

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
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
 * with the seed's show number d mod 5 (El debate 90 min yesterday, Telediario 60 min tomorrow).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class EpgJobTest {
    private val host = HostRule()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(host).around(compose)

    private fun openGuide() {
        compose.enterProfile("Ana")
        compose.waitForText("Epg").onLast().performClick()
        compose.waitForText("La Uno el día de hoy")
    }

    /** Opens the calendar from the date button and accepts [day]; waits for that day's guide. */
    private fun chooseDate(from: LocalDate, day: LocalDate) {
        compose.waitForText(from.formatDate).onFirst().performClick()
        val cells = compose.waitForText(day.dayOfMonth.toString())
        (if (day.dayOfMonth < 15) cells.onFirst() else cells.onLast()).performClick()
        compose.waitForText("ACEPTAR").onFirst().performScrollTo().performClick()
        compose.waitForText(day.formatDate)
    }

    private fun waitForRow(title: String, times: String) =
        compose.waitUntil(20_000) { compose.onAllNodes(hasText(title) and hasText(times)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun chosenDatesShowTheirProgrammes() {
        openGuide()
        val today = LocalDate.now()
        chooseDate(today, today.minusDays(1))
        waitForRow("El debate", "00:00 - 01:30")
        chooseDate(today.minusDays(1), today.plusDays(1))
        waitForRow("Telediario", "00:00 - 01:00")
    }

    @Test
    fun programmeOpensItsInfo() {
        openGuide()
        val today = LocalDate.now()
        chooseDate(today, today.plusDays(1))
        waitForRow("Telediario", "00:00 - 01:00")
        compose.onAllNodes(hasText("Telediario") and hasText("00:00 - 01:00")).onFirst().performClick()
        compose.waitForText("Las noticias más importantes de la jornada.")
    }

    @Test
    fun searchFindsProgrammeByTitle() {
        openGuide()
        compose.onNodeWithText("Buscar").performClick()
        compose.waitForText("Buscar programa...")
        compose.onNode(hasSetTextAction()).performTextInput("ruleta")
        compose.waitForText("La ruleta de la suerte")
    }

    @Test
    fun searchWithoutMatchShowsEmptyMessage() {
        openGuide()
        compose.onNodeWithText("Buscar").performClick()
        compose.waitForText("Buscar programa...")
        compose.onNode(hasSetTextAction()).performTextInput("zzzz")
        compose.waitForText("Ups... no hay nada aquí.")
    }
}
