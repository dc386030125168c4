/*
 * Defines the three signup flows, each with a short tracking label.
 */
package com.fenvetix.pregbaby.ui.nav.newSignup

enum class RegistrationMode {
    Pregnancy,
    Ttc,
    Parenting;

    companion object {
        /**
         * The match is case-sensitive: "Ttc" gives Ttc, while "ttc", "", null or any unknown name
         * gives null, because runCatching catches valueOf's exception.
         */
        fun safeValueOf(name: String?) = runCatching {
            if (name.isNullOrEmpty()) null
            else valueOf(name)
        }.getOrNull()
    }
}

fun RegistrationMode.trackingName(): String =
    when(this) {
        RegistrationMode.Pregnancy -> "preg"
        RegistrationMode.Ttc -> "ttc"
        RegistrationMode.Parenting -> "parenting"
    }
