/*
 * Backs place lookup with the Google Places SDK, through one PlacesClient that the provider shares
 * with every autocomplete manager and resolver it creates. An autocomplete manager blocks a worker
 * thread on prediction requests and tags each one with a session token that lives two minutes past
 * its last query. Each prediction is wrapped in a suggestion that remembers that token. The
 * resolver fetches address components for a chosen suggestion, sending the token while it is still
 * live and ending the session through the autocomplete's invalidate, so the next query starts a
 * fresh token. Locks guard the token and its expiry, so queries and invalidation may run on
 * different threads.
 */
package com.fenvetix.pregbaby.ui.places.provider

import android.content.Context
import androidx.annotation.WorkerThread
import androidx.core.util.ObjectsCompat
import com.fenvetix.pregbaby.ui.places.Autocomplete
import com.fenvetix.pregbaby.ui.places.AutocompleteType
import com.fenvetix.pregbaby.ui.places.Place
import com.fenvetix.pregbaby.ui.places.Resolver
import com.fenvetix.pregbaby.ui.places.SuggestionResult
import com.fenvetix.pregbaby.util.LocaleUtil
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AddressComponent
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.firebase.FirebaseOptions
import java.util.concurrent.TimeUnit

class GooglePlacesApi(context: Context) : PlacesProvider {
    private val client: PlacesClient
    private val countryCode: String

    init {
        val appContext = context.applicationContext
        // The key is read from the Firebase options in the app's resources; a missing or empty key
        // makes construction fail with IllegalStateException.
        val apiKey = FirebaseOptions.fromResource(appContext)?.apiKey
        if (apiKey.isNullOrEmpty()) {
            throw IllegalStateException("Cannot access places api key")
        }
        Places.initialize(appContext, apiKey)
        if (!Places.isInitialized()) {
            throw IllegalStateException("Cannot create places api client")
        }
        client = Places.createClient(appContext)
        // The locale's country restricts every autocomplete query this provider creates.
        countryCode = LocaleUtil.getLocale(context).country
    }

    override fun newAutocomplete(type: AutocompleteType): Autocomplete {
        return GoogleAutocompleteManager(client, countryCode, type)
    }

    override fun newResolver(): Resolver {
        return GoogleResolver(client)
    }

    private class GoogleAutocompleteManager(private val client: PlacesClient, private val countyCode: String,
                                            type: AutocompleteType) : Autocomplete(type) {
        private val lock = Any()

        /**
         * The session shared by queries on this manager; it is null until the first query and
         * again after invalidate clears it.
         */
        private var sessionToken: SessionToken? = null

        private fun toSuggestions(predictions: List<AutocompletePrediction>, token: SessionToken): List<SuggestionResult> {
            val suggestions = ArrayList<SuggestionResult>(predictions.size)
            for (prediction in predictions) {
                val primary = prediction.getPrimaryText(null).toString()
                val secondary = prediction.getSecondaryText(null).toString()
                val full = prediction.getFullText(null).toString()
                suggestions.add(GoogleSuggestion(prediction, token, primary, secondary, full))
            }
            return suggestions
        }

        /**
         * With renew true, a live token gets two more minutes; with false it is only read. Either
         * way, a missing or expired token is replaced by a new one, and an expired one first has
         * its expiry forced to -1.
         */
        private fun obtainSessionToken(renew: Boolean): SessionToken {
            synchronized(lock) {
                var returnValue = sessionToken
                if (returnValue == null) {
                    returnValue = SessionToken(AutocompleteSessionToken.newInstance())
                    sessionToken = returnValue
                } else if (returnValue.isExpired) {
                    returnValue.expire()
                    returnValue = SessionToken(AutocompleteSessionToken.newInstance())
                    sessionToken = returnValue
                } else if (renew) {
                    returnValue.prolong()
                }
                return returnValue!!
            }
        }

        @WorkerThread
        override fun getSuggestions(query: String): List<SuggestionResult> {
            // Renewing here keeps a session alive while the user keeps typing: a query at t=0
            // makes the token expire at 120 s, and another at 90 s pushes that to 210 s.
            val token = obtainSessionToken(true)
            val filter = when (type) {
                AutocompleteType.Address -> TypeFilter.ADDRESS
                AutocompleteType.City -> TypeFilter.CITIES
            }
            val request = FindAutocompletePredictionsRequest.builder()
                    .setCountry(countyCode)
                    .setTypeFilter(filter)
                    .setSessionToken(token.token)
                    .setQuery(query)
                    .build()
            val task = client.findAutocompletePredictions(request)
            // Blocks for up to 15 seconds; Tasks.await throws if the task fails or times out, and
            // it must not run on the main thread.
            val response = Tasks.await(task, 15, TimeUnit.SECONDS)
            if (response != null) {
                // Results are kept only if the session used for the request is still current. If
                // invalidate or expiry replaced it meanwhile, the stale predictions are dropped
                // and an empty list is returned.
                if (token == obtainSessionToken(false)) {
                    return toSuggestions(response.autocompletePredictions, token)
                }
            }
            return emptyList()
        }

        /**
         * The suggestion must be a GoogleSuggestion, or the cast throws. The stored token is
         * cleared only if it is still this suggestion's token, so a newer session is left alone.
         * The suggestion's token is marked expired in every case.
         */
        override fun invalidate(suggestion: SuggestionResult) {
            synchronized(lock) {
                val token = (suggestion as GoogleSuggestion).token

                if (token == sessionToken) {
                    sessionToken = null
                }
                token.expire()
            }
        }
    }

    /**
     * The expiry is in milliseconds. Init sets it two minutes after creation, and -1 marks the
     * token expired because any current time exceeds it.
     */
    private class SessionToken(val token: AutocompleteSessionToken) {
        private val lock = Any()
        private var _expiryTime = 0L

        private var expiryTime: Long
            get() {
                synchronized(lock) {
                    return _expiryTime
                }
            }
            set(value) {
                synchronized(lock) {
                    _expiryTime = value
                }
            }

        val isExpired: Boolean get() = System.currentTimeMillis() > expiryTime

        fun prolong() {
            expiryTime = System.currentTimeMillis() + (2 * 60 * 1000L)
        }

        fun expire() {
            expiryTime = -1L
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other == null || SessionToken::class.java != other::class.java) {
                return false
            }
            other as SessionToken
            // Equality needs both the same expiry and the same SDK token string, so one session
            // compares unequal to itself as it was before a prolong or expire.
            return expiryTime == other.expiryTime && token.toString() == other.token.toString()
        }

        override fun hashCode(): Int {
            return ObjectsCompat.hash(token, expiryTime)
        }

        init {
            prolong()
        }
    }

    /**
     * Keeps the prediction for its place id, along with the token of the session that produced it.
     */
    private class GoogleSuggestion(val prediction: AutocompletePrediction, val token: SessionToken,
                                   primaryText: String, secondaryText: String, displayText: String) :
        SuggestionResult(primaryText, secondaryText, displayText)

    private class GoogleResolver(private val client: PlacesClient) : Resolver {
        private fun toPlace(place: com.google.android.libraries.places.api.model.Place?): Place? {
            // A missing place or missing address components yields null rather than a partly empty
            // place.
            val components = place?.addressComponents?.asList() ?: return null
            return Place(
                findStreet(components),
                findCity(components),
                findState(components),
                findPostalCode(components),
                place.attributions ?: emptyList<String>()
            )
        }

        private fun findCity(components: List<AddressComponent>): String {
            // Tries locality, then postal_town, then neighborhood, taking the first component of
            // each type; returns an empty string if none is found.
            return components.firstOrNull { "locality" in it.types }?.name
                ?: components.firstOrNull { "postal_town" in it.types }?.name
                ?: components.firstOrNull { "neighborhood" in it.types }?.name ?: ""
        }

        private fun findPostalCode(components: List<AddressComponent>): String {
            return components.firstOrNull { "postal_code" in it.types }?.name ?: ""
        }

        private fun findState(components: List<AddressComponent>): String {
            // Takes the short name of the first administrative_area_level_1 component, or an empty
            // string if there is none.
            return components.firstOrNull { "administrative_area_level_1" in it.types }?.shortName ?: ""
        }

        /**
         * The street number and the route, joined by a space; either one alone when the other is
         * missing, and an empty string when both are.
         */
        private fun findStreet(components: List<AddressComponent>): String {
            return listOfNotNull(
                components.firstOrNull { "street_number" in it.types }?.name,
                components.firstOrNull { "route" in it.types }?.name
            ).joinToString(" ")
        }

        override fun getPlace(autocomplete: Autocomplete, suggestion: SuggestionResult): Place? {
            // Only the id and the address components are requested, and those are all that toPlace
            // reads.
            val request = FetchPlaceRequest.builder(
                (suggestion as GoogleSuggestion).prediction.placeId, listOf(
                    com.google.android.libraries.places.api.model.Place.Field.ID,
                    com.google.android.libraries.places.api.model.Place.Field.ADDRESS_COMPONENTS
                )
            ).apply {
                // A live token ties the fetch to the autocomplete session and then ends that
                // session, so the next query starts a new one. An expired token is left off the
                // request.
                if (!suggestion.token.isExpired) {
                    setSessionToken(suggestion.token.token)
                    autocomplete.invalidate(suggestion)
                }
            }.build()

            val task = client.fetchPlace(request)
            // Uses the same 15-second blocking wait as the prediction request; a null response
            // gives a null place.
            val place = Tasks.await(task, 15, TimeUnit.SECONDS)
            return toPlace(place?.place)
        }
    }
}
