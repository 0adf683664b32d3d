/*
 * Holds display strings for one person; every field starts as an empty string.
 */
package com.fennefen.agecalculator.ui.Temp

class Person {
    var bady_anni_name: String = ""
    var name: String = ""
    var profile_url: String = ""
    var full_date: String = ""
    var persion_age: String = ""
    var next_bady_month_days: String = ""
}
