package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.Map;

/**
 * Small helpers the models' toString and hashCode methods, the ad targeting code and a few screens
 * share: text built from a prefix, a value and a suffix, one-entry targeting maps, a hash step, and
 * the vertical list setup of a RecyclerView.
 */
public final class FormatUtils {

    private FormatUtils() {
    }

    /** prefix + value + suffix, e.g. ("UpdateDueDate(dueDate=", 5, ")"). */
    public static String wrap(Object value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String wrapInt(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String wrapNumber(Object value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String surround(Object value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    /** The length of a text between a prefix and a suffix, e.g. "Cannot validate token: 12 char long". */
    public static String formatLength(int length, String prefix, String suffix) {
        return prefix + length + suffix;
    }

    /** prefix + value + suffix, e.g. a file name ("baby_photo_" + time + ".jpg"). */
    public static String concat(long value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    /** The three texts in order. */
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /** Appends value and suffix to builder and returns what it then holds. */
    public static String concat(String value, String suffix, StringBuilder builder) {
        return builder.append(value).append(suffix).toString();
    }

    /** first + separator + second, e.g. a stage key and its trimester. */
    public static String join(Object first, String separator, Object second) {
        return "" + first + separator + second;
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /** A builder holding prefix + value + suffix, for the caller to go on with. */
    public static StringBuilder startBuilder(long value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static StringBuilder builderWithLong(long value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    /** A builder holding prefix + first + label + value, e.g. "BumpiesRequest(userId=u, childId=3". */
    public static StringBuilder buildLongEntry(long value, String prefix, Object first, String label) {
        return new StringBuilder(prefix).append(first).append(label).append(value);
    }

    /** A builder holding first + value + last, e.g. one row of a table. */
    public static StringBuilder startRow(String first, Object value, String last) {
        return new StringBuilder(first).append(value).append(last);
    }

    /** Appends value and suffix to builder and returns what it then holds. */
    public static String appendAndFinish(Object value, String suffix, StringBuilder builder) {
        return builder.append(value).append(suffix).toString();
    }

    public static String appendAndBuild(Object value, String suffix, StringBuilder builder) {
        return builder.append(value).append(suffix).toString();
    }

    public static String appendPairAndBuild(Object value, String suffix, StringBuilder builder) {
        return builder.append(value).append(suffix).toString();
    }

    /** Appends first, label, second and next label to builder. */
    public static void appendFields(StringBuilder builder, Object first, String label, Object second, String nextLabel) {
        builder.append(first).append(label).append(second).append(nextLabel);
    }

    /** One step of a field-by-field hash: (result + the value's hash, 0 for null) * multiplier. */
    public static int hashStep(Object value, int result, int multiplier) {
        return (result + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    /** A one-entry map, e.g. the "pageviewid" ad targeting value. */
    public static <V> Map<String, V> mapOf(String key, V value) {
        return Collections.singletonMap(key, value);
    }

    public static <V> Map<String, V> mapOfKey(String key, V value) {
        return Collections.singletonMap(key, value);
    }

    public static <V> Map<String, V> toParamMap(String key, V value) {
        return Collections.singletonMap(key, value);
    }

    /** Lays the list out vertically, one row under another. */
    public static void setupRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
    }

    public static void configure(RecyclerView recyclerView) {
        setupRecyclerView(recyclerView);
    }
}
