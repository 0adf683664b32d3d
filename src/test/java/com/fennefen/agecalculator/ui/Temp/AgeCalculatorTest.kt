package com.fennefen.agecalculator.ui.Temp

import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Calendar

/**
 * The branches of calculateAge that the age on every screen rests on.
 */
class AgeCalculatorTest {
    private fun date(day: Int, month: Int, year: Int): Calendar =
        Calendar.getInstance().apply { clear(); set(year, month - 1, day) }

    private fun age(birthDay: Calendar, now: Calendar): String =
        AgeCalculator.calculateAge(birthDay, now).let { "${it.years}y ${it.months}m ${it.days}d" }

    @Test
    fun birthMonthNotReachedBorrowsAYear() {
        // 20/06/2025 is 35 years, 20/02/2026 8 months more, then 8 days of February and 10 of March
        assertEquals("35y 8m 18d", age(date(20, 6, 1990), date(10, 3, 2026)))
    }

    @Test
    fun sameMonthWithTheDayNotReachedGivesElevenMonths() {
        assertEquals("35y 11m 22d", age(date(25, 12, 1990), date(17, 12, 2026)))
        assertEquals("36y 0m 0d", age(date(17, 12, 1990), date(17, 12, 2026)))
    }

    @Test
    fun daysAreBorrowedFromThePreviousMonthsLength() {
        // February has 29 days in 2024 and 28 in 2023
        assertEquals("24y 1m 14d", age(date(20, 1, 2000), date(5, 3, 2024)))
        assertEquals("23y 1m 13d", age(date(20, 1, 2000), date(5, 3, 2023)))
        // Born on the 31st: 31 January to 28 February is one month, so 1 March is one day more
        assertEquals("26y 1m 1d", age(date(31, 1, 2000), date(1, 3, 2026)))
    }

    @Test
    fun leavesTheCallersCalendarsAsTheyWere() {
        val birthDay = date(25, 1, 1990)
        val now = date(17, 12, 2026)
        assertEquals("36y 10m 22d", age(birthDay, now))
        assertEquals("36y 10m 22d", age(birthDay, now))
        assertEquals(date(17, 12, 2026), now)
        assertEquals(date(25, 1, 1990), birthDay)
    }
}
