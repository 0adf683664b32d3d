package com.fennefen.agecalculator.ui.Temp

/**
 * Whole years, months and days, as AgeCalculator.calculateAge returns them.
 */
class Age(val days: Int, val months: Int, val years: Int) {
    override fun toString(): String = "$years years, $months months, $days days"
}
