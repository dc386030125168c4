package unnamed;

import com.fenvetix.analytics.snowplow.context.SnowplowContext;

import androidx.collection.ArrayMap;

import kotlinx.coroutines.flow.Flow;
import androidx.room.RoomDatabase;
import androidx.core.content.ContextCompat;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.UserManager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.PathInterpolator;

import androidx.room.RoomDatabase;
import com.fenvetix.pregbaby.ui.contentcollection.landing.ContentCollectionLandingActivity;
import com.fenvetix.pregnancytracker.R;
import com.google.common.primitives.ImmutableIntArray;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

/**
 * Mixed static helpers plus abstract compare-and-set hooks. Subclasses supply the hooks and the
 * vertical translation.
 */
public abstract class MediaUiHelpers implements TranslationProvider {
    /**
     * Cleared by getCompatDrawable the first time the themed lookup throws NoClassDefFoundError.
     * Nothing here sets it back, and being volatile the change is seen by all threads.
     */
    public static volatile boolean useThemeDrawables = true;
    public static final kotlinx.coroutines.internal.Symbol resumeToken;
    public static final PropertyKey imageDestination;
    public static final PropertyKey imageReplacementTextIsLink;
    public static final PropertyKey imageSize;
    public static final int[] knownBoxTypes;

    static {
        resumeToken = new kotlinx.coroutines.internal.Symbol("RESUME_TOKEN");
        imageDestination = new PropertyKey("image-destination");
        imageReplacementTextIsLink = new PropertyKey("image-replacement-text-is-link");
        imageSize = new PropertyKey("image-size");
        knownBoxTypes = new int[]{1769172845, 1769172786, 1769172787, 1769172788, 1769172789, 1769172790, 1769172793, 1635148593, 1752589105, 1751479857, 1635135537, 1836069937, 1836069938, 862401121, 862401122, 862417462, 862417718, 862414134, 862414646, 1295275552, 1295270176, 1714714144, 1801741417, 1295275600, 1903435808, 1297305174, 1684175153, 1769172332, 1885955686};
    }

    public abstract boolean checkPair(AbstractFuture2 future, Listener expected, Listener update);

    public abstract boolean checkPairEquality(AbstractFuture2 future, Waiter expected, Waiter update);

    public abstract boolean checkPairEqualityWith(AbstractFuture2 future, Object expected, Object update);

    public abstract void onPairChanged(Waiter waiter, Waiter next);

    public abstract void onThreadChanged(Waiter waiter, Thread thread);

    /**
     * Scans atom headers within a bounded prefix of the input. It returns null when a recognised
     * brand was seen and fragmentation matches the caller's flag, otherwise a result object
     * describing the mismatch.
     */
    public static ExtractResult probeBoxes(ExtractorInput input, boolean fragmented, boolean acceptHeic) {
        long length = input.getLength();
        // Zero means the length is unknown (-1), and the window is then 4096 bytes. Example: a
        // 1000-byte input searches 1000 bytes, an unknown-length input 4096.
        int lengthSign = length < -1L ? -1 : length == -1L ? 0 : 1;
        int searchLength = (int) (lengthSign != 0 && length <= 4096L ? length : 4096L);
        androidx.media3.common.util.ParsableByteArray buffer = new androidx.media3.common.util.ParsableByteArray(64);
        int bytesSearched = 0;
        int foundGoodBrand = 0;
        boolean isFragmented;
        while (true) {
            if (bytesSearched < searchLength) {
                buffer.setPosition(8);
                byte[] data = buffer.getData();
                int brandFound = 1;
                // With end of input allowed this returns false at a clean end, so the probe ends
                // as not fragmented.
                if (input.readFully(data, 0, 8, true)) {
                    long atomSize = buffer.readUnsignedInt();
                    int atomType = buffer.readInt();
                    int headerSize;
                    // A size of 1 means a 64-bit size follows the type, making the header 16
                    // bytes.
                    if (atomSize == 1L) {
                        input.readBytes(8, 8, buffer.getData());
                        headerSize = 16;
                        buffer.setLimit(16);
                        atomSize = buffer.readLong();
                    } else {
                        // A size of 0 means the atom runs to the end of input. Example: length 500
                        // and position 108 after the header give 392 + 8 = 400.
                        if (atomSize == 0L) {
                            long inputLength = input.getLength();
                            if (inputLength != -1L) {
                                atomSize = inputLength - input.getPosition() + 8L;
                            }
                        }
                        headerSize = 8;
                    }
                    long headerLength = headerSize;
                    // A size smaller than its own header is malformed and ends the probe.
                    if (atomSize < headerLength) {
                        return new AlphabetFactory(8);
                    }
                    bytesSearched += headerSize;
                    // This atom is entered rather than skipped: its size widens the window, capped
                    // at the known length, and the next header read is its first child.
                    if (atomType == 1836019574) {
                        searchLength += (int) atomSize;
                        if (lengthSign != 0 && searchLength > length) {
                            searchLength = (int) length;
                        }
                        continue;
                    }
                    // Either of these two types marks the stream fragmented and stops the scan at
                    // once.
                    if (atomType != 1836019558 && atomType != 1836475768) {
                        if (atomType == 1835295092) {
                            foundGoodBrand = 1;
                        }
                        // Stop before an atom whose body would reach past the window; nothing
                        // after it is examined.
                        if (bytesSearched + atomSize - headerLength >= searchLength) {
                            isFragmented = false;
                            break;
                        }
                        int atomDataSize = (int) (atomSize - headerLength);
                        bytesSearched += atomDataSize;
                        // The data holds a 4-byte major brand, 4 skipped bytes, then compatible
                        // brands in 4-byte steps. Example: 16 data bytes give one major and two
                        // compatible brands.
                        if (atomType == 1718909296) {
                            if (atomDataSize < 8) {
                                return new AlphabetFactory(8);
                            }
                            buffer.setPosition(atomDataSize);
                            input.readBytes(0, atomDataSize, buffer.getData());
                            if (isKnownFormat(buffer.readInt(), acceptHeic)) {
                                foundGoodBrand = 1;
                            }
                            buffer.skipBytes(4);
                            int brandCount = buffer.bytesLeft() / 4;
                            int[] brands;
                            // Compatible brands are read only while no good brand is known, and
                            // reading stops at the first recognised one.
                            if (foundGoodBrand == 0 && brandCount > 0) {
                                brands = new int[brandCount];
                                int index = 0;
                                while (true) {
                                    if (index >= brandCount) {
                                        brandFound = foundGoodBrand;
                                        break;
                                    }
                                    if (isKnownFormat(brands[index] = buffer.readInt(), acceptHeic)) {
                                        break;
                                    }
                                    index++;
                                }
                            } else {
                                brandFound = foundGoodBrand;
                                brands = null;
                            }
                            // The brand atom listed nothing recognised, so the probe ends here
                            // with the unsupported-brand result.
                            if (brandFound == 0) {
                                MediaNavigationHelper result = new MediaNavigationHelper();
                                if (brands != null) {
                                    ImmutableIntArray.copyOf(brands);
                                    return result;
                                }
                                ImmutableIntArray.of();
                                return result;
                            }
                            foundGoodBrand = brandFound;
                        } else if (atomDataSize != 0) {
                            input.skipFully(atomDataSize);
                        }
                        continue;
                    }
                    isFragmented = true;
                    break;
                }
            }
            isFragmented = false;
            break;
        }
        // No recognised brand was seen before the scan stopped.
        if (foundGoodBrand == 0) {
            return MultiTypeAdapter3.ADAPTER_20;
        }
        // A result is produced only when fragmentation differs from what the caller asked for.
        if (fragmented != isFragmented) {
            if (isFragmented) {
                return HomeScreenIntents.FIRST_VALUE;
            }
            return HomeScreenIntents.SECOND_VALUE;
        }
        return null;
    }

    public static PlatformContext buildRegistrationEvent(Context context, CarouselItem abTestVariant) {
        return AnalyticsContexts.createFormContext(context, "registration", StringUtils.sanitizeName(abTestVariant.getVariantName()), "registration", "reg_form",
                "welcome_screen_due_date_picker", "bc_android_initial_reg_v2", "welcome_screen");
    }

    public static PlatformContext buildSymptomAssuranceEvent(Context context, String content) {
        LazyHolder lazyDefault = AppRepository.lazyDefault;
        User2 appState = AppUtils5.getAppState();
        ChildProfile children;
        if (appState != null) {
            children = appState.getChildren();
        } else {
            children = null;
        }
        String stage = "preg";
        // No profile or a ParcelableItem keeps "preg". Any profile type not listed ends in
        // throwNoBranchMatched.
        if (children != null && !(children instanceof ParcelableItem)) {
            if (children instanceof PreconceptionWrapper) {
                stage = "ttc";
            } else if (!(children instanceof PregnancyChildHolder)) {
                if (!(children instanceof ChildWrapper)) {
                    BranchErrors.throwNoBranchMatched();
                    return null;
                }
                stage = "baby";
            }
        }
        User2 currentState = AppUtils5.getAppState();
        String trimester = "";
        if (currentState != null) {
            StageDay metadata = UserMetadata.getMetadata(currentState);
            if (metadata != null) {
                boolean weekValid = BabyProfileUtils.isWeekValid(metadata);
                int trimesterNumber = -1;
                if (weekValid) {
                    int week = metadata.getWeekNumber();
                    // Week 2-13 is first, 14-27 second, 28-41 third. An invalid or out-of-range
                    // week leaves the trimester empty; week 30, for example, gives "third".
                    if (2 <= week && week < 14) {
                        trimesterNumber = 1;
                    } else if (14 <= week && week < 28) {
                        trimesterNumber = 2;
                    } else if (28 <= week && week < 42) {
                        trimesterNumber = 3;
                    }
                }
                if (trimesterNumber != 1) {
                    if (trimesterNumber != 2) {
                        if (trimesterNumber == 3) {
                            trimester = "third";
                        }
                    } else {
                        trimester = "second";
                    }
                } else {
                    trimester = "first";
                }
            }
        }
        boolean lightMode = context.getResources().getBoolean(R.bool.is_light_mode);
        return new PlatformContext(context, "tools", content, stage, "symptom_assurance", "", "", "", trimester, lightMode);
    }

    /**
     * Reads to end of stream in growing chunks. With highestOneBit(0) being 0 the first chunk is
     * 128 bytes, then 512, 2048, 8192, 16384 and so on.
     */
    public static byte[] readAllBytes(LimitedInputStream input) throws IOException {
        ArrayDeque<byte[]> chunks = new ArrayDeque<>(20);
        int chunkSize = Math.min(8192, Math.max(128, Integer.highestOneBit(0) * 2));
        int totalRead = 0;
        // 2147483639 bounds the total so the joined array stays within the largest array size the
        // code allows.
        while (totalRead < 2147483639) {
            int size = Math.min(chunkSize, 2147483639 - totalRead);
            byte[] chunk = new byte[size];
            chunks.add(chunk);
            int offset = 0;
            while (offset < size) {
                int read = input.read(chunk, offset, size - offset);
                if (read == -1) {
                    // The last chunk may be only partly filled; concatChunks copies just totalRead
                    // bytes.
                    return concatChunks(totalRead, chunks);
                }
                offset += read;
                totalRead += read;
            }
            // grow the next chunk: quadruple while small, double afterwards
            long nextSize = (long) chunkSize * (chunkSize < 4096 ? 4 : 2);
            // Clamps the long product back into int range before the cast.
            if (nextSize > 2147483647L) {
                chunkSize = Integer.MAX_VALUE;
                continue;
            }
            if (nextSize < -2147483648L) {
                chunkSize = Integer.MIN_VALUE;
                continue;
            }
            chunkSize = (int) nextSize;
        }
        // The bound is reached; one more readable byte means the data cannot fit in one array.
        if (input.read() != -1) {
            throw new OutOfMemoryError("input is too large to fit in a byte array");
        }
        return concatChunks(2147483639, chunks);
    }

    public static void logWelcomeScreenEvent(Context context, CarouselItem abTestVariant) {
        SnowplowManager snowplowManager = SnowplowManager.INSTANCE;
        SnowplowManager.INSTANCE.trackFormImpression(context, "welcome_screen_due_date_picker", "bc_android_initial_reg_v2", "welcome_screen", "registration",
                java.util.Collections.singletonList(buildRegistrationEvent(context, abTestVariant)));
    }

    public static void logSymptomAssuranceEvent(Context context, String label, String content) {
        SnowplowManager snowplowManager = SnowplowManager.INSTANCE;
        List list = java.util.Collections.singletonList("symptom_assurance");
        LazyHolder lazyDefault = AppRepository.lazyDefault;
        SnowplowManager.trackEvent(context, "90152768fc5d4a1999fa74170e2d1e5a", "native", "n/a", label, list,
                kotlin.collections.CollectionsKt.listOf(new SnowplowContext[]{ParamFactory.buildUserContext(AppUtils5.getAppState()), buildSymptomAssuranceEvent(context, content)}));
    }

    public static void logWelcomeScreen(Context context, CarouselItem abTestVariant) {
        LocalyticsTracker.trackRegistrationScreenViewed("Welcome");
        SnowplowManager snowplowManager = SnowplowManager.INSTANCE;
        SnowplowManager.INSTANCE.trackScreenView(context, "welcome", "registration", null, java.util.Collections.singletonList(buildRegistrationEvent(context, abTestVariant)));
    }

    /**
     * Only logs. It never throws, so the caller continues with the null.
     */
    public static void checkNotNull(Object obj, String message) {
        if (obj == null) {
            Logger3.logError(message);
        }
    }

    /**
     * An int flag precedes the value: 0 means null was written, anything else means the creator
     * reads the object.
     */
    public static Object readNullableParcelable(Parcel parcel, Parcelable.Creator creator) {
        if (parcel.readInt() != 0) {
            return creator.createFromParcel(parcel);
        }
        return null;
    }

    /**
     * Consumes the deque. totalLength must not exceed the sum of the chunk lengths, and an exactly
     * filled first chunk is returned without copying. Example: chunks of 128 and 512 with total
     * 300 copy 128 bytes, then 172.
     */
    public static byte[] concatChunks(int totalLength, ArrayDeque<byte[]> chunks) {
        int length;
        if (chunks.isEmpty()) {
            return new byte[0];
        }
        byte[] first = chunks.remove();
        if (first.length == totalLength) {
            return first;
        }
        int remaining = totalLength - first.length;
        byte[] copyOf = Arrays.copyOf(first, totalLength);
        while (remaining > 0) {
            byte[] next = chunks.remove();
            length = Math.min(remaining, next.length);
            System.arraycopy(next, 0, copyOf, totalLength - remaining, length);
            remaining -= length;
        }
        return copyOf;
    }

    /**
     * A negative count is reported and yields null. Otherwise the result is a clone, or a copy
     * truncated or zero-padded to count.
     */
    public static float[] copyFloats(float[] values, int count) {
        if (count >= 0) {
            return count == values.length ? (float[]) values.clone() : Arrays.copyOf(values, count);
        }
        EventFilterLambda.reportMissing();
        return null;
    }

    /**
     * The rows of a query over the app's SqlConnection, re-read whenever one of the tables changes
     * (Room's createFlow over the database's invalidation tracker; each connection Room hands out is
     * wrapped as a RoomSqlConnection for the query function).
     */
    public static final kotlinx.coroutines.flow.Flow createQueryFlow(RoomDatabase appSettings, boolean transactional, String[] tableNames, Function1 function1) {
        return androidx.room.coroutines.FlowUtil.createFlow(appSettings, transactional, tableNames,
                connection -> function1.invoke(new RoomSqlConnection(connection)));
    }

    /**
     * Splits SVG-style path data into segments of one command letter and its numbers. "z"/"Z"
     * carry no numbers, and any malformed number makes the whole result null.
     */
    public static PathSegment[] parsePathData(String str) {
        ArrayList arrayList = new ArrayList<>();
        int start = 0;
        int end;
        for (end = 1; end < str.length(); end++) {
            // advance to the next command letter; 'e'/'E' belong to exponents
            for (; end < str.length(); end++) {
                char charAt = str.charAt(end);
                if (((charAt - 'Z') * (charAt - 'A') <= 0 || (charAt - 'z') * (charAt - 'a') <= 0) && charAt != 'e'
                        && charAt != 'E') {
                    break;
                }
            }
            String trim = str.substring(start, end).trim();
            if (!trim.isEmpty()) {
                float[] copyFloats;
                if (trim.charAt(0) != 'z' && trim.charAt(0) != 'Z') {
                    try {
                        // Sized to the segment length as an upper bound, since every number takes
                        // at least one character.
                        float[] values = new float[trim.length()];
                        int length = trim.length();
                        int count = 0;
                        // Starts at 1 to skip the command letter.
                        int position = 1;
                        while (position < length) {
                            int prevIsExponent = 0;
                            int seenDot = 0;
                            int foundEnd = 0;
                            int endsWithSign = 0;
                            int current;
                            for (current = position; current < trim.length(); current++) {
                                char charAt = trim.charAt(current);
                                // A space or comma ends the current number and is consumed.
                                if (charAt != ' ') {
                                    if (charAt != 'E' && charAt != 'e') {
                                        switch (charAt) {
                                            case ',':
                                                prevIsExponent = 0;
                                                foundEnd = 1;
                                                break;
                                            // A '-' that is not at the number's start and not
                                            // after an exponent starts a new number and is kept
                                            // for it. Example: "M10-5" gives 10 and -5.
                                            case '-':
                                                if (current != position && prevIsExponent == 0) {
                                                    prevIsExponent = 0;
                                                    foundEnd = 1;
                                                    endsWithSign = 1;
                                                    break;
                                                }
                                                prevIsExponent = 0;
                                                break;
                                            // A second '.' likewise starts a new number. Example:
                                            // "0.5.5" gives 0.5 and .5.
                                            case '.':
                                                if (seenDot == 0) {
                                                    prevIsExponent = 0;
                                                    seenDot = 1;
                                                    break;
                                                }
                                                prevIsExponent = 0;
                                                foundEnd = 1;
                                                endsWithSign = 1;
                                                break;
                                            default:
                                                prevIsExponent = 0;
                                                break;
                                        }
                                    } else {
                                        prevIsExponent = 1;
                                    }
                                } else {
                                    prevIsExponent = 0;
                                    foundEnd = 1;
                                }
                                if (foundEnd != 0) {
                                    break;
                                }
                            }
                            if (position < current) {
                                values[count] = Float.parseFloat(trim.substring(position, current));
                                count++;
                            }
                            if (endsWithSign != 0) {
                                position = current;
                            } else {
                                position = current + 1;
                            }
                        }
                        copyFloats = copyFloats(values, count);
                    } catch (NumberFormatException e) {
                        EventFilterLambda.reportError(StringHelpers.concat("error in parsing \"", trim, "\""), e);
                        return null;
                    }
                } else {
                    copyFloats = new float[0];
                }
                char command = trim.charAt(0);
                arrayList.add(new PathSegment(copyFloats, command));
            }
            // The outer loop's increment then steps past this command letter before searching for
            // the next one.
            start = end;
        }
        // A lone command letter at the very end, such as a closing "z", is never reached by the
        // loop and is added here.
        if (end - start == 1 && start < str.length()) {
            char command = str.charAt(start);
            float[] copyFloats = new float[0];
            arrayList.add(new PathSegment(copyFloats, command));
        }
        return (PathSegment[]) arrayList.toArray(new PathSegment[0]);
    }

    /**
     * Escapes bytes in C style. Bytes outside 32..126 without a named escape become three octal
     * digits; Java bytes are signed, so 0xFF (-1) prints as \377 and 27 as \033.
     */
    public static String escapeBytes(ByteSequence byteSequence) {
        StringBuilder sb = new StringBuilder(byteSequence.size());
        for (int i = 0; i < byteSequence.size(); i++) {
            byte byteAt = byteSequence.byteAt(i);
            if (byteAt == 34) {
                sb.append("\\\"");
            } else if (byteAt == 39) {
                sb.append("\\'");
            } else if (byteAt != 92) {
                switch (byteAt) {
                    case 7:
                        sb.append("\\a");
                        break;
                    case 8:
                        sb.append("\\b");
                        break;
                    case 9:
                        sb.append("\\t");
                        break;
                    case 10:
                        sb.append("\\n");
                        break;
                    case 11:
                        sb.append("\\v");
                        break;
                    case 12:
                        sb.append("\\f");
                        break;
                    case 13:
                        sb.append("\\r");
                        break;
                    default:
                        if (byteAt < 32 || byteAt > 126) {
                            sb.append('\\');
                            sb.append((char) (((byteAt >>> 6) & 3) + 48));
                            sb.append((char) (((byteAt >>> 3) & 7) + 48));
                            sb.append((char) ((byteAt & 7) + 48));
                            break;
                        } else {
                            sb.append((char) byteAt);
                            break;
                        }
                }
            } else {
                sb.append("\\\\");
            }
        }
        return sb.toString();
    }

    /**
     * -1 means no baseline. The search then descends through first children and still returns -1
     * if a group is empty.
     */
    public static final int getViewBaseline(View view) {
        int baseline = view.getBaseline();
        if (baseline == -1 && view instanceof ViewGroup) {
            View childAt = ((ViewGroup) view).getChildAt(0);
            if (childAt != null) {
                return getViewBaseline(childAt);
            }
        }
        return baseline;
    }

    /**
     * Resources are read from context2. Only context's package name is compared, to choose the
     * fallback.
     */
    public static Drawable getCompatDrawable(Context context, Context context2, int resId, Resources.Theme theme) {
        try {
            if (useThemeDrawables) {
                return getThemedDrawable(context2, resId, theme);
            }
        } catch (NoClassDefFoundError e) {
            useThemeDrawables = false;
        } catch (IllegalStateException e2) {
            // For another package's resources the plain lookup is used; in the same package the
            // failure is rethrown.
            if (!context.getPackageName().equals(context2.getPackageName())) {
                return ContextCompat.getDrawable(context2, resId);
            }
            throw e2;
        } catch (Resources.NotFoundException e3) {
        }
        if (theme == null) {
            theme = context2.getTheme();
        }
        Resources resources = context2.getResources();
        ThreadLocal typedValueCache = ResourcesHelper.typedValueCache;
        return resources.getDrawable(resId, theme);
    }

    public static Intent createContentCollectionIntent(Context context, String str) {
        // Returns null when the feature flag is off, so callers must handle a missing intent.
        if (!context.getResources().getBoolean(R.bool.feature_flag__content_collection)) {
            return null;
        }
        Intent intent = new Intent(context, ContentCollectionLandingActivity.class);
        intent.putExtra("EXTRA.feedName", str);
        return intent;
    }

    /**
     * Values outside 0..1 are reported and replaced by 0. Unparsable text throws
     * NumberFormatException to the caller.
     */
    public static float parseControlPoint(String[] values, int index) {
        float parseFloat = Float.parseFloat(values[index]);
        if (parseFloat < 0.0f || parseFloat > 1.0f) {
            EventFilterLambda.reportValue("Motion easing control point value must be between 0 and 1; instead got: ", parseFloat);
            return 0.0f;
        }
        return parseFloat;
    }

    public static boolean isKnownFormat(int brand, boolean acceptHeic) {
        // Matches any brand whose top three bytes equal this value, whatever its last byte.
        if ((brand >>> 8) == 3368816) {
            return true;
        }
        // This brand counts only when the caller accepts it through acceptHeic.
        if (brand == 1751476579 && acceptHeic) {
            return true;
        }
        for (int knownType : knownBoxTypes) {
            if (knownType == brand) {
                return true;
            }
        }
        return false;
    }

    public static boolean isFunctionSyntax(String value, String name) {
        // Example: "cubic-bezier(0.4,0,0.2,1)" matches the name "cubic-bezier".
        return value.startsWith(name.concat("(")) && value.endsWith(")");
    }

    public static boolean isUserUnlocked2(Context context) {
        return context.getSystemService(UserManager.class).isUserUnlocked();
    }

    /**
     * Wraps the context so the given theme and its resources' configuration apply; a null theme
     * uses the context as is.
     */
    public static Drawable getThemedDrawable(Context context, int resId, Resources.Theme theme) {
        if (theme != null) {
            ThemedContext themedContext = new ThemedContext(context);
            themedContext.theme = theme;
            themedContext.applyConfiguration(theme.getResources().getConfiguration());
            context = themedContext;
        }
        return AttestationSender.getDrawable(context, resId);
    }

    /**
     * Hands the callback batches of at most 999 entries, so 2500 entries give 999, 999 and 502.
     * Without values, the callback fills the keys and the results are copied back onto the source
     * map.
     */
    public static final void processInChunks(ArrayMap arrayMap, boolean withValues, Function1 function1) {
        ArrayMap arrayMap2 = new ArrayMap(999);
        int size = arrayMap.size;
        int index = 0;
        int count = 0;
        while (index < size) {
            if (withValues) {
                arrayMap2.put(arrayMap.keyAt(index), arrayMap.valueAt(index));
            } else {
                arrayMap2.put(arrayMap.keyAt(index), null);
            }
            index++;
            if (++count == 999) {
                function1.invoke(arrayMap2);
                if (!withValues) {
                    arrayMap.putAll(arrayMap2);
                }
                arrayMap2.clear();
                count = 0;
            }
        }
        if (count > 0) {
            function1.invoke(arrayMap2);
            if (!withValues) {
                arrayMap.putAll(arrayMap2);
            }
        }
    }

    /**
     * Same batching as processInChunks; each batch filled without values is copied back entry by
     * entry.
     */
    public static final void processIntMapInChunks(androidx.collection.LongSparseArray checklistMap, boolean withValues, Function1 function1) {
        androidx.collection.LongSparseArray checklistMap2 = new androidx.collection.LongSparseArray(999);
        int size = checklistMap.size();
        int copyIndex = 0;
        int index = 0;
        int count = 0;
        while (index < size) {
            if (withValues) {
                checklistMap2.put(checklistMap.keyAt(index), checklistMap.valueAt(index));
            } else {
                checklistMap2.put(checklistMap.keyAt(index), null);
            }
            index++;
            if (++count == 999) {
                function1.invoke(checklistMap2);
                if (!withValues) {
                    int chunkSize = checklistMap2.size();
                    for (int i = 0; i < chunkSize; i++) {
                        checklistMap.put(checklistMap2.keyAt(i), checklistMap2.valueAt(i));
                    }
                }
                checklistMap2.clear();
                count = 0;
            }
        }
        if (count > 0) {
            function1.invoke(checklistMap2);
            if (!withValues) {
                int chunkSize = checklistMap2.size();
                for (; copyIndex < chunkSize; copyIndex++) {
                    checklistMap.put(checklistMap2.keyAt(copyIndex), checklistMap2.valueAt(copyIndex));
                }
            }
        }
    }

    public static int resolveIntAttr(Context context, int attr, int defaultValue) {
        TypedValue resolveAttributeValue = AppUtils5.resolveAttributeValue(attr, context);
        // 16 is TypedValue.TYPE_INT_DEC; any other type, or no value, gives the default.
        return (resolveAttributeValue == null || resolveAttributeValue.type != 16) ? defaultValue : resolveAttributeValue.data;
    }

    public static TimeInterpolator resolveMotionEasing(Context context, int attr, TimeInterpolator timeInterpolator) {
        String substring;
        TypedValue typedValue = new TypedValue();
        // An unresolved attribute returns the supplied default unchanged.
        if (!context.getTheme().resolveAttribute(attr, typedValue, true)) {
            return timeInterpolator;
        }
        // 3 is TypedValue.TYPE_STRING. Any other type is logged and yields null.
        if (typedValue.type != 3) {
            Logger3.logError("Motion easing theme attribute must be an @interpolator resource for ?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* attributes.");
            return null;
        }
        String valueOf = String.valueOf(typedValue.string);
        if (isFunctionSyntax(valueOf, "cubic-bezier") || isFunctionSyntax(valueOf, "path")) {
            if (isFunctionSyntax(valueOf, "cubic-bezier")) {
                // 13 is the length of "cubic-bezier(", and the trailing ')' is dropped before
                // splitting.
                String[] split = valueOf.substring(13, valueOf.length() - 1).split(",");
                if (split.length == 4) {
                    return new PathInterpolator(parseControlPoint(split, 0), parseControlPoint(split, 1), parseControlPoint(split, 2), parseControlPoint(split, 3));
                }
                ParameterChecks.checkArgumentCount(split.length, "Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: ");
                return null;
            } else if (isFunctionSyntax(valueOf, "path")) {
                substring = Helpers.substringTrimmed(1, 5, valueOf);
            } else {
                Logger3.logError("Invalid motion easing type: ".concat(valueOf));
                return null;
            }
            Path path = new Path();
            PathSegment[] parsePathData = parsePathData(substring);
            try {
                PathSegment.appendToPath(parsePathData, path);
            } catch (RuntimeException e) {
                EventFilterLambda.reportError("Error in parsing ".concat(substring), e);
                return null;
            }
            return new PathInterpolator(path);
        }
        // A string that is neither form is loaded as an interpolator resource.
        return AnimationUtils.loadInterpolator(context, typedValue.resourceId);
    }

    @Override // unnamed.TranslationProvider
    public float getTranslation(ViewGroup parent, View view) {
        return view.getTranslationY();
    }
}
