/*
 * Callback interface through which a component receives a BirthPreferences value.
 */
package com.fenvetix.pregbaby.ui.nav.tools.birthprefs.async

import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.model.BirthPreferences

interface BirthPreferenceListener {
    fun setBirthPreferences(preferences: BirthPreferences)
}
