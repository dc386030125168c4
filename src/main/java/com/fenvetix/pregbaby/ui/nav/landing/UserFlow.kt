/*
 * Names the landing user flows, with a lookup that fails without throwing.
 */
package com.fenvetix.pregbaby.ui.nav.landing

enum class UserFlow {
    Registration,
    Intercept;

    companion object {
        /**
         * Returns null for null, empty or unknown names; valueOf is case-sensitive, so
         * "registration" gives null.
         */
        fun safeValueOf(name: String?): UserFlow? {
            return try {
                if (name.isNullOrEmpty()) {
                    null
                } else {
                    valueOf(name)
                }
            } catch (ex: Throwable) {
                null
            }
        }
    }
}
