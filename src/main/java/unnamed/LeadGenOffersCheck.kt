/*
 * Asks the offers API whether a member has lead-gen offers and returns that as a Boolean. The call
 * needs the application in primary, for the device locale, and the offers API in secondary. The
 * member's email decides whether the request counts as a preview user, and the member's id and
 * login state go into the query. The query runs through GraphQlCalls, with OffersMapper turning
 * the response into the answer.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.fenvetix.pregbaby.PregBabyApplication
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import com.jwplayer.api.json.helpers.PlaylistItemJsonHelper
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.lang.ref.SoftReference
import java.text.DateFormatSymbols
import java.util.ArrayDeque
import java.util.Calendar
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.Locale
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Supplier
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.simpleframework.xml.core.Persister
import rx.exceptions.Exceptions

/**
 * Whether the member has lead gen offers (log tag "LeadGenOffers.Graphql"), a role of the R8-merged
 * FeedCache: primary is the application (for the locale), secondary the offers API. No caller
 * builds it, and it needs names that the tree does not hold (OffersApi, OffersVariables,
 * QueryRequest, OffersMapper ...) or holds in another shape (OffersQuery): it stands outside the
 * build. Moved unchanged.
 */
class LeadGenOffersCheck(var primary: Any?, var secondary: Any?) {

    suspend fun hasLeadGenOffers(member: Member): Boolean {
        // The casts set a precondition: secondary must be both an OffersApi and an
        // OffersRepository, and primary a PregBabyApplication, or a ClassCastException is thrown.
        val api = secondary as OffersApi
        // Only the first configured locale is used, with its extensions removed, so a tag such as
        // en_US_#u-nu-latn is sent as en_US.
        val locale = (primary as PregBabyApplication).resources.configuration.locales.get(0)
            .stripExtensions()
        val localeTag = locale.toString()
        val repository = api as OffersRepository
        val email = member.email
        val locale1 = Locale.US
        val normalizedEmail = TextCase.lowercase(locale1, email, locale1)
        // A preview user is one whose normalized email has both the fixed preview prefix and the
        // fixed host, and the mapper receives this flag.
        val previewUser = normalizedEmail.startsWith("leadgen.offerspreview+") &&
            normalizedEmail.endsWith("@preview-host.example")
        Logger2.debug("LeadGenOffers.Graphql", null, OfferLogMessage(previewUser, normalizedEmail, 1))
        val memberId = OffersRepository.memberIdOf(member)
        val loggedIn = member.state is LoggedInState
        val appName = PresentValue("BC Apps")
        // The query and its variables carry the same app name, member id and login state, with the
        // variables wrapping each value in PresentValue.
        val query = OffersQuery(appName, memberId, loggedIn, localeTag)
        val appName1 = PresentValue("BC Apps")
        val memberIdValue = PresentValue(memberId)
        val loggedInValue = PresentValue(loggedIn)
        val variables = OffersVariables(appName1, memberIdValue, loggedInValue, localeTag)
        val result = GraphQlCalls.execute(repository, QueryRequest(query, variables), OffersMapper(previewUser, null)) as ApiResult<*>
        // Any result other than ApiSuccess gives false, and a success counts only when its data is
        // the Boolean true.
        return result is ApiSuccess && (result.data as Boolean)
    }
}
