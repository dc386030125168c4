/*
 * Separates byte arrays from a JSON tree and later puts them back. replaceBinaryWithPlaceholders
 * builds a new tree and replaces each byte[] with a placeholder object whose "num" is that array's
 * index in the list it appends to. restoreBinaryPlaceholders walks a tree with such placeholders
 * and swaps each one for the array at that index. It edits containers in place. Both methods
 * recurse through JSONArray and JSONObject. On any JSONException they log a warning and return
 * null for the container being built.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BinaryJsonConverter {
    public static final Logger logger = Logger.getLogger(BinaryJsonConverter.class.getName());

    /**
     * Leaves the input containers unchanged and returns new ones. Indices follow traversal order:
     * a tree holding two byte arrays yields placeholders with num 0 and 1 and leaves the list with
     * size 2. Null input gives null.
     */
    public static Object replaceBinaryWithPlaceholders(Object o, ArrayList<byte[]> arrayList) {
        if (o == null) {
            return null;
        }
        if (o instanceof byte[]) {
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("_placeholder", true);
                // The size is read before the add below, so num equals the index the array ends up
                // at.
                jSONObject.put("num", arrayList.size());
            } catch (JSONException e) {
                logger.log(Level.WARNING, "An error occured while putting data to JSONObject", (Throwable) e);
                return null;
            }
            arrayList.add((byte[]) o);
            return jSONObject;
        }
        if (o instanceof JSONArray) {
            JSONArray jSONArray = new JSONArray();
            JSONArray jSONArray2 = (JSONArray) o;
            int length = jSONArray2.length();
            for (int i = 0; i < length; i++) {
                try {
                    // A failure inside any element discards the whole array and returns null for
                    // it.
                    jSONArray.put(i, replaceBinaryWithPlaceholders(jSONArray2.get(i), arrayList));
                } catch (JSONException e) {
                    logger.log(Level.WARNING, "An error occured while putting packet data to JSONObject", (Throwable) e);
                    return null;
                }
            }
            return jSONArray;
        }
        if (o instanceof JSONObject) {
            JSONObject jSONObject2 = new JSONObject();
            JSONObject jSONObject3 = (JSONObject) o;
            Iterator<String> itKeys = jSONObject3.keys();
            while (itKeys.hasNext()) {
                String next = itKeys.next();
                try {
                    jSONObject2.put(next, replaceBinaryWithPlaceholders(jSONObject3.get(next), arrayList));
                } catch (JSONException e) {
                    logger.log(Level.WARNING, "An error occured while putting data to JSONObject", (Throwable) e);
                    return null;
                }
            }
            return jSONObject2;
        }
        // Strings, numbers, booleans and any other non-container values pass through as they are.
        return o;
    }

    /**
     * Returns the same container it was given, now edited in place. A placeholder object is the
     * one exception: it is replaced by its byte array. Objects and arrays without placeholders
     * come back with their leaves untouched.
     */
    public static Object restoreBinaryPlaceholders(Object o, byte[][] bArr) {
        if (!(o instanceof JSONArray)) {
            if (o instanceof JSONObject) {
                JSONObject jSONObject = (JSONObject) o;
                if (jSONObject.optBoolean("_placeholder")) {
                    // A missing num reads as -1. A placeholder whose num is missing or out of
                    // range restores to null. For example, num 3 with two arrays gives null.
                    int iOptInt = jSONObject.optInt("num", -1);
                    if (iOptInt >= 0 && iOptInt < bArr.length) {
                        return bArr[iOptInt];
                    }
                    return null;
                }
                Iterator<String> itKeys = jSONObject.keys();
                while (itKeys.hasNext()) {
                    String next = itKeys.next();
                    try {
                        // Each value is replaced by its restored form under the same key.
                        jSONObject.put(next, restoreBinaryPlaceholders(jSONObject.get(next), bArr));
                    } catch (JSONException e) {
                        logger.log(Level.WARNING, "An error occured while putting data to JSONObject", (Throwable) e);
                        return null;
                    }
                }
            }
            return o;
        }
        JSONArray jSONArray = (JSONArray) o;
        int length = jSONArray.length();
        for (int i = 0; i < length; i++) {
            try {
                // Writing back to the same index replaces the element, so the array keeps its
                // length.
                jSONArray.put(i, restoreBinaryPlaceholders(jSONArray.get(i), bArr));
            } catch (JSONException e) {
                logger.log(Level.WARNING, "An error occured while putting packet data to JSONObject", (Throwable) e);
                return null;
            }
        }
        return jSONArray;
    }
}
