/*
 * Reads a remote-config entry as a Boolean from the shared Firebase Remote Config instance.
 */
package com.fenvetix.abtests.firebase

import com.fenvetix.abtests.ValueProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

internal object FirebaseBooleanValueProvider : ValueProvider<Boolean> {
    override fun getValue(key: String): Boolean =
        FirebaseRemoteConfig.getInstance().getBoolean(key)
}
