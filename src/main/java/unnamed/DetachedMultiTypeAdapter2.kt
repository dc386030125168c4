/*
 * Combines several adapter roles in one class that branches on an integer kind: a schema and
 * encoder getter, an Int lookup of config values, a serializer between a preferences protobuf map
 * and MutablePreferences, and GraphQL JSON writers and readers. The kind is fixed at construction
 * and is the only state. It picks the branch in dispatch and process, and the other roles ignore
 * it. Input kinds are written field by field through shared adapters, and reading them throws.
 * Kinds 3 and 23 map enums to and from raw strings, and the companion holds shared instances for
 * kinds 3, 4, 8, 15 and 23.
 */
package unnamed

import com.fenvetix.pregbaby.ui.nav.more.profile.add.pregnancy.AddPregnancyActivity
import com.fenvetix.pregbaby.ui.article.ArticleActivity
import com.apollographql.apollo3.api.Optional.Present
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewParent
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.PreferencesProto.PreferenceMap
import androidx.datastore.preferences.PreferencesProto.StringSet
import androidx.datastore.preferences.PreferencesProto.Value
import androidx.datastore.preferences.PreferencesProto.Value.ValueCase
import androidx.datastore.preferences.protobuf.ByteString
import androidx.datastore.preferences.protobuf.Internal
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import androidx.core.view.ScrollingView
import com.fenvetix.pregbaby.ui.nav.calendar.CalendarDetailActivity
import com.fenvetix.pregbaby.ui.nav.calendar.SlideShowDetailActivity
import com.fenvetix.pregbaby.ui.nav.calendar.model.Card
import com.fenvetix.pregbaby.ui.webview.WebViewActivity
import com.fenvetix.pregnancytracker.R
import java.io.FileInputStream
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.Executor
import kotlin.coroutines.Continuation
import okhttp3.ResponseBody

/**
 * The roles and kinds of MultiTypeAdapter2 that no file reads (its schema, encoder and remote-config
 * value roles, the input writers of kinds 3, 4, 8, 15 and 23 and of the baby-name recommendations'
 * input, and the enum readers of kinds 3 and 23), moved here unchanged so that they may stay out of
 * the build; the app's input writers stand in InputAdapters and GraphqlInputAdapter. The preferences
 * serializer role (getDefaultValue/readFrom/writeTo) is a copy of DataStore's PreferencesSerializer
 * (androidx.datastore.preferences.core.PreferencesSerializer, on the class path), which its user
 * (DataStoreDelegate) should take instead.
 */
class DetachedMultiTypeAdapter2(@JvmField val kind: Int) :
    JsonAdapter,
    ValueReader,
    SchemaProvider,
    ValueCallback2,
    KeyedValueProvider {
    /**
     * Every kind returns the same InputAdapters descriptor.
     */
    override fun getSchema(): TypeDescriptor = InputAdapters.DESCRIPTOR

    /**
     * The suggestion type is ignored, so every caller gets Encoders.DEFAULT.
     */
    override fun getEncoder(type: SuggestionType): Encoder = Encoders.DEFAULT
    /**
     * Reads the config value for the key, passes it through CommonUtils.logProviderValue and
     * narrows it to Int. For example, 42 gives 42, while 3000000000 gives null. Any Throwable
     * along the way is logged with the key and also yields null, so callers never see an exception
     * from this lookup.
     */
    override fun getValue(key: String): Any? =
        try {
            val value = CommonUtils.logProviderValue(ValueProviderHolder.get().getConfigValue(key), key, "Int")
            if (value != null) {
                val longValue = value.asLong()
                // values outside the Int range are treated as missing
                if (-2147483648L > longValue || longValue > 2147483647L) {
                    null
                } else {
                    longValue.toInt()
                }
            } else {
                null
            }
        } catch (e: Throwable) {
            Logger2.logError("FirebaseValueProvider", e) { "Error reading value for $key" }
            null
        }

    /**
     * Gives a fresh MutablePreferences built with the same true flag that readFrom's result
     * carries.
     */
    override fun getDefaultValue(): Any = MutablePreferences(true)

    /**
     * Parses the whole stream as one PreferenceMap, copies each entry into a working
     * MutablePreferences under a Token of its name, and returns a new MutablePreferences over a
     * copy of that map. The caller must pass a FileInputStream because of the cast below.
     */
    override fun readFrom(stream: InputStream, continuation: Continuation<*>?): Any {
        val preferencesProto = try {
            PreferenceMap.parseFrom(stream as FileInputStream)
        } catch (exception: InvalidProtocolBufferException) {
            // Malformed bytes surface as DataStore's CorruptionException, with the protobuf error
            // kept as the cause.
            throw CorruptionException("Unable to parse preferences proto.", exception)
        }
        val mutablePreferences = MutablePreferences(false)
        mutablePreferences.warnIfFinalized()
        val preferences = preferencesProto.getPreferencesMap()
        // A single bad entry throws out of the loop, so no partial preferences are returned.
        for ((keyName, protoValue) in preferences) {
            when (protoValue.getValueCase()) {
                null -> {
                    throw CorruptionException("Value case is null.", null)
                }
                ValueCase.BOOLEAN -> {
                    mutablePreferences.putValue(Token(keyName), protoValue.getBoolean())
                }
                ValueCase.FLOAT -> {
                    mutablePreferences.putValue(Token(keyName), protoValue.getFloat())
                }
                ValueCase.DOUBLE -> {
                    mutablePreferences.putValue(Token(keyName), protoValue.getDouble())
                }
                ValueCase.INTEGER -> {
                    mutablePreferences.putValue(Token(keyName), protoValue.getInteger())
                }
                ValueCase.LONG -> {
                    mutablePreferences.putValue(Token(keyName), protoValue.getLong())
                }
                ValueCase.STRING -> {
                    val key = Token(keyName)
                    val stringValue = protoValue.getString()
                    mutablePreferences.putValue(key, stringValue)
                }
                ValueCase.STRING_SET -> {
                    val key = Token(keyName)
                    // Duplicate strings in the stored list collapse to one element in the
                    // resulting set.
                    val strings = protoValue.getStringSet().getStringsList()
                    mutablePreferences.putValue(key, strings.toSet())
                }
                ValueCase.BYTES -> {
                    val key = Token(keyName)
                    val bytes = protoValue.getBytes()
                    val size = bytes.size()
                    val byteArray: ByteArray
                    // Empty byte fields share Internal.EMPTY_BYTE_ARRAY. Non-empty fields get
                    // their own copy, so the stored array does not share memory with the
                    // ByteString.
                    if (size == 0) {
                        byteArray = Internal.EMPTY_BYTE_ARRAY
                    } else {
                        byteArray = ByteArray(size)
                        bytes.copyTo(byteArray, 0)
                    }
                    mutablePreferences.putValue(key, byteArray)
                }
                // An entry whose value has no field set is treated as corruption, the same as a
                // null case.
                ValueCase.VALUE_NOT_SET -> {
                    throw CorruptionException("Value not set.", null)
                }
            }
        }
        // The LinkedHashMap copy keeps the order in which entries were read from the proto map.
        return MutablePreferences(LinkedHashMap(mutablePreferences.asMap()), true)
    }

    /**
     * Rebuilds a PreferenceMap from the preferences, keyed by each Token's value, and writes it to
     * the stream in one call.
     */
    override fun writeTo(value: Any?, stream: OutputStream, continuation: Continuation<*>?): Any? {
        val map = (value as MutablePreferences).asMap()
        val builder = PreferenceMap.newBuilder()
        for (entry in map.entries) {
            // Every key in the map must be a Token, or this cast throws.
            val key = entry.key as Token
            val entryValue = entry.value
            val name = key.value
            // The proto field is chosen by the runtime type of the value. An Int stays in the
            // integer field and a Long in the long field, so the two never mix on a round trip
            // through readFrom.
            val proto = when (entryValue) {
                is Boolean -> {
                    Value.newBuilder().setBoolean(entryValue).build()
                }
                is Float -> {
                    Value.newBuilder().setFloat(entryValue).build()
                }
                is Double -> {
                    Value.newBuilder().setDouble(entryValue).build()
                }
                is Int -> {
                    Value.newBuilder().setInteger(entryValue).build()
                }
                is Long -> {
                    Value.newBuilder().setLong(entryValue).build()
                }
                is String -> {
                    Value.newBuilder().setString(entryValue).build()
                }
                is Set<*> -> {
                    val setBuilder = StringSet.newBuilder()
                    @Suppress("UNCHECKED_CAST")
                    val strings = entryValue as Set<String>
                    setBuilder.addAllStrings(strings)
                    Value.newBuilder().setStringSet(setBuilder).build()
                }
                is ByteArray -> {
                    // ByteString.copyFrom copies the array, so later changes to it do not alter
                    // the built proto.
                    Value.newBuilder().setBytes(ByteString.copyFrom(entryValue)).build()
                }
                else -> {
                    // Any other value type goes to Errors.illegalState. If that returns, writeTo
                    // returns null before anything has been written to the stream.
                    Errors.illegalState("PreferencesSerializer does not support type: ${entryValue!!.javaClass.name}")
                    return null
                }
            }
            builder.putPreferences(name, proto)
        }
        // writeTo buffers through a CodedOutputStream of the serialized size, capped at 4096
        // bytes, and flushes what is left in the buffer to the stream.
        builder.build().writeTo(stream)
        // Unit marks a completed write. Only the unsupported-type path returns null.
        return Unit
    }

    /**
     * Writes value as JSON according to kind. Kinds 3 and 23 write a bare enum string, and the
     * other kinds write field names and values into an object that the caller has already begun.
     */
    override fun dispatch(writer: JsonWriter, adapters: CustomScalarAdapters, value: Any?) {
        when (kind) {
            3 -> {
                val severity = value as SeverityMap
                writer.value(severity.rawValue)
            }
            4 -> {
                val consent = value as ConsentState
                val ids = consent.ids
                writer.name("ids")
                val stringAdapter = AdapterRegistry.STRING
                val listAdapter: JsonAdapter = WrappingAdapter(stringAdapter, 0)
                val idsValue = ids.value
                // A null list is written as an explicit JSON null after the name, so the "ids" key
                // is always present.
                if (idsValue == null) writer.nullValue() else listAdapter.dispatch(writer, adapters, idsValue)
            }
            8 -> {
                val input = value as IdWithReasonInput
                writer.name("id")
                // The id is always written. The reason may end up as an explicit null.
                AdapterRegistry.STRING.dispatch(writer, adapters, input.id)
                val reason = input.reason
                writer.name("reason")
                val reasonAdapter: JsonAdapter = ObjectAdapters.REASON
                val reasonValue = reason.value
                if (reasonValue == null) writer.nullValue() else reasonAdapter.dispatch(writer, adapters, reasonValue)
            }
            15 -> {
                val input = value as RegisterInput
                val babies = input.babies
                val siteVerifyToken = input.siteVerifyToken
                val recaptchaToken = input.recaptchaToken
                val memberSemAttributes = input.memberSemAttributes
                val memberConsents = input.memberConsents
                val memberAddlProfileDetails = input.memberAddlProfileDetails
                // An optional field is written only when it is Present. An absent field leaves its
                // key out, while Present(null) writes the key with a null value.
                if (babies is Present<*>) {
                    writer.name("babies")
                    // Each baby is written as a nested object through
                    // MultiTypeAdapter2.ADDRESS_SERIALIZER inside a list wrapper.
                    val objectAdapter = ObjectWrapperAdapter(MultiTypeAdapter2.ADDRESS_SERIALIZER, false)
                    val listAdapter = WrappingAdapter(objectAdapter, 0)
                    val babiesValue = babies.value
                    if (babiesValue == null) writer.nullValue() else listAdapter.dispatch(writer, adapters, babiesValue)
                }
                writer.name("member")
                // The member is always written. Its adapter writes only fields, so beginObject and
                // endObject here supply the braces around them.
                val memberAdapter: JsonAdapter = InputAdapters.MEMBER
                val member = input.member
                writer.beginObject()
                memberAdapter.dispatch(writer, adapters, member)
                writer.endObject()
                if (memberAddlProfileDetails is Present<*>) {
                    writer.name("memberAddlProfileDetails")
                    val objectAdapter = ObjectWrapperAdapter(ObjectAdapters.MEMBER_ADDL_PROFILE_DETAILS, false)
                    val details = memberAddlProfileDetails.value
                    if (details == null) writer.nullValue() else objectAdapter.dispatch(writer, adapters, details)
                }
                if (memberConsents is Present<*>) {
                    writer.name("memberConsents")
                    val consentAdapter = InputAdapters.MEMBER_CONSENT
                    val objectAdapter = ObjectWrapperAdapter(consentAdapter as JsonAdapter, false)
                    val listAdapter = WrappingAdapter(objectAdapter, 0)
                    val consents = memberConsents.value
                    if (consents == null) writer.nullValue() else listAdapter.dispatch(writer, adapters, consents)
                }
                if (memberSemAttributes is Present<*>) {
                    writer.name("memberSemAttributes")
                    val objectAdapter = ObjectWrapperAdapter(AttributeAdapters.SEM_ATTRIBUTES, false)
                    val attributes = memberSemAttributes.value
                    if (attributes == null) writer.nullValue() else objectAdapter.dispatch(writer, adapters, attributes)
                }
                if (recaptchaToken is Present<*>) {
                    writer.name("recaptchaToken")
                    // The Present wrapper writes the inner string, or null when it holds none.
                    AdapterRegistry.present(AdapterRegistry.NULLABLE_STRING).writePresent(writer, adapters, recaptchaToken)
                }
                if (siteVerifyToken is Present<*>) {
                    writer.name("siteVerifyToken")
                    AdapterRegistry.present(AdapterRegistry.NULLABLE_STRING).writePresent(writer, adapters, siteVerifyToken)
                }
            }
            23 -> {
                val enumValue = value as ResponseEnum
                writer.value(enumValue.rawValue)
            }
            else -> {
                val input = value as RecommendedBabynamesInput
                val first = input.first
                val recentlyReactedToBabynames = input.recentlyReactedToBabynames
                val filters = input.filters
                writer.name("first")
                // "first" is always written, even when it is not Present. The writePresent helper
                // decides what appears for it.
                AdapterRegistry.present(AdapterRegistry.NULLABLE_INT).writePresent(writer, adapters, first)
                // Filters and recently reacted names are written only when Present, in the same
                // way as the register fields.
                if (filters is Present) {
                    writer.name("filters")
                    val filtersAdapter: JsonAdapter = ObjectWrapperAdapter(InputAdapters.FILTERS as JsonAdapter, false)
                    val filtersValue = filters.value
                    if (filtersValue == null) writer.nullValue() else filtersAdapter.dispatch(writer, adapters, filtersValue)
                }
                if (recentlyReactedToBabynames is Present) {
                    writer.name("recentlyReactedToBabynames")
                    val objectAdapter = ObjectWrapperAdapter(ObjectAdapters.RECENTLY_REACTED_BABYNAME, false)
                    val listAdapter: JsonAdapter = WrappingAdapter(objectAdapter, 0)
                    val reacted = recentlyReactedToBabynames.value
                    if (reacted == null) writer.nullValue() else listAdapter.dispatch(writer, adapters, reacted)
                }
            }
        }
    }

    /**
     * Only enum kinds can be read. Every input kind throws instead of returning a value.
     */
    override fun process(reader: JsonReader2, adapters: CustomScalarAdapters): Any? =
        when (kind) {
            3 ->
                run {
                    val rawValue = AdapterUtils.readString(reader, adapters)
                    // A raw string that matches no entry falls back to SeverityMap.UNKNOWN__
                    // rather than failing. For example, a value added later to the schema still
                    // reads.
                    SeverityMap.entries.firstOrNull { it.rawValue == rawValue } ?: SeverityMap.UNKNOWN__
                }
            // These listed kinds throw the same exception as the else branch. Listing them only
            // makes the input kinds explicit.
            4, 6, 7, 8, 14, 15, 16, 18 -> throw AdapterUtils.createException(reader, adapters, "Input type used in output position")
            23 ->
                run {
                    val rawValue = AdapterUtils.readString(reader, adapters)
                    // Strings that match no entry fall back to ResponseEnum.UNKNOWN__, as kind 3
                    // does.
                    ResponseEnum.entries.firstOrNull { it.rawValue == rawValue } ?: ResponseEnum.UNKNOWN__
                }
            else -> throw AdapterUtils.createException(reader, adapters, "Input type used in output position")
        }

    /**
     * Each instance holds nothing but its kind, so one shared instance per kind is enough for
     * every caller.
     */
    companion object {
        @JvmField
        val ENUM_CONVERTER = DetachedMultiTypeAdapter2(3)

        @JvmField
        val TYPE_EIGHT = DetachedMultiTypeAdapter2(8)

        /**
         * Kind 15 writes RegisterInput: member, babies, consents, profile details, attributes and
         * tokens.
         */
        @JvmField
        val BABY_SERIALIZER = DetachedMultiTypeAdapter2(15)

        @JvmField
        val TYPE_TWENTY_THREE = DetachedMultiTypeAdapter2(23)

        @JvmField
        val TYPE_FOUR = DetachedMultiTypeAdapter2(4)

    }
}
