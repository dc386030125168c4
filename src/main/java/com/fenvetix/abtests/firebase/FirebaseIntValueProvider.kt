/*
 * Reads an entry's text and parses it as an Int, so "42" gives 42 and "4.2" gives null.
 */
package com.fenvetix.abtests.firebase

import com.fenvetix.abtests.ValueProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

internal object FirebaseIntValueProvider : ValueProvider<Int> {
    override fun getValue(key: String): Int? =
        FirebaseRemoteConfig.getInstance().getString(key).toIntOrNull()
}
