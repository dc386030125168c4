/*
 * Function reference that turns a CalendarTimestamp into its Gson JSON string. It names
 * CalendarTimestampConverter.toPreferenceValue as its target.
 */
package unnamed

import com.google.gson.Gson
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

class ToPreferenceValueFunction3(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        // A null or non-CalendarTimestamp argument throws here, before any JSON is produced.
        val timestamp = p1 as CalendarTimestamp
        // A new Gson instance is created on every call.
        return Gson().toJson(timestamp)
    }

    companion object {
        /**
         * Shared instance with arity 1. Owner, name and signature describe the referenced method.
         */
        @JvmField
        val INSTANCE = ToPreferenceValueFunction3(1, CalendarTimestampConverter::class.java, "toPreferenceValue", "toPreferenceValue(Lcom/fenvetix/preferences/model/CalendarTimestamp;)Ljava/lang/String;", 1)
    }
}
