/*
 * Reads and writes advertising configuration as org.json objects, and also acts as a small adapter
 * whose behaviour in toByteSource, toJson and fromJson depends on kind. parseConfig maps the
 * client name to a type and chooses tag mode or schedule mode from the "tag" and "schedule" keys.
 * It fills the shared VAST fields through readAdSettings and schedule lists through parseSchedule,
 * then returns build(). toJsonConfig goes the other way by instanceof checks and calls
 * writeAdSettings for ScheduledVastConfig and TagVastConfig. Static helpers write a quoted,
 * escaped JSON string to a sink and turn a TimeRange into JSON, and the remaining overrides are
 * one-line implementations.
 */
package unnamed;

import com.apollographql.apollo3.api.Optional;
import com.apollographql.apollo3.api.Optional.Present;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.PresentAdapter;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One helper behind many interfaces; kind selects the branch in toByteSource and in the Apollo
 * adapter's toJson and fromJson. PLAIN, INPUT and OUTPUT use kinds 0, 1 and 2, and the four-argument constructor always
 * sets kind 6.
 */
public final class AdConfigHelper implements ValueSerializer, com.apollographql.apollo3.api.Adapter, MenuPresenterCallback, ValueParser, ValueHandler, ByteCopier, ValueTransformer, AdvertisingFilter, ConfigSource {
    public static final AdConfigHelper PLAIN = new AdConfigHelper(0);
    public static final AdConfigHelper INPUT = new AdConfigHelper(1);
    public static final AdConfigHelper OUTPUT = new AdConfigHelper(2);
    public final int kind;

    public AdConfigHelper(JsonParserA jsonParserA, MediaNavigationHelper mediaNavigationHelper, JsonCodec jsonCodec, MixedTypeAdapter mixedTypeAdapter) {
        this.kind = 6;
    }

    public AdConfigHelper(int kind) {
        this.kind = kind;
    }

    /**
     * Looks up a public method by name with no parameter types, so only the no-argument overload
     * is found, then invokes it on obj with a copy of args. Reflection failures, such as a missing
     * method or an exception thrown inside it, reach the caller as the declared checked
     * exceptions.
     */
    public static final Object invokeMethod(Object obj, String method, Object... args) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        int unknownType = AdapterHub.UNKNOWN_TYPE;
        Class<?> cls = obj.getClass();
        Object[] copied = Arrays.copyOf(args, args.length);
        return cls.getMethod(method, null).invoke(obj, Arrays.copyOf(copied, copied.length));
    }

    /**
     * Writes str as a quoted JSON string, with byte 34, the double quote, on each side. Between
     * the quotes, runs of unescaped text alternate with escape sequences. For "ab" followed by
     * U+2028 and then "c", it writes the quote, the range 0 to 2, the escape text for U+2028, the
     * range 3 to 4 and the closing quote. An empty string gives just the two quotes.
     */
    public static void writeEscapedString(BufferSink sink, String str) {
        String[] escapeTable = JsonEscapeTable.escapes;
        sink.writeByte(34);
        int length = str.length();
        int start = 0;
        for (int index = 0; index < length; index++) {
            char charAt = str.charAt(index);
            // ASCII characters are looked up in the table, so it needs at least 128 entries, and a
            // null entry means the character is copied as is. U+2028 and U+2029 get their escape
            // text, and every other character passes through unchanged.
            String escape = charAt < 128 ? escapeTable[charAt] : charAt == 8232 ? "\\u2028" : charAt == 8233 ? "\\u2029" : null;
            if (escape != null) {
                // Flushes the pending unescaped run before the escape so the output keeps the
                // input order; start then moves past the escaped character.
                if (start < index) {
                    sink.writeStringRange(start, index, str);
                }
                sink.writeUtf8(escape);
                start = index + 1;
            }
        }
        // Writes whatever follows the last escape, or the whole string when nothing needed
        // escaping.
        if (start < length) {
            sink.writeStringRange(start, length, str);
        }
        sink.writeByte(34);
    }

    // Transforms a TimeRange object into a JSONObject representation.
    public static JSONObject toJsonObject(TimeRange timeRange) {
        // A null range gives null rather than an empty object. putOpt skips null values, so
        // missing fields are left out instead of being written as JSON null.
        if (timeRange == null) return null;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("startTime", timeRange.startTime);
            jsonObject.putOpt("id", timeRange.id);
            jsonObject.putOpt("endTime", timeRange.endTime);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public Class getType() {
        return InputStream.class;
    }

    @Override
    public void setEnabled(ValueOption option, boolean enabled) {
    }

    @Override
    public Object getCipher(String transformation, Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException {
        // With a null provider, the first installed provider that supports the transformation is
        // used; otherwise only the given provider is asked.
        return provider == null ? Cipher.getInstance(transformation) : Cipher.getInstance(transformation, provider);
    }

    @Override
    public byte[] copyFrom(byte[] bytes, int offset, int length) {
        // Copies length bytes starting at offset, so offset 2 and length 3 copy indices 2, 3 and
        // 4. If offset plus length runs past the end, the tail is padded with zeros.
        return Arrays.copyOfRange(bytes, offset, length + offset);
    }

    @Override
    public void clearList(Object list) {
        ((List) list).clear();
    }

    @Override
    public long transform(long value) {
        return value;
    }

    @Override
    public boolean accepts(ValueOption option) {
        return false;
    }

    @Override
    public Resource toByteSource(Resource resource, DecodeOptions decodeOptions) {
        // Kind 0 returns the resource unchanged. Every other kind, including 1, 2 and 6, treats it
        // as a GIF resource and returns the bytes held by its frame decoder as a ByteArraySource.
        switch (this.kind) {
            case 0:
                return resource;
            default:
                // The resource must wrap a GifState whose frame loader is a GifFrameLoader, or the
                // casts throw ClassCastException. asReadOnlyBuffer shares the decoder's bytes but
                // has its own position, so reading here leaves the decoder's buffer untouched.
                ByteBuffer buf = ((GifFrameLoader) ((GifState) resource.get()).state.frameLoader).decoder.data.asReadOnlyBuffer();
                AtomicReference bufferRef = BufferHelper.bufferRef;
                ByteArrayView slice;
                // A backing array is exposed only for a writable, array-backed buffer; otherwise
                // slice stays null and the bytes are copied below.
                if (buf.isReadOnly() || !buf.hasArray()) {
                    slice = null;
                } else {
                    byte[] array = buf.array();
                    int arrayOffset = buf.arrayOffset();
                    int limit = buf.limit();
                    slice = new ByteArrayView(array, arrayOffset, limit);
                }
                byte[] bytes;
                // The backing array is handed out directly only when it spans the buffer exactly,
                // with offset 0 and limit equal to the array length. With a 10-byte array and a
                // limit of 8, the first 8 bytes are copied into a new array instead.
                if (slice == null || slice.offset != 0 || slice.limit != slice.array.length) {
                    ByteBuffer asReadOnlyBuffer = buf.asReadOnlyBuffer();
                    bytes = new byte[asReadOnlyBuffer.limit()];
                    ((Buffer) asReadOnlyBuffer).position(0);
                    asReadOnlyBuffer.get(bytes);
                } else {
                    // The ByteArraySource shares this array without copying it, so later writes to
                    // the array show through.
                    bytes = buf.array();
                }
                return new ByteArraySource(bytes);
        }
    }

    @Override
    public int getId() {
        return 2;
    }

    @Override
    public Object toStream(byte[] bytes) {
        return new ByteArrayInputStream(bytes);
    }

    @Override
    public boolean allPlayed(ArrayList movableFlowWrappers, long currentPosition) {
        Iterator iterator = movableFlowWrappers.iterator();
        while (iterator.hasNext()) {
            Group3 group = (Group3) iterator.next();
            if (group != null && !group.hasPlayed(currentPosition)) {
                return false;
            }
        }
        return true;
    }

    /**
     * "schedule" may be a JSON array, parsed in one call, or a JSON object whose values are each
     * parsed as one item in the order keys() yields them. A missing key, or one holding anything
     * else such as a string, gives an empty list.
     */
    public ArrayList parseSchedule(JSONObject jsonObject) throws JSONException {
        Iterator<String> keys;
        ArrayList schedule = new ArrayList();
        JSONArray scheduleArray = jsonObject.optJSONArray("schedule");
        JSONObject scheduleObject = jsonObject.optJSONObject("schedule");
        if (scheduleArray != null) {
            schedule.addAll(JsonCodec.parseScheduleArray(scheduleArray));
        } else if (scheduleObject != null) {
            keys = scheduleObject.keys();
            while (keys.hasNext()) {
                String next = keys.next();
                schedule.add(JsonCodec.parseScheduleItem(scheduleObject.getJSONObject(next)));
            }
        }
        return schedule;
    }

    /**
     * Writes exactly the keys that readAdSettings reads, so the two form a pair. putOpt leaves out
     * any null field, and a null rules object leaves the "rules" key out entirely.
     */
    public void writeAdSettings(AdPlaybackSettings adPlaybackSettings, JSONObject jSONObject) throws JSONException {
        jSONObject.putOpt("skiptext", adPlaybackSettings.skipText);
        jSONObject.putOpt("skipmessage", adPlaybackSettings.skipMessage);
        jSONObject.putOpt("skipoffset", adPlaybackSettings.skipOffset);
        jSONObject.putOpt("admessage", adPlaybackSettings.adMessage);
        jSONObject.putOpt("cuetext", adPlaybackSettings.cueText);
        jSONObject.putOpt("vpaidcontrols", adPlaybackSettings.vpaidControls);
        jSONObject.putOpt("adpodmessage", adPlaybackSettings.adPodMessage);
        jSONObject.putOpt("requestTimeout", adPlaybackSettings.requestTimeout);
        jSONObject.putOpt("creativeTimeout", adPlaybackSettings.creativeTimeout);
        jSONObject.putOpt("conditionaladoptout", adPlaybackSettings.conditionalAdOptOut);
        AdSettings rules = adPlaybackSettings.rules;
        JSONObject rulesJson;
        if (rules == null) {
            rulesJson = null;
        } else {
            rulesJson = new JSONObject();
            try {
                rulesJson.putOpt("startOn", rules.startOn);
                rulesJson.putOpt("frequency", rules.frequency);
                rulesJson.putOpt("timeBetweenAds", rules.timeBetweenAds);
                rulesJson.putOpt("startOnSeek", rules.startOnSeek);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        jSONObject.putOpt("rules", rulesJson);
        // omidSupport is always "disabled", which readAdSettings turns into an OMID config with
        // enabled false.
        jSONObject.putOpt("omidSupport", "disabled");
    }

    /**
     * Every field is assigned, so a key missing from the JSON sets its field to null rather than
     * keeping an earlier value; both branches of each kind switch assign the same field. A present
     * key of the wrong type makes getInt, getBoolean or getJSONObject throw JSONException, and the
     * fields already assigned stay in place.
     */
    public void readAdSettings(JSONObject jSONObject, VastAdConfig vastAdConfig) throws JSONException {
        boolean omidEnabled;
        ArrayList arrayList = null;
        String cueText = jSONObject.optString("cuetext", null);
        switch (vastAdConfig.kind) {
            case 0:
                vastAdConfig.cueText = cueText;
                break;
            default:
                vastAdConfig.cueText = cueText;
                break;
        }
        String adPodMessage = jSONObject.optString("adpodmessage", null);
        switch (vastAdConfig.kind) {
            case 0:
                vastAdConfig.adPodMessage = adPodMessage;
                break;
            default:
                vastAdConfig.adPodMessage = adPodMessage;
                break;
        }
        // has() is checked first so that a missing key becomes null. getBoolean accepts a boolean
        // or the strings "true" and "false" in any case, and throws on anything else.
        Boolean vpaidControls = jSONObject.has("vpaidcontrols") ? Boolean.valueOf(jSONObject.getBoolean("vpaidcontrols")) : null;
        switch (vastAdConfig.kind) {
            case 0:
                vastAdConfig.vpaidControls = vpaidControls;
                break;
            default:
                vastAdConfig.vpaidControls = vpaidControls;
                break;
        }
        Integer requestTimeout = jSONObject.has("requestTimeout") ? Integer.valueOf(jSONObject.getInt("requestTimeout")) : null;
        switch (vastAdConfig.kind) {
            case 0:
                vastAdConfig.requestTimeout = requestTimeout;
                break;
            default:
                vastAdConfig.requestTimeout = requestTimeout;
                break;
        }
        Integer creativeTimeout = jSONObject.has("creativeTimeout") ? Integer.valueOf(jSONObject.getInt("creativeTimeout")) : null;
        switch (vastAdConfig.kind) {
            case 0:
                vastAdConfig.creativeTimeout = creativeTimeout;
                break;
            default:
                vastAdConfig.creativeTimeout = creativeTimeout;
                break;
        }
        Boolean conditionalAdOptOut = jSONObject.has("conditionaladoptout") ? Boolean.valueOf(jSONObject.getBoolean("conditionaladoptout")) : null;
        switch (vastAdConfig.kind) {
            case 0:
                vastAdConfig.conditionalAdOptOut = conditionalAdOptOut;
                break;
            default:
                vastAdConfig.conditionalAdOptOut = conditionalAdOptOut;
                break;
        }
        AdSettings parseAdSettings = jSONObject.has("rules") ? MixedTypeAdapter.parseAdSettings(jSONObject.getJSONObject("rules")) : null;
        switch (vastAdConfig.kind) {
            case 0:
                vastAdConfig.rules = parseAdSettings;
                break;
            default:
                vastAdConfig.rules = parseAdSettings;
                break;
        }
        // Vendors stay null when the key is missing, which differs from the empty list an empty
        // array gives. Each element is cast to String, so a number in the array throws
        // ClassCastException.
        if (jSONObject.has("allowedOmidVendors")) {
            JSONArray jsonArray = jSONObject.getJSONArray("allowedOmidVendors");
            arrayList = new ArrayList();
            for (int i = 0; i < jsonArray.length(); i++) {
                arrayList.add((String) jsonArray.get(i));
            }
        }
        // OMID is enabled when the key is missing or holds "auto" or "enabled"; any other string
        // disables it. So "auto" gives true, and "disabled" from writeAdSettings gives false.
        if (jSONObject.has("omidSupport")) {
            String string = jSONObject.getString("omidSupport");
            omidEnabled = true;
            omidEnabled = !string.equals("auto") ? !string.equals("enabled") ? false : omidEnabled : true;
        } else {
            omidEnabled = true;
        }
        // The OMID config is always a fresh object, never null, even when neither OMID key is
        // present.
        com.apollographql.apollo3.api.ObjectAdapter parsedConfig = new com.apollographql.apollo3.api.ObjectAdapter();
        parsedConfig.enabled = omidEnabled;
        parsedConfig.allowedVendors = arrayList;
        switch (vastAdConfig.kind) {
            case 0:
                vastAdConfig.omidConfig = parsedConfig;
                break;
            default:
                vastAdConfig.omidConfig = parsedConfig;
                break;
        }
        String adMessage = jSONObject.optString("admessage", null);
        switch (vastAdConfig.kind) {
            case 0:
                vastAdConfig.adMessage = adMessage;
                break;
            default:
                vastAdConfig.adMessage = adMessage;
                break;
        }
        String skipMessage = jSONObject.optString("skipmessage", null);
        switch (vastAdConfig.kind) {
            case 0:
                vastAdConfig.skipMessage = skipMessage;
                break;
            default:
                vastAdConfig.skipMessage = skipMessage;
                break;
        }
        String skipText = jSONObject.optString("skiptext", null);
        switch (vastAdConfig.kind) {
            case 0:
                vastAdConfig.skipText = skipText;
                break;
            default:
                vastAdConfig.skipText = skipText;
                break;
        }
        // getInt also accepts a numeric string and throws for other values; a missing key leaves
        // skipOffset null.
        Integer skipOffset = null;
        if (jSONObject.has("skipoffset")) {
            skipOffset = jSONObject.getInt("skipoffset");
        }
        switch (vastAdConfig.kind) {
            case 0:
                vastAdConfig.skipOffset = skipOffset;
                break;
            default:
                vastAdConfig.skipOffset = skipOffset;
                break;
        }
    }

    /**
     * Kind 1 writes the UserInput fields as name/value pairs without opening or closing an object.
     * userId is always written. The other fields are written only when Present, so
     * absent ones are left out rather than written as null. Kind 4 writes any value; all other
     * kinds require a String.
     */
    @Override
    public void toJson(com.apollographql.apollo3.api.json.JsonWriter jsonWriter, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, Object value) throws java.io.IOException {
        switch (this.kind) {
            case 1:
                UserInput userInput = (UserInput) value;
                // The getters that run before the value is written produce no output, so the
                // userId value still directly follows its name.
                jsonWriter.name("userId");
                com.apollographql.apollo3.api.Adapter<String> adConfigHelper = com.apollographql.apollo3.api.Adapters.StringAdapter;
                String userId = userInput.getUserId();
                Optional postalCode = userInput.getPostalCode();
                Optional county = userInput.getCounty();
                Optional stateOrProvince = userInput.getStateOrProvince();
                Optional city = userInput.getCity();
                Optional address2 = userInput.getAddress2();
                Optional address1 = userInput.getAddress1();
                Optional email = userInput.getEmail();
                Optional lastName = userInput.getLastName();
                adConfigHelper.toJson(jsonWriter, customScalarAdapters, userId);
                Optional firstName = userInput.getFirstName();
                if ((firstName instanceof Present)) {
                    jsonWriter.name("firstName");
                    // PresentAdapter unwraps the Present, and NullableStringAdapter allows its
                    // content to be null. A Present holding null is therefore written as JSON
                    // null, while an Absent field writes nothing at all.
                    new PresentAdapter<>(com.apollographql.apollo3.api.Adapters.NullableStringAdapter).toJson(jsonWriter, customScalarAdapters, (Present) firstName);
                }
                if ((lastName instanceof Present)) {
                    jsonWriter.name("lastName");
                    new PresentAdapter<>(com.apollographql.apollo3.api.Adapters.NullableStringAdapter).toJson(jsonWriter, customScalarAdapters, (Present) lastName);
                }
                NullableAdapter<String> nullableAdapterWrapper = com.apollographql.apollo3.api.Adapters.NullableStringAdapter;
                if ((email instanceof Present)) {
                    jsonWriter.name("email");
                    new PresentAdapter<>(nullableAdapterWrapper).toJson(jsonWriter, customScalarAdapters, (Present) email);
                }
                if ((address1 instanceof Present)) {
                    jsonWriter.name("address1");
                    new PresentAdapter<>(nullableAdapterWrapper).toJson(jsonWriter, customScalarAdapters, (Present) address1);
                }
                if ((address2 instanceof Present)) {
                    jsonWriter.name("address2");
                    new PresentAdapter<>(nullableAdapterWrapper).toJson(jsonWriter, customScalarAdapters, (Present) address2);
                }
                if ((city instanceof Present)) {
                    jsonWriter.name("city");
                    new PresentAdapter<>(nullableAdapterWrapper).toJson(jsonWriter, customScalarAdapters, (Present) city);
                }
                if ((stateOrProvince instanceof Present)) {
                    jsonWriter.name("stateOrProvince");
                    new PresentAdapter<>(nullableAdapterWrapper).toJson(jsonWriter, customScalarAdapters, (Present) stateOrProvince);
                }
                if ((county instanceof Present)) {
                    jsonWriter.name("county");
                    new PresentAdapter<>(nullableAdapterWrapper).toJson(jsonWriter, customScalarAdapters, (Present) county);
                }
                if ((postalCode instanceof Present)) {
                    jsonWriter.name("postalCode");
                    new PresentAdapter<>(nullableAdapterWrapper).toJson(jsonWriter, customScalarAdapters, (Present) postalCode);
                }
                return;
            case 4:
                com.apollographql.apollo3.api.Adapters.AnyAdapter.toJson(jsonWriter, customScalarAdapters, value);
                return;
            default:
                String str2 = (String) value;
                jsonWriter.value(str2);
                return;
        }
    }

    /**
     * new JSONObject throws JSONException for text that is not a JSON object, and parseConfig may
     * still return null.
     */
    public AdvertisingConfig parseConfigString(String str) throws JSONException {
        return parseConfig(new JSONObject(str));
    }

    @Override
    public Object fromJson(com.apollographql.apollo3.api.json.JsonReader jsonReader2, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        // Mirrors toJson: kind 4 reads any JSON value, and every kind other than 1 and 4 reads a
        // string. Kind 1 is input-only, so reading it fails at once with IllegalStateException.
        switch (this.kind) {
            case 1:
                throw new IllegalStateException("Input type used in output position");
            case 4:
                Object value = com.apollographql.apollo3.api.Adapters.AnyAdapter.fromJson(jsonReader2, customScalarAdapters);
                return value;
            default:
                return com.apollographql.apollo3.api.Adapters.StringAdapter.fromJson(jsonReader2, customScalarAdapters);
        }
    }

    /**
     * Returns null when valueByName rejects the client name with IllegalArgumentException, or when
     * the client type has no branch below. Other malformed values, such as a non-object
     * "imaSdkSettings", throw JSONException.
     */
    public AdvertisingConfig parseConfig(JSONObject json) throws JSONException {
        ArrayList arrayList = null;
        String optString = json.optString("client", null);
        // Tag mode is chosen when a "tag" key exists or "schedule" holds a string. A schedule
        // given as an array or object, or no schedule at all, selects schedule mode.
        boolean containsKey = json.has("tag") || (json.has("schedule") && (json.get("schedule") instanceof String));
        AdClientType clientType;
        try {
            clientType = AdClientType.valueByName(optString);
        } catch (IllegalArgumentException unused) {
            return null;
        }
        AdvertisingConfig advertisingConfig;
        switch (clientType) {
            case VAST:
                if (containsKey) {
                    VastAdConfig vastAdConfig = new VastAdConfig(1);
                    advertisingConfig = vastAdConfig;
                    advertisingConfig.client = AdClientType.VAST;
                    readAdSettings(json, vastAdConfig);
                    String tag = json.optString("tag", null);
                    // A string schedule wins over tag: with "tag" T and "schedule" S the payload
                    // is S, and with only "tag" it is T.
                    vastAdConfig.payload = json.has("schedule") && json.get("schedule") instanceof String
                            ? json.getString("schedule") : tag;
                } else {
                    VastAdConfig vastAdConfig2 = new VastAdConfig(0);
                    advertisingConfig = vastAdConfig2;
                    advertisingConfig.client = AdClientType.VAST;
                    readAdSettings(json, vastAdConfig2);
                    // Schedule mode stores the parsed list, or null when there is no "schedule"
                    // key. readAdSettings runs in both VAST modes.
                    vastAdConfig2.payload = json.has("schedule") ? parseSchedule(json) : arrayList;
                }
                break;
            case IMA:
                if (containsKey) {
                    // IMA configs never call readAdSettings, so any VAST ad fields in the JSON are
                    // ignored.
                    ImaConfig imaConfig2 = new ImaConfig(1);
                    advertisingConfig = imaConfig2;
                    advertisingConfig.client = AdClientType.IMA;
                    if (json.has("imaSdkSettings")) {
                        imaConfig2.settings = MediaNavigationHelper.parseAdParams(json.getJSONObject("imaSdkSettings"));
                    }
                    // Only "tag" is read here, so a config with just a string "schedule" gets a
                    // null payload, unlike VAST.
                    imaConfig2.payload = json.optString("tag", null);
                } else {
                    ImaConfig imaConfig3 = new ImaConfig(0);
                    advertisingConfig = imaConfig3;
                    advertisingConfig.client = AdClientType.IMA;
                    if (json.has("imaSdkSettings")) {
                        imaConfig3.settings = MediaNavigationHelper.parseAdParams(json.getJSONObject("imaSdkSettings"));
                    }
                    imaConfig3.payload = json.has("schedule") ? parseSchedule(json) : arrayList;
                }
                break;
            case IMA_DAI:
                // IMA_DAI ignores "tag" and "schedule" and reads only its two optional settings
                // objects.
                ImaDaiConfig imaDaiConfig = new ImaDaiConfig(1);
                advertisingConfig = imaDaiConfig;
                advertisingConfig.client = AdClientType.IMA_DAI;
                if (json.has("imaDaiSettings")) {
                    imaDaiConfig.daiSettings = JsonParserA.parseDaiSettings(json.getJSONObject("imaDaiSettings"));
                }
                if (json.has("imaSdkSettings")) {
                    imaDaiConfig.settings = MediaNavigationHelper.parseAdParams(json.getJSONObject("imaSdkSettings"));
                }
                break;
            default:
                EventFilterLambda.log("This should never happen, please determine why the AdvertisingConfig was null and write a bug story to fix it.");
                return null;
        }
        return advertisingConfig.build();
    }

    /**
     * Tests the concrete type of the config in turn; the first match writes its payload and
     * settings, and an unmatched type gets only the client.
     */
    public JSONObject toJsonConfig(AdvertisingConfig advertisingConfig) {
        DaiSettings daiSettings;
        ImaSettings imaSettings;
        ImaSettings imaSettings2;
        JSONObject jSONObject = new JSONObject();
        try {
            // Only ScheduledVastConfig and TagVastConfig also get writeAdSettings; the other types
            // write just their own payload and settings objects.
            if (advertisingConfig instanceof ScheduledVastConfig) {
                ScheduledVastConfig scheduledVastConfig = (ScheduledVastConfig) advertisingConfig;
                jSONObject.putOpt("schedule", JsonCodec.scheduleToJson(scheduledVastConfig.schedule));
                writeAdSettings(scheduledVastConfig, jSONObject);
            } else if (advertisingConfig instanceof TagVastConfig) {
                TagVastConfig tagVastConfig = (TagVastConfig) advertisingConfig;
                // This value goes under "schedule", not "tag"; when it is a string, parseConfig
                // reads it back as a tag-mode VAST config.
                jSONObject.putOpt("schedule", tagVastConfig.schedule);
                writeAdSettings(tagVastConfig, jSONObject);
            } else if (advertisingConfig instanceof ParcelableListWrapper) {
                ParcelableListWrapper parcelableListWrapper = (ParcelableListWrapper) advertisingConfig;
                jSONObject.putOpt("schedule", JsonCodec.scheduleToJson(parcelableListWrapper.schedule));
                imaSettings = parcelableListWrapper.imaSettings;
                if (imaSettings != null) {
                    jSONObject.putOpt("imaSdkSettings", MediaNavigationHelper.adParamsToJson(imaSettings));
                }
            } else {
                if (advertisingConfig instanceof TagImaConfig) {
                    TagImaConfig tagImaConfig = (TagImaConfig) advertisingConfig;
                    jSONObject.putOpt("tag", tagImaConfig.tag);
                    imaSettings2 = tagImaConfig.imaSettings;
                    if (imaSettings2 != null) {
                        jSONObject.putOpt("imaSdkSettings", MediaNavigationHelper.adParamsToJson(imaSettings2));
                    }
                } else if (advertisingConfig instanceof ImaDaiRequestConfig) {
                    ImaDaiRequestConfig imaDaiRequestConfig = (ImaDaiRequestConfig) advertisingConfig;
                    daiSettings = imaDaiRequestConfig.daiSettings;
                    if (daiSettings != null) {
                        jSONObject.putOpt("imaDaiSettings", JsonParserA.daiSettingsToJson(daiSettings));
                    }
                    imaSettings = imaDaiRequestConfig.imaSettings;
                    if (imaSettings != null) {
                        jSONObject.putOpt("imaSdkSettings", MediaNavigationHelper.adParamsToJson(imaSettings));
                    }
                }
            }
            // client is written with put, not putOpt, for every type, and its toString form is
            // what parseConfig later passes to valueByName.
            jSONObject.put("client", advertisingConfig.client.toString());
        } catch (JSONException e) {
            // Any JSONException, including one from the nested helpers, discards the partial
            // object and returns null.
            e.printStackTrace();
            return null;
        }
        return jSONObject;
    }
}
