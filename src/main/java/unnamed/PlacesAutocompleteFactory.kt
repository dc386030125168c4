/*
 * Initializes the Places SDK with the API key read from the application context and creates one
 * PlacesClient. It also records the country of the first configured locale. The client and the
 * country sit in untyped fields that the two factory methods cast back to their types.
 */
package unnamed

import android.content.Context
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient
import java.util.Locale

/**
 * The Places client and the country of the first configured locale, from which the address
 * autocomplete and geo fetcher are made (TaggedHolder2's former kind 6).
 */
class PlacesAutocompleteFactory {
  @JvmField
  val tag: Int
  @JvmField
  var first: Any? = null
  @JvmField
  var second: Any? = null


  constructor(context: Context) {
    this.tag = 6
    val applicationContext = context.applicationContext
    val keyHolder = PlacesKeyHolder.fromContext(applicationContext)
    val apiKey: String? = if (keyHolder != null) keyHolder.apiKey else null
    if (apiKey == null || apiKey.length == 0) {
      Logger4.illegalState("Cannot access places api key")
    }
    Places.initialize(applicationContext, apiKey)
    if (!Places.isInitialized()) {
      Logger4.illegalState("Cannot create places api client")
    }
    val client: PlacesClient = Places.createClient(applicationContext)
    this.second = client
    // Locale extensions are stripped before the country is read, so a locale such as en-US gives
    // "US", and a locale with no region gives an empty string.
    val locale: Locale = context.resources.configuration.locales.get(0).stripExtensions()
    this.first = locale.country
  }


  fun createGeoFetcher(): PlaceSource = GeoFetcher(this.second as PlacesClient)

  /**
   * The autocomplete receives both the client and the country, and the country may be empty.
   */
  fun createAutocomplete(type: SuggestionType): SuggestionRepository<*> =
      GooglePlacesAutocomplete(this.second as PlacesClient, this.first as String?, type)
}
