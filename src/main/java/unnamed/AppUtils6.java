/*
 * Static helpers with no fields of their own. closeQuietly releases a resource according to its
 * runtime type. The concat and build methods join values with StringBuilder, often in an order
 * that differs from the parameter order. The combineHash methods fold a value into a running hash
 * as (hash + seed) * multiplier, and the remaining methods store values in a map, a preference
 * store or SQL connections.
 */
package unnamed;


import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Reflection;

public abstract class AppUtils6 {
    /**
     * The parameter is typed AutoCloseable, so any non-null argument takes the first branch and is
     * closed with close(), and its exception propagates; a null argument matches no instanceof
     * test and reaches onUnsupportedType.
     */
    public static final void closeQuietly(AutoCloseable closeable) throws Exception {
        if (closeable instanceof AutoCloseable) {
            closeable.close();
        } else if (closeable instanceof ExecutorService) {
            ExecutorService service = (ExecutorService) closeable;
            // The shared common pool is never shut down, and an executor that has already
            // terminated needs no wait.
            if ((service != ForkJoinPool.commonPool()) && (!service.isTerminated())) {
                service.shutdown();
                boolean terminated = false;
                boolean interrupted = false;
                // shutdown() lets queued work finish while the loop waits in one-day slices. The
                // first interrupt escalates to shutdownNow() and later ones are swallowed; once
                // the wait ends the interrupt flag is restored so callers still see it.
                while (!terminated) {
                    try {
                        terminated = service.awaitTermination(1L, TimeUnit.DAYS);
                    } catch (final InterruptedException unused) {
                        if (!interrupted) {
                            service.shutdownNow();
                            interrupted = true;
                        }
                    }
                }
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }

        } else if (closeable instanceof TypedArray) {
            ((TypedArray) closeable).recycle();
        } else if (closeable instanceof MediaMetadataRetriever) {
            ((MediaMetadataRetriever) closeable).release();
        } else if (closeable instanceof MediaDrm) {
            ((MediaDrm) closeable).release();
        } else {
            EventFilterLambda.onUnsupportedType();
        }

    }

    /**
     * Appends in the order prefix, first, second, value, not the parameter order: ("id=", 7, "a",
     * "b") gives "id=ab7".
     */
    public static final void appendAllParts(
        StringBuilder builder,
        String prefix,
        int value,
        String first,
        String second) {
        builder.append(prefix);
        builder.append(first);
        builder.append(second);
        builder.append(value);
    }


    /**
     * The keys are Kotlin KClass objects, so when typeA and typeB are the same class the second
     * put replaces the first and only special remains.
     */
    public static final void putClassKeyedLists(
        Class typeA,
        LinkedHashMap registry,
        EmptyList control,
        Class typeB,
        EmptyList special) {
        registry.put(Reflection.getOrCreateKotlinClass(typeA), control);
        registry.put(Reflection.getOrCreateKotlinClass(typeB), special);
    }

    /**
     * Runs sql on reader before layout on writer; if the first call throws, the second never runs.
     */
    public static final void setAttributes(
        SqlConnection database,
        SqlConnection reader,
        String sql,
        SqlConnection writer,
        String layout) {
        AppUtils5.executeStatement(reader, sql);
        AppUtils5.executeStatement(writer, layout);
    }

    public static final void putBooleanPreference(
        SharedPreferences prefs,
        String key,
        boolean value) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so no write result comes back.
        prefs.edit().putBoolean(key, value).apply();
    }

    public static final int combineHashInt(
        int value, int seed, int multiplier) {
        // Integer.hashCode(value) is the value itself, so value 5, seed 31 and multiplier 31 give
        // (5 + 31) * 31 = 1116; large products wrap around in int arithmetic.
        return (Integer.hashCode(value) + seed) * multiplier;
    }

    public static final int combineHashLong(
        int seed, int multiplier, long value) {
        // Long.hashCode XORs the high 32 bits into the low ones, so value 1L hashes to 1, and seed
        // 31 with multiplier 31 gives 992.
        return (Long.hashCode(value) + seed) * multiplier;
    }

    public static final String toLowerCaseWithLocale(
        Locale sourceLocale,
        String text,
        Locale locale) {
        // Only locale sets the case rules: under a Turkish locale "I" lowers to a dotless "ı"
        // rather than "i".
        return text.toLowerCase(locale);
    }

    public static final int combineStringLength(
        int first, int second, String text) {
        return text.length() + first + second;
    }

    public static final int combineHashList(
        int seed, int multiplier, List list) {
        // List.hashCode depends only on the elements and their order, so equal lists give equal
        // results; an empty list hashes to 1, giving (1 + seed) * multiplier.
        return (list.hashCode() + seed) * multiplier;
    }

    public static final int combineHashArrayList(
        ArrayList list, int seed, int multiplier) {
        return (list.hashCode() + seed) * multiplier;
    }

    public static final void putColorRgb(
        int red, int green, int blue, HashMap accumulator, String key) {
        // Color.rgb packs the components with full alpha into one int, which replaces any earlier
        // color stored under key.
        accumulator.put(key, Color.rgb(red, green, blue));
    }

    public static final void appendLongStrings(
        long longValue,
        String first,
        String second,
        StringBuilder builder) {
        builder.append(longValue);
        builder.append(first);
        builder.append(second);
    }

    public static final String concatWithChar(
        char suffix,
        String prefix,
        String middle) {
        // The char goes last even though it is the first parameter: ('!', "Hi", " there") gives
        // "Hi there!".
        return new StringBuilder(prefix).append(middle).append(suffix).toString();
    }

    public static final String concatInt(int value, String prefix) {
        return new StringBuilder(prefix).append(value).toString();
    }

    public static final String concatUri(
        Uri uri,
        String prefix) {
        return new StringBuilder(prefix).append(uri).toString();
    }

    public static final String concatClass(
        Class type, String prefix) {
        return new StringBuilder(prefix).append(type).toString();
    }

    public static final String appendCanonicalName(
        Class type,
        StringBuilder builder) {
        // getCanonicalName() is null for anonymous and local classes, which appends "null". The
        // return value is the whole builder content, not only the name.
        builder.append(type.getCanonicalName());
        return builder.toString();
    }

    public static final String concatArrayList(
        String prefix,
        String suffix,
        ArrayList list) {
        return new StringBuilder(prefix).append(list).append(suffix).toString();
    }

    public static final String concatList(
        String prefix, String suffix, List list) {
        return new StringBuilder(prefix).append(list).append(suffix).toString();
    }

    public static final String concatBoolean(String prefix, boolean value) {
        return new StringBuilder(prefix).append(value).toString();
    }

    public static final String appendCharAndReturn(
        StringBuilder builder,
        String text,
        char delimiter) {
        builder.append(text);
        builder.append(delimiter);
        return builder.toString();
    }

    public static final StringBuilder buildIntString(
        int value,
        String prefix,
        String suffix) {
        // Returns the builder itself so callers can keep appending: (3, "x", "y") yields "x3y".
        StringBuilder builder = new StringBuilder(prefix).append(value).append(suffix);
        return builder;
    }

    public static final StringBuilder buildLongStrings(
        long value,
        String prefix,
        String first,
        String second) {
        StringBuilder builder = new StringBuilder(prefix).append(value).append(first).append(second);
        return builder;
    }

    public static final StringBuilder buildIntStrings(
        String prefix,
        int value,
        String first,
        String second,
        String third) {
        StringBuilder builder = new StringBuilder(prefix).append(value).append(first).append(second).append(third);
        return builder;
    }

    public static final StringBuilder buildStrings(
        String prefix,
        String first,
        String second,
        String third,
        String fourth) {
        StringBuilder builder = new StringBuilder(prefix).append(first).append(second).append(third).append(fourth);
        return builder;
    }

}
