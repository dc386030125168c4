package com.fenvetix.pregbaby.ui.nav.tools.birthprefs

/**
 * Request codes of the actions that the birth preferences pages start from their lists; each page
 * tells the results apart by these.
 */
object BirthPreferencesRequestCodes {
    const val MORE_INFO = 1
    const val UPDATE_BIRTH_OPTION = 2
    const val UPDATE_CHECKLIST_STATUS = 3
}
