package com.fennefen.agecalculator.ui.Temp

import java.text.ParseException
import java.util.Calendar

import kotlin.jvm.JvmStatic

object AgeCalculator {
    /**
     * Returns whole years, months and days from birthDay to now; the order matters because the day
     * check below uses months after the borrow. The caller's calendars are left unchanged.
     */
    fun calculateAge(birthDay: Calendar, now: Calendar): Age {
        var days = 0

        //Get difference between years
        var years = now[Calendar.YEAR] - birthDay[Calendar.YEAR]
        val currMonth = now[Calendar.MONTH] + 1
        val birthMonth = birthDay[Calendar.MONTH] + 1

        //Get difference between months
        var months = currMonth - birthMonth
        // Birth month not reached yet: borrow a year, e.g. born June, now March gives 12 - 6 + 3 =
        // 9 months.
        if (months < 0) {
            //check for BirthDayDate and update the year, if current date < BirthDayDate
            years--
            months = 12 - birthMonth + currMonth

            if (now.get(Calendar.DAY_OF_MONTH) < birthDay.get(Calendar.DAY_OF_MONTH)) {
                months--
            }
        } else if (months == 0 && now.get(Calendar.DAY_OF_MONTH) < birthDay.get(Calendar.DAY_OF_MONTH)) {
            // Same month but day not reached, so 11 full months into the previous year.
            years--
            months = 11
        } else if (now.get(Calendar.DAY_OF_MONTH) < birthDay.get(Calendar.DAY_OF_MONTH)) {
            // the current month is not complete yet
            months--
        }

        //Get difference between days
        if (now.get(Calendar.DAY_OF_MONTH) > birthDay.get(Calendar.DAY_OF_MONTH)) {
            days = now.get(Calendar.DAY_OF_MONTH) - birthDay.get(Calendar.DAY_OF_MONTH)
        } else if (now.get(Calendar.DAY_OF_MONTH) < birthDay.get(Calendar.DAY_OF_MONTH)) {
            val today = now[Calendar.DAY_OF_MONTH]
            // Borrows days from the previous month's length: born 20th, now 5 March in a common
            // year gives 28 - 20 + 5 = 13 days. A birth day past that length counts from its end,
            // so born 31st, now 1 March gives 1 day.
            val previousMonth = (now.clone() as Calendar).apply { add(Calendar.MONTH, -1) }
            days = maxOf(previousMonth.getActualMaximum(Calendar.DAY_OF_MONTH) - birthDay.get(Calendar.DAY_OF_MONTH), 0) + today
        } else if (months == 12) {
            years++
            months = 0
        }

        //Create new Age object
        return Age(days, months, years)
    }

    @Throws(ParseException::class)
    @JvmStatic
    fun main(args: Array<String>) {
    }
}
