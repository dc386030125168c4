/*
 * Groups static helpers with one instance method. Analytics builders assemble Snowplow contexts
 * that the log methods attach to tracked events. One is a registration context for the welcome
 * screen; the other is a symptom-assurance context whose stage and trimester come from the app
 * state. readAllBytes drains a stream into a deque of growing chunks, and concatChunks joins them
 * into one array. The rest are small view, parcel, query-flow and intent utilities, and
 * getTranslation supplies the vertical offset when the class serves as a TranslationProvider.
 */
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
 * Mixed static helpers and the vertical translation. Library roles R8 had merged in stand in
 * GuavaAtomicHelper, MarkdownImageProps, Mp4BrandSniffer, MaterialMotionUtils and ProtobufTextEscaper.
 */
public abstract class MediaUiHelpers implements TranslationProvider {
    public static final kotlinx.coroutines.internal.Symbol resumeToken;

    static {
        resumeToken = new kotlinx.coroutines.internal.Symbol("RESUME_TOKEN");
    }

    /** The welcome screen's registration context (the variant's test name is its tracking tactic). */
    public static SnowplowContext buildRegistrationEvent(Context context, CarouselItem abTestVariant) {
        return SnowplowHelper.buildSnowplowContext(context, "registration", StringUtils.sanitizeName(AnalyticsUtilsKt.testName(abTestVariant)), "registration", "reg_form",
                "welcome_screen_due_date_picker", "bc_android_initial_reg_v2", "welcome_screen");
    }

    /**
     * Derives the stage from the app state's mode and the trimester from the stage's week number,
     * then combines both with the content and the light-mode resource flag into a tools context.
     */
    public static PlatformContext buildSymptomAssuranceEvent(Context context, String content) {
        kotlin.Lazy lazyDefault = AppRepository.lazyDefault;
        User2 appState = AppUtils5.getAppState();
        // The user's mode (User2.mode) names the stage.
        ParcelableItem children;
        if (appState != null) {
            children = appState.getMode();
        } else {
            children = null;
        }
        String stage = "preg";
        // No user or no child (UnsupportedValue) keeps "preg". Any mode type not listed ends in
        // throwNoBranchMatched.
        if (children != null && !(children instanceof UnsupportedValue)) {
            if (children instanceof PreconceptionWrapper) {
                stage = "ttc";
            } else if (!(children instanceof PregnancyChildHolder)) {
                if (!(children instanceof ChildWrapper)) {
                    ErrorThrower.throwNoWhenBranchMatched();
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
                // Only a pregnancy stage has a trimester (as ContentFlowCollector reads it).
                boolean weekValid = BabyProfileUtils.isPregnancy(metadata);
                // -1 marks no trimester, which leaves the string empty; week 20 gives 2 and
                // "second", while weeks below 2 or from 42 upward give none.
                int trimesterNumber = -1;
                if (weekValid) {
                    int week = metadata.getWeekNumber();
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
     * Reads the stream to its end, filling each chunk completely before allocating the next, and
     * returns exactly the bytes read; the total is capped at 2147483639 bytes.
     */
    public static byte[] readAllBytes(LimitedInputStream input) throws IOException {
        ArrayDeque<byte[]> chunks = new ArrayDeque<>(20);
        // Integer.highestOneBit(0) is 0, so this always yields 128 as the first chunk size.
        int chunkSize = Math.min(8192, Math.max(128, Integer.highestOneBit(0) * 2));
        int totalRead = 0;
        while (totalRead < 2147483639) {
            // The final chunk is shortened so the running total can never pass the cap.
            int size = Math.min(chunkSize, 2147483639 - totalRead);
            byte[] chunk = new byte[size];
            chunks.add(chunk);
            int offset = 0;
            while (offset < size) {
                int read = input.read(chunk, offset, size - offset);
                if (read == -1) {
                    // At end of stream the current chunk may be only partly filled; totalRead
                    // counts just the bytes read, and concatChunks trims to it.
                    return concatChunks(totalRead, chunks);
                }
                offset += read;
                totalRead += read;
            }
            // grow the next chunk: quadruple while small, double afterwards
            long nextSize = (long) chunkSize * (chunkSize < 4096 ? 4 : 2);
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
        // The cap was reached exactly; one more readable byte means the data cannot fit in one
        // array.
        if (input.read() != -1) {
            throw new OutOfMemoryError("input is too large to fit in a byte array");
        }
        return concatChunks(2147483639, chunks);
    }

    /**
     * Records a form impression for the welcome screen's due-date picker, with the registration
     * context attached.
     */
    public static void logWelcomeScreenEvent(Context context, CarouselItem abTestVariant) {
        SnowplowManager snowplowManager = SnowplowManager.INSTANCE;
        SnowplowManager.INSTANCE.trackFormImpression(context, "welcome_screen_due_date_picker", "bc_android_initial_reg_v2", "welcome_screen", "registration",
                java.util.Collections.singletonList(buildRegistrationEvent(context, abTestVariant)));
    }

    /**
     * Sends a symptom assurance event labelled by the caller, carrying the user context and the
     * symptom-assurance context built from the current app state.
     */
    public static void logSymptomAssuranceEvent(Context context, String label, String content) {
        SnowplowManager snowplowManager = SnowplowManager.INSTANCE;
        List list = java.util.Collections.singletonList("symptom_assurance");
        kotlin.Lazy lazyDefault = AppRepository.lazyDefault;
        SnowplowManager.trackEvent(context, "90152768fc5d4a1999fa74170e2d1e5a", "native", "n/a", label, list,
                kotlin.collections.CollectionsKt.listOf(new SnowplowContext[]{ParamFactory.buildUserContext(AppUtils5.getAppState()), buildSymptomAssuranceEvent(context, content)}));
    }

    /**
     * Tags the screen as viewed and also sends a Snowplow screen view carrying the registration
     * context.
     */
    public static void logWelcomeScreen(Context context, CarouselItem abTestVariant) {
        LocalyticsTracker.tagRegistrationScreenViewed("Welcome");
        SnowplowManager snowplowManager = SnowplowManager.INSTANCE;
        SnowplowManager.INSTANCE.trackScreenView(context, "welcome", "registration", null, java.util.Collections.singletonList(buildRegistrationEvent(context, abTestVariant)));
    }

    /**
     * Only logs when the object is null; nothing is thrown and the caller carries on.
     */
    public static void checkNotNull(Object obj, String message) {
        if (obj == null) {
            Logger3.logError(message);
        }
    }

    /**
     * Expects a leading int flag before the value: zero means null and nothing more is read, while
     * any other value means the creator reads the object next. The writer must use the same
     * layout.
     */
    public static Object readNullableParcelable(Parcel parcel, Parcelable.Creator creator) {
        if (parcel.readInt() != 0) {
            return creator.createFromParcel(parcel);
        }
        return null;
    }

    /**
     * Joins chunks in queue order into one array of totalLength, taking from each only what is
     * still missing. Example: 300 bytes over chunks of 128 and 512 copies the first into a
     * 300-byte array, then 172 bytes of the second at offset 128.
     */
    public static byte[] concatChunks(int totalLength, ArrayDeque<byte[]> chunks) {
        int length;
        if (chunks.isEmpty()) {
            // An empty queue gives an empty array whatever totalLength says.
            return new byte[0];
        }
        byte[] first = chunks.remove();
        // Returned as is when it holds exactly the total, so no copy is made.
        if (first.length == totalLength) {
            return first;
        }
        int remaining = totalLength - first.length;
        // When totalLength is smaller than the first chunk, copyOf truncates it, remaining is
        // negative and the loop is skipped.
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
     * The rows of a query over the app's SqlConnection, re-read whenever one of the tables changes
     * (Room's createFlow over the database's invalidation tracker; each connection Room hands out is
     * wrapped as a RoomSqlConnection for the query function).
     */
    public static final kotlinx.coroutines.flow.Flow createQueryFlow(RoomDatabase appSettings, boolean transactional, String[] tableNames, Function1 function1) {
        return androidx.room.coroutines.FlowUtil.createFlow(appSettings, transactional, tableNames,
                connection -> function1.invoke(new RoomSqlConnection(connection)));
    }

    /**
     * getBaseline returns -1 when a view has none; a ViewGroup then defers to its first child,
     * recursively, so an empty group or a leaf without a baseline yields -1.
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
     * Returns null when the content collection feature flag is off, so callers must check before
     * starting it; otherwise the feed name travels as the EXTRA.feedName extra.
     */
    public static Intent createContentCollectionIntent(Context context, String str) {
        if (!context.getResources().getBoolean(R.bool.feature_flag__content_collection)) {
            return null;
        }
        Intent intent = new Intent(context, ContentCollectionLandingActivity.class);
        intent.putExtra("EXTRA.feedName", str);
        return intent;
    }

    public static boolean isUserUnlocked2(Context context) {
        // False while the user's storage is still locked after boot, before the first unlock.
        return context.getSystemService(UserManager.class).isUserUnlocked();
    }

    @Override // unnamed.TranslationProvider
    public float getTranslation(ViewGroup parent, View view) {
        return view.getTranslationY();
    }
}
