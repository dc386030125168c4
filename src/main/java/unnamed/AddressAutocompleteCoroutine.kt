/*
 * Acts as one suspend function whose behaviour is fixed by the mode each constructor passes in.
 * Each constructor fills only its own group of fields, and invoke picks the matching routine,
 * which reads those fields with !!. Mode 0 passes data through the migrations in order. Mode 1
 * builds a flow and collects it into a shared results map. Mode 2 starts one async task per entry
 * in the caller's scope. Mode 3 waits for the fragment to start, fetches a suggestion on the IO
 * dispatcher, fills the form and shows any attributions in a snackbar.
 */
package unnamed

import android.content.SharedPreferences
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.withStarted
import com.fenvetix.pregnancytracker.R
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

/**
 * Suspend block shared by several coroutines; [mode] selects which one runs:
 * 0 runs the shared-preferences migrations, 1 collects the loaded items,
 * 2 fetches all entries in parallel and 3 fills the address form from an autocomplete result.
 */
class AddressAutocompleteCoroutine private constructor(
    private val mode: Int
) : suspend (Any?) -> Any? {

    /**
     * Set only in mode 0; cleanUps is the caller's own list, which runMigrations appends to, so
     * the caller sees the recorded clean-ups after the run.
     */
    private var migrations: List<SharedPrefsMigration>? = null
    private var cleanUps: ArrayList<CleanUpTask>? = null

    /**
     * Set only in mode 1; the same results map is handed to both the flow block and its collector.
     */
    private var loader: ItemLoader? = null
    private var params: LoadParams? = null
    private var filter: LoadFilter? = null
    private var key: LoadKey? = null
    private var results: LinkedHashMap<Any?, Any?>? = null
    private var items: List<Any?>? = null

    /**
     * Set only in mode 2; each entry becomes one async task that shares values and the three
     * callbacks.
     */
    private var entries: ArrayList<FieldEntry>? = null
    private var values: Map<Any?, Any?>? = null
    private var transform: ((Any?, Any?, Any?) -> Any?)? = null
    private var onEach: ((Any?) -> Any?)? = null
    private var onComplete: ((Any?) -> Any?)? = null

    /**
     * Set only in mode 3; binding here is a parameter passed in and is distinct from the
     * fragment's own binding property.
     */
    private var fragment: AddressCaptureUsFragment? = null
    private var binding: AddressCaptureUsBinding? = null
    private var addressAutocomplete: AddressAutocompleteProvider? = null
    private var regionCode: RemoteRequest? = null
    private var address: RequestTimeout? = null

    constructor(
        loader: ItemLoader,
        params: LoadParams,
        filter: LoadFilter,
        key: LoadKey,
        results: LinkedHashMap<Any?, Any?>,
        items: List<Any?>
    ) : this(1) {
        this.loader = loader
        this.params = params
        this.filter = filter
        this.key = key
        this.results = results
        this.items = items
    }

    constructor(
        fragment: AddressCaptureUsFragment,
        binding: AddressCaptureUsBinding,
        addressAutocomplete: AddressAutocompleteProvider,
        regionCode: RemoteRequest,
        address: RequestTimeout
    ) : this(3) {
        this.fragment = fragment
        this.binding = binding
        this.addressAutocomplete = addressAutocomplete
        this.regionCode = regionCode
        this.address = address
    }

    constructor(
        entries: ArrayList<FieldEntry>,
        values: Map<Any?, Any?>,
        transform: (Any?, Any?, Any?) -> Any?,
        onEach: (Any?) -> Any?,
        onComplete: (Any?) -> Any?
    ) : this(2) {
        this.entries = entries
        this.values = values
        this.transform = transform
        this.onEach = onEach
        this.onComplete = onComplete
    }

    constructor(
        migrations: List<SharedPrefsMigration>,
        cleanUps: ArrayList<CleanUpTask>
    ) : this(0) {
        this.migrations = migrations
        this.cleanUps = cleanUps
    }

    /**
     * A mode's fields are null unless its constructor set them, so a mismatch throws
     * NullPointerException; mode 2 also throws ClassCastException unless the input is a
     * CoroutineScope.
     */
    override suspend fun invoke(input: Any?): Any? = when (mode) {
        0 -> runMigrations(input)
        1 -> collectItems()
        2 -> fetchEntries(input as CoroutineScope)
        else -> fragment!!.showAddressSuggestion(binding!!, addressAutocomplete!!, regionCode!!, address!!)
    }

    // Applies every migration that wants to run and remembers its clean-up.
    private suspend fun runMigrations(startingData: Any?): Any? {
        // Each migration sees the output of the one before it, so if only the second of three
        // applies, the result is its output for the starting data.
        var data = startingData
        for (migration in migrations!!) {
            if (migration.shouldMigrate(data)) {
                // The clean-up is recorded before migrate runs, so it is already in the list if
                // migrate throws.
                cleanUps!!.add(CleanUpTask(migration, null, 1))
                data = migration.migrate(
                    SharedPrefsView(migration.sharedPreferences.value as SharedPreferences, migration.keySet),
                    data
                )
            }
        }
        // With an empty migration list or no migration applying, startingData comes back
        // unchanged.
        return data
    }

    private suspend fun collectItems() {
        val loader = loader!!
        val source = loader.source
        flow(LoadItemsBlock(source, key!!, params!!, filter!!, results!!, items!!, null))
            .collect(LoadedItemsCollector(key!!, 2, results!!, loader))
    }

    // Starts one task per entry and waits for all of them.
    private suspend fun fetchEntries(scope: CoroutineScope): Any? =
        entries!!.map { entry ->
            scope.async(block = FieldTask(entry.name, values!!, transform!!, onEach!!, onComplete!!, null, 4))
        }.awaitAll()

    private suspend fun AddressCaptureUsFragment.showAddressSuggestion(
        binding: AddressCaptureUsBinding,
        addressAutocomplete: AddressAutocompleteProvider,
        regionCode: RemoteRequest,
        address: RequestTimeout
    ) {
        lifecycle.withStarted { }

        // A null suggestion ends the method before tracking, so no field is touched.
        val fetched = withContext(Dispatchers.IO) {
            addressAutocomplete().invoke(address.value, regionCode.value)
        } ?: return

        AddressTracking.trackAddressInteraction("Address autocomplete")

        // Empty or null values are skipped, so the field keeps whatever text it already had.
        fetched.city?.takeIf { it.isNotEmpty() }?.let {
            binding.cityInput.setText(it, false)
        }

        // If the view model, the lookup or the match is null, the state field is set with null
        // text.
        fetched.state.takeIf { it.isNotEmpty() }?.let { state ->
            binding.stateInput.setText(viewModel?.stateLookup?.findState(state)?.name, false)
        }

        fetched.postalCode.takeIf { it.isNotEmpty() }?.let {
            binding.postalCodeInput.setText(it)
        }

        // Fields are filled even when there are no attributions or the fragment's binding is gone;
        // only the snackbar is skipped.
        val attributions = fetched.attributions ?: return
        val container = this.binding ?: return
        attributions.takeIf { it.isNotEmpty() }?.let {
            val htmlText = it.joinToString("\n")
            // Each link opens a custom tab with the brand toolbar colour and the page title shown.
            val formattedText = linkifyWithHandler(htmlText) { context, url ->
                CustomTabFactory.showStyledCustomTab(
                    context = context,
                    url = url,
                    helpCenter = false
                ) { builder ->
                    builder.setToolbarColor(ContextCompat.getColor(context, R.color.brand_orange))
                    builder.setShowTitle(true)
                }
            }

            // LENGTH_INDEFINITE keeps the snackbar visible until the dismiss action is tapped.
            val snackbar = Snackbar.make(
                container.root,
                formattedText,
                Snackbar.LENGTH_INDEFINITE
            )

            snackbar.setAction(R.string.dismiss) {
                snackbar.dismiss()
            }

            // Lets the links in the attribution text be clicked.
            val snackbarTextView = snackbar.view.findViewById<View>(R.id.snackbar_text)
            // The type check skips the link setup if the found view is not a TextView.
            if (snackbarTextView is TextView) {
                snackbarTextView.movementMethod = LinkMovementMethod.getInstance()
            }

            snackbar.show()
        }
    }

}
