/*
 * Holds static resource and batching helpers. getCompatDrawable tries getThemedDrawable while
 * useThemeDrawables allows it, and otherwise falls back to Resources.getDrawable with the given
 * theme or the context's own. processInChunks and processIntMapInChunks feed a map to a callback
 * in slices of at most 999 entries. When values are not copied, they write each slice back into
 * the source map after the callback.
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
import android.graphics.drawable.Drawable;
import android.content.res.Resources;
import androidx.collection.ArrayMap;
import kotlin.jvm.functions.Function1;

/**
 * MediaUiHelpers' static helpers that nothing calls (copies of library helpers: ResourcesCompat's
 * themed drawable lookup, Room's batched relation fetch over an ArrayMap and a LongSparseArray), kept
 * apart, unchanged, so that they may stay out of the build.
 */
public final class DetachedMediaUiHelpers {

    /**
     * Volatile so that the switch-off after a NoClassDefFoundError is seen by other threads.
     * Nothing in this class sets it back to true.
     */
    public static volatile boolean useThemeDrawables = true;

    /**
     * Walks the map in key-index order in chunks of 999. For example, 2,500 entries give calls
     * with 999, 999 and 502 entries, and an empty map gives no call. With withValues false each
     * chunk holds the keys with null values, and after each call the chunk's entries, as the
     * callback left them, are put back into checklistMap.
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
            // The chunk map is cleared and reused after each call, so a reference the callback
            // keeps will see later chunks.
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
        // Handles the remainder below 999. count is 0 here when the size is an exact multiple of
        // 999, which skips an empty call.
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

    /**
     * context is used only to compare package names; context2 supplies the resources and the
     * fallback theme.
     */
    public static Drawable getCompatDrawable(Context context, Context context2, int resId, Resources.Theme theme) {
        try {
            if (useThemeDrawables) {
                return getThemedDrawable(context2, resId, theme);
            }
        } catch (NoClassDefFoundError e) {
            useThemeDrawables = false;
        } catch (IllegalStateException e2) {
            // An IllegalStateException from a context of another package falls back to
            // ContextCompat.getDrawable; from the same package it is rethrown.
            if (!context.getPackageName().equals(context2.getPackageName())) {
                return ContextCompat.getDrawable(context2, resId);
            }
            throw e2;
        } catch (Resources.NotFoundException e3) {
        }
        // Reached when the flag is off or after a NoClassDefFoundError or
        // Resources.NotFoundException. A null theme is replaced by context2's own theme.
        if (theme == null) {
            theme = context2.getTheme();
        }
        Resources resources = context2.getResources();
        ThreadLocal typedValueCache = ResourcesHelper.typedValueCache;
        return resources.getDrawable(resId, theme);
    }

    /**
     * With a theme, wraps context in a ThemedContext that carries that theme and its resources'
     * configuration before the lookup. With a null theme, context is used as is.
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
     * Chunks an ArrayMap the same way as processIntMapInChunks, but writes back by putAll of the
     * whole chunk rather than entry by entry.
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
                    arrayMap.putAll((java.util.Map) arrayMap2);
                }
                arrayMap2.clear();
                count = 0;
            }
        }
        if (count > 0) {
            function1.invoke(arrayMap2);
            if (!withValues) {
                arrayMap.putAll((java.util.Map) arrayMap2);
            }
        }
    }

}
