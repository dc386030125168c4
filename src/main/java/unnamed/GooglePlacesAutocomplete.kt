/*
 * Fetches Places SDK autocomplete predictions for a query, limited to the configured countries and
 * to addresses or cities by suggestion type. All queries share one session token in cachedSession,
 * which getSession creates on demand, replaces after expiry and extends on each query. awaitValues
 * blocks for the answer and keeps it only if its session is still current, tagging each prediction
 * with that session. bindTo retires the session held by a given item.
 */
package unnamed

import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import java.util.Objects

class GooglePlacesAutocomplete(
    val placesClient: PlacesClient,
    val countries: String,
    suggestionType: SuggestionType
) : SuggestionRepository<PlacePredictionItem>(suggestionType) {
    /**
     * Null until the first query and again after bindTo retires it; read and written only under
     * lock.
     */
    var cachedSession: ExpiringSessionToken? = null
    val lock = Any()

    /**
     * Returns the current session token, starting a new one when none exists or the current one
     * has expired. When [extendExpiry] is set, a still valid session is kept alive for two more minutes.
     */
    fun getSession(extendExpiry: Boolean): ExpiringSessionToken {
        synchronized(lock) {
            val current = cachedSession
            return if (current == null) {
                val expiringSessionToken =
                    ExpiringSessionToken(Objects.requireNonNull(AutocompleteSessionToken.newInstance()))
                cachedSession = expiringSessionToken
                expiringSessionToken
            } else {
                val session = current
                val currentTimeMillis = System.currentTimeMillis()
                // Nesting is always this.lock and then session.lock, the same order bindTo uses.
                val expired = synchronized(session.lock) { currentTimeMillis > session.expiryTimeMillis }
                if (expired) {
                    // With expiry at -1, any later check against the current time finds it
                    // expired.
                    synchronized(session.lock) { session.expiryTimeMillis = -1L }
                    val expiringSessionToken =
                        ExpiringSessionToken(Objects.requireNonNull(AutocompleteSessionToken.newInstance()))
                    cachedSession = expiringSessionToken
                    expiringSessionToken
                } else {
                    if (extendExpiry) {
                        // E.g. a call at t = 1 000 000 ms moves expiry to 1 120 000 ms.
                        val newExpiry = System.currentTimeMillis() + 120000L
                        synchronized(session.lock) { session.expiryTimeMillis = newExpiry }
                    }
                    session
                }
            }
        }
    }

    override fun awaitValues(query: String): List<PlacePredictionItem> {
        val session = getSession(true)
        val builder = FindAutocompletePredictionsRequest.builder()
            .setCountries(countries)
        // Only Address and City map to a type filter; any other type reaches throwNoWhenBranch
        // before a request is made.
        val list = when (this.suggestionType) {
            SuggestionType.Address -> {
                listOf("address")
            }
            SuggestionType.City -> {
                listOf("(cities)")
            }
            else -> ErrorThrower.throwNoWhenBranch()
        }
        val request = builder.setTypesFilter(list).setSessionToken(session.token).setQuery(query).build()
        // Blocks up to 15 seconds; Tasks.await throws on timeout or failure and must not run on
        // the main thread.
        val response: com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse =
            com.google.android.gms.tasks.Tasks.await(
                placesClient.findAutocompletePredictions(
                    request
                ),
                15L,
                java.util.concurrent.TimeUnit.SECONDS
            )
        // Results of a session that was replaced while waiting are dropped
        val predictions = if (session == getSession(false)) {
            // Reached only if the session was neither retired by bindTo nor expired during the
            // wait, since getSession(false) would then start a new one.
            val autocompletePredictions = response.autocompletePredictions
            val items = ArrayList<PlacePredictionItem>(CollectionUtils.collectionSizeOrDefault(autocompletePredictions, 10))
            for (prediction in autocompletePredictions) {
                // A null CharacterStyle gives the text without highlight spans.
                val primaryText = Objects.requireNonNull(prediction.getPrimaryText(null).toString())
                val secondaryText =
                    Objects.requireNonNull(prediction.getSecondaryText(null).toString())
                val fullText = Objects.requireNonNull(prediction.getFullText(null).toString())
                val item = PlacePredictionItem(
                    prediction,
                    session,
                    primaryText,
                    secondaryText,
                    fullText
                )
                items.add(item)
            }
            items
        } else {
            emptyList()
        }
        // Logs under the GooglePlacesApi tag and returns the list unchanged, even when empty.
        return predictions.also {
            Logger2.log(
                "GooglePlacesApi",
                null,
                DebugMessageSupplier(predictions, 4)
            )
        }
    }

    /**
     * Casting fails for anything but a PlacePredictionItem; cachedSession is cleared only when the
     * item's session is the current one.
     */
    override fun bindTo(item: RequestTimeout) {
        synchronized(lock) {
            val session = (item as PlacePredictionItem).callback
            if (session == cachedSession) {
                cachedSession = null
            }
            synchronized(session.lock) { session.expiryTimeMillis = -1L }
        }
    }
}
