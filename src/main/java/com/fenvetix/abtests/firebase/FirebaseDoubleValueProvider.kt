/*
 * Reads a remote-config entry as a Double from the shared Firebase Remote Config instance.
 */
package com.fenvetix.abtests.firebase

import com.fenvetix.abtests.ValueProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

internal object FirebaseDoubleValueProvider : ValueProvider<Double> {
    override fun getValue(key: String): Double = FirebaseRemoteConfig.getInstance().getDouble(key)
}
