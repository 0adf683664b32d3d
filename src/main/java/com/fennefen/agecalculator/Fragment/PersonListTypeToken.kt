/*
 * Holds the generic List<Person> type so Gson can deserialize lists.
 */
package com.fennefen.agecalculator.Fragment

import com.fennefen.agecalculator.ui.Temp.Person
import com.google.gson.reflect.TypeToken

class PersonListTypeToken internal constructor() :
    TypeToken<List<Person>>()
