/*
 * Chooses the app's PlacesProvider: GooglePlacesApi when the remote-config flag is on, otherwise
 * Dummy.
 */
package com.fenvetix.pregbaby.ui.places.provider

import android.content.Context
import android.util.Log
import com.fenvetix.abtests.BcRemoteConfig
import com.fenvetix.pregbaby.persistence.Datastore

object PlacesProviderFactory {

    fun getInstance(
        context: Context,
        datastore: Datastore,
        config: BcRemoteConfig
    ): PlacesProvider {
        return try {
            when {
                // Building GooglePlacesApi runs inside the try, so if it throws, the app still
                // gets a provider.
                config.addressAutocompleteEnabled -> GooglePlacesApi(context)
                else -> {
                    Dummy
                }
            }
        } catch (exception: Exception) {
            // Any exception from reading the flag or building the provider is logged and replaced
            // by Dummy.
            Log.e("Autocomplete", "Get provider instance", exception)
            Dummy
        }
    }
}
