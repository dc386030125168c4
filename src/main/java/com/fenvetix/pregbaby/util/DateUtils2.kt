package com.fenvetix.pregbaby.util

import org.joda.time.LocalDate

object DateUtils2 {

    /** True once today has reached [date], an ISO date such as "2022-04-15". */
    @JvmStatic
    fun checkDate(date: String): Boolean = !LocalDate.now().isBefore(LocalDate.parse(date))
}
