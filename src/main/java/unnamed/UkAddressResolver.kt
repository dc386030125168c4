package unnamed

import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregnancytracker.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

/**
 * The UK address capture's postcode lookup (UiViewModel subscribes to it as its uiStateHolder):
 * [resolveAddress] asks the postcode address finder ([service], the PAF lookup with the app's key)
 * for the addresses of a checked postcode. While it runs the form shows the lookup as resolving
 * ([state]: DownloadRetry); the addresses found reach the screen once as [PostcodeResolved] (its
 * address picker), no address as the postcode field's error, a failed lookup as a snackbar error.
 * [primary] is the application (texts and the key), [tertiary] the channel of those events.
 */
class UkAddressResolver(
    @JvmField val primary: PregBabyApplication,
    private val service: PostcodeService,
) : SignUpSource {

    @JvmField
    val tertiary: EventChannel = MutableSharedFlow(extraBufferCapacity = 1)

    private val resolving = MutableStateFlow(false)

    override val state: Flow<Any?> = resolving.map { DownloadRetry(it) }

    override val events: Flow<Any?> = tertiary

    /** Looks up the addresses of [postcode] (already checked against the UK pattern). */
    suspend fun resolveAddress(postcode: String) {
        resolving.value = true
        try {
            val found = service.lookupPostcode(primary.getString(R.string.api_key__uk_paf), "findpostcode", postcode)
            val addresses = found.addressLinesApiList.orEmpty().map { lines ->
                AddressData(
                    lines.line1.orEmpty(),
                    listOfNotNull(lines.line2, lines.line3, lines.line4).filter { it.isNotBlank() }.joinToString(", "),
                    found.town.orEmpty(),
                    found.county.orEmpty(),
                    found.postcode ?: postcode,
                )
            }
            if (addresses.isEmpty()) {
                tertiary.emit(ErrorState(primary.getString(R.string.leadgen__error__postal_code)))
            } else {
                tertiary.emit(PostcodeResolved(addresses))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            tertiary.emit(GenericError(primary.getString(R.string.leadgen__error__submit)))
        } finally {
            resolving.value = false
        }
    }
}
