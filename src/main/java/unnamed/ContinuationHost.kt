/*
 * Looks up a postcode through the client using a key read from string resources, returning the
 * converted response or any error as a Result.
 */
package unnamed

import android.content.Context
import com.fenvetix.pregnancytracker.R
import java.util.concurrent.CancellationException

class ContinuationHost(
    private val context: Context,
    private val client: ApiClient
) : PostcodeService {

    override suspend fun lookupPostcode(postcode: String): Result<PostcodeResult> =
        try {
            val key = context.getString(R.string.api_key__uk_paf)
            Result.success(
                client
                    .lookupPostcode(key, "findpostcode", postcode)
                    .load { it.toPostcodeResult(ApiPostcodeInput(postcode)) }
            )
        } catch (ce: CancellationException) {
            // Rethrown so cancellation propagates rather than becoming a failure Result.
            throw ce
        } catch (t: Throwable) {
            Result.failure(t)
        }
}
