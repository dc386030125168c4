/*
 * Starts the /info request when constructed and exposes the repository's LiveData read-only, so
 * observers get that one result. The companion helpers add member and ad-preference query
 * parameters to URLs on one fixed host and return other URLs unchanged.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.zdcore

import android.net.Uri
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fenvetix.pregbaby.PregBabyApplication

class ZdCoreViewModel(queryUrl: String) : ViewModel() {
    /**
     * Each view model builds its own repository, so results are not shared between instances.
     */
    private var repository = ZdCoreRepository()

    private val modelData: MutableLiveData<ZdCoreModel> = repository.zdCoreModel
    private val publicData: LiveData<ZdCoreModel> = modelData

    val data: LiveData<ZdCoreModel>
        get() = publicData

    init {
        repository.makeZdCoreApiCall(queryUrl)
    }

    companion object {
        private const val TAG = "ZdCoreViewModel"

        @JvmStatic
        fun isZiffDavisUrl(url: String?): Boolean {
            if (url.isNullOrEmpty()) {
                return false
            }
            return try {
                // An exact host match is required, so other subdomains do not match; parse errors
                // are logged and count as no match.
                Uri.parse(url).host == "r.zdbb.net"
            } catch (error: Throwable) {
                Log.e(TAG, "Cannot parse url: $url", error)
                false
            }
        }

        @JvmStatic
        fun appendParameters(url: String?, app: PregBabyApplication?, artifactId: Int?): String? {
            // Non-matching URLs, including null, pass through untouched.
            if (!isZiffDavisUrl(url)) {
                return url
            }
            // A null app or member makes the result null, while a missing globalId returns the URL
            // unchanged.
            val memberViewModel = app?.member ?: return null // We need the member
            val globalId = memberViewModel.globalId
            if (globalId.isNullOrEmpty()) {
                return url // We need userId
            }
            // The value is "0" when interest-based ads are on for this member and "1" otherwise.
            val isOptedOut = if (app.datastore.isInterestBasedAdsOn(
                    memberViewModel.bcMemberId
                )
            ) "0" else "1"
            // Any error while building the URL falls back to the original URL.
            return try {
                val uri = Uri.parse(url)
                appendQueryParams(
                    uri, mapOf(
                        "wte" to "1",
                        "property1" to "bc_us",
                        "platform" to "Android",
                        "cms_page_id" to artifactId?.toString(),
                        "user_id" to globalId,
                        "is_optout" to isOptedOut
                    )
                ).toString()
            } catch (error: Throwable) {
                Log.e(TAG, "Cannot append parameters", error)
                url
            }
        }

        /**
         * Keys already present with a non-empty value are kept, and null values are dropped;
         * cms_page_id is dropped, for example, when artifactId is null. An empty existing value
         * counts as absent, so "?user_id=" gains a second user_id with globalId.
         */
        private fun appendQueryParams(uri: Uri, params: Map<String, Any?>): Uri {
            val paramsToAppend = params
                .filterNot { (key, _) ->
                    val value = uri.getQueryParameter(key)
                    !value.isNullOrEmpty()
                }
                .filterValues { it != null }
            if (paramsToAppend.isEmpty()) {
                return uri
            }
            val builder = uri.buildUpon()
            paramsToAppend.forEach { (key, value) ->
                builder.appendQueryParameter(key, value.toString())
            }
            return builder.build()
        }
    }
}
