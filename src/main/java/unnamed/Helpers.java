/*
 * Static helpers that shorten common sequences: appending several values to a StringBuilder,
 * building small strings and maps, reading a boolean resource, null-checking strings, and linear
 * rescaling. Others inflate a layout, read a Parcelable into a list, and send formatted messages
 * to AppHelpers2.logWarning or Crisp.log. None keeps state; helpers that take a StringBuilder
 * change it in place.
 */
package unnamed;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import im.crisp.client.external.Crisp;
import im.crisp.client.external.Logger;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class Helpers {
    public static void appendFourStrings(StringBuilder sb, String str, String str2,
                                          String str3, String str4) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
    }

    public static void appendStringsAndBoolean(StringBuilder sb, String str, String str2,
                                                String str3, boolean flag) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        sb.append(flag);
    }

    public static boolean getBooleanResource(int id, Context ctx) {
        // getClass throws NullPointerException on a null context before the resource lookup.
        ctx.getClass();
        return ctx.getResources().getBoolean(id);
    }

    public static void requireNonNullStrings(String a, String b, String c) {
        // The checks run left to right, so the first null argument throws NullPointerException and
        // later ones are not checked.
        a.getClass();
        b.getClass();
        c.getClass();
    }

    public static float scaleAndOffset(float value, float min, float scaleFactor, float offset) {
        // Maps value linearly: value 5, min 2, factor 3, offset 1 gives (5 - 2) * 3 + 1 = 10.
        return ((value - min) * scaleFactor) + offset;
    }

    public static int scaleAndOffsetInt(int value, int min, int scaleFactor, int offset) {
        // Same formula in int arithmetic; products beyond the int range wrap silently.
        return ((value - min) * scaleFactor) + offset;
    }

    public static int hashCombine(int seed, int multiplier, String str) {
        // The seed is added before multiplying: "a" (hash 97), seed 3 and multiplier 31 give (97 +
        // 3) * 31 = 3100.
        return (str.hashCode() + seed) * multiplier;
    }

    public static int readParcelIntoList(Parcelable.Creator creator, Parcel parcel,
                                          ArrayList list, int index, int increment) {
        // The created object is appended, and index + increment is returned for the caller to use
        // as its next index.
        list.add(creator.createFromParcel(parcel));
        return index + increment;
    }

    public static View inflateLayout(ViewGroup parent, int layoutResource, ViewGroup root,
                                      boolean attachToRoot) {
        // The inflater comes from parent's context, while inflation uses root and attachToRoot, so
        // parent and root may be different groups.
        return LayoutInflater.from(parent.getContext()).inflate(layoutResource, root,
                attachToRoot);
    }

    public static Object getFromEnd(int offset, ArrayList list) {
        // Offset counts from the end: offset 1 is the last element, and offset 2 on a list of 4
        // gives index 2. Offset 0, or one larger than the size, throws IndexOutOfBoundsException.
        return list.get(list.size() - offset);
    }

    public static String substringTrimmed(int endOffset, int startIndex, String str) {
        // Cuts endOffset characters off the end: "abcdef" with startIndex 1 and endOffset 2 gives
        // "bcd".
        return str.substring(startIndex, str.length() - endOffset);
    }

    public static String formatPairs(int first, int second, String prefix, String mid,
                                      String suffix) {
        // With 3, 4, "(", ", ", ")" this yields "(3, 4)"; buildPairString builds the same text but
        // returns the builder for further appends.
        return new StringBuilder(prefix).append(first).append(mid).append(second).append(suffix).toString();
    }

    public static String prefixWithInt(int num, String str) {
        return num + str;
    }

    public static String concatWithBuilder(String str, StringBuilder sb) {
        // The builder's current content is copied into the new string; sb itself is not changed.
        return new StringBuilder(str).append((Object) sb).toString();
    }

    public static String appendIntAndToString(StringBuilder sb, int num, String str) {
        sb.append(num);
        sb.append(str);
        return sb.toString();
    }

    public static String appendObjectAndToString(StringBuilder sb, Object obj, String str) {
        sb.append(obj);
        sb.append(str);
        return sb.toString();
    }

    public static String appendStringIntToString(StringBuilder sb, String str, int num) {
        sb.append(str);
        sb.append(num);
        return sb.toString();
    }

    public static StringBuilder buildPairString(int first, int second, String prefix, String mid,
                                                 String suffix) {
        return new StringBuilder(prefix).append(first).append(mid).append(second).append(suffix);
    }

    public static HashMap singletonMap(String key, String value) {
        // Returns a mutable HashMap, so callers may add more entries.
        HashMap map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    public static void logWithPrefix(int value, String prefix, String message) {
        // message is the first argument of logWarning, and prefix followed by value is the second.
        AppHelpers2.logWarning(message, new StringBuilder(prefix).append(value).toString());
    }

    public static void putTwoEntries(int value1, HashMap map, String key1, int value2,
                                      String key2) {
        // The ints are boxed to Integer; if key1 equals key2, the second value replaces the first.
        map.put(key1, value1);
        map.put(key2, value2);
    }

    public static void appendLong(long value, String a,
                                   String b, StringBuilder sb) {
        sb.append(a);
        sb.append(value);
        sb.append(b);
    }

    public static void reportIfNotNull(Object user) {
        // ErrorLog.report is called only for a non-null user, and the user itself is not passed
        // on.
        if (user == null)
            return;

        ErrorLog.report();
    }

    public static void logConcatenated(String msg, String userOrNextHandle, String logMessage) {
        // Same argument order as logWithPrefix: logMessage first, then msg joined with
        // userOrNextHandle.
        AppHelpers2.logWarning(logMessage, new StringBuilder(msg)
                .append(userOrNextHandle).toString());
    }

    public static void appendConcatenated(String msg, String userOrNextHandle,
                                           String logMessage, StringBuilder result) {
        // The three strings are first joined in a temporary builder, then appended to result as
        // one string.
        result.append(new StringBuilder(msg).append(userOrNextHandle).append(logMessage)
                .toString());
    }

    public static void appendIntPairs(StringBuilder sb, int a, String b, int c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }

    public static void appendMixedPairs(StringBuilder sb, String a, int b, String c, int d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }

    public static void appendMixedStrings(StringBuilder sb, String a, int b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }

    public static void appendStringsWithInt(StringBuilder sb, String a, String b, int c,
                                             String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }

    public static void logToCrisp(StringBuilder builder, String a, String b,
                                   Logger.Level level, String message) {
        // a and b are appended to builder. The builder's whole content, including anything it
        // already held, is then passed to Crisp.log after the message, and builder stays modified.
        builder.append(a);
        builder.append(b);
        Crisp.log(level, message, builder.toString());
    }
}
