/*
 * Function object that serializes a LocaleOverride to a JSON string with Gson, typed as a
 * reference to JsonUtils.toPreferenceValue.
 */
package unnamed

import com.google.gson.Gson

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal object LocaleOverrideToPreference : FunctionReferenceImpl(1, JsonUtils::class.java, "toPreferenceValue", "toPreferenceValue(Lcom/fenvetix/preferences/model/LocaleOverride;)Ljava/lang/String;", 1),
    Function1<LocaleOverride, Any?> {

    override fun invoke(localeOverride: LocaleOverride): Any? {
        // A new Gson instance is built on every call.
        return Gson().toJson(localeOverride)
    }
}
