/*
 * Fetches one of two consent SDK data sets as a suspend lambda. [data] picks the preferences or
 * vendors endpoint and [target] picks the base URL or its dev form. The request runs on an o built
 * over the context in [support], with [owner] passed along, and its JSONObject is returned, typed
 * nullable. Each invoke builds a fresh instance through create and runs it at once.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package unnamed

import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import org.json.JSONObject

/**
 * The consent SDK's fetch of its preferences or vendors data. SDK code that R8 had merged into
 * ConsentLambda (kind 3); the consent SDK's stand-in in stubs/ fetches no consent data, so no app
 * code reaches it, and it stays out.
 */
class ConsentDataFetchLambda(
    val owner: OTPublishersHeadlessSDK,
    val support: com.onetrust.otpublishers.headless.Internal.Helper.f,
    val data: String,
    val target: String,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    /**
     * [value] is ignored: the new instance copies the four captured fields and binds only
     * [completion].
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ConsentDataFetchLambda(owner, support, data, target, completion as Continuation<Any?>) as Continuation<Unit>
    }

    /**
     * p2 must be a Continuation or the cast throws; p1 goes to create, which drops it.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as ConsentDataFetchLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val sdk = this.owner as OTPublishersHeadlessSDK
        val context = (this.support as com.onetrust.otpublishers.headless.Internal.Helper.f).b
        // A failed result passed in is rethrown here, before any request is made.
        result.getOrThrow()
        // The d.k outcome over [data] and "PC" picks the branch: true requests preferences, false
        // requests vendors.
        val isPreferences = kotlin.text.d.k(this.data as String, "PC", true)
        val environment = this.target as String
        val response: JSONObject?
        if (isPreferences) {
            // Only a target equal to dev or qa, in any letter case, takes the d.n form of the URL;
            // "QA" takes it, while "prod" keeps the base URL.
            val url = if (environment.length != 0 && (environment.equals("dev", ignoreCase = true) || environment.equals("qa", ignoreCase = true)))
                kotlin.text.d.n("https://mobile-data.onetrust.io/cfw/cmp/v1/preferences", ".io", ".dev", true)
            else "https://mobile-data.onetrust.io/cfw/cmp/v1/preferences"
            // Preferences go through e, while the vendors branch below uses j.
            response = com.onetrust.otpublishers.headless.cmp.api.o(context).e(url, sdk)
        } else {
            val url = if (environment.length != 0 && (environment.equals("dev", ignoreCase = true) || environment.equals("qa", ignoreCase = true)))
                kotlin.text.d.n("https://mobile-data.onetrust.io/cfw/cmp/v1/vendors", ".io", ".dev", true)
            else "https://mobile-data.onetrust.io/cfw/cmp/v1/vendors"
            response = com.onetrust.otpublishers.headless.cmp.api.o(context).j(url, sdk)
        }
        return response
    }
}
