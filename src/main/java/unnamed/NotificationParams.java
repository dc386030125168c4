/*
 * Wraps one data object, and most of its methods read push notification parameters from a Bundle.
 * getParam is the base lookup: the typed getters parse its string, and getLocalizedParam uses it
 * first for a literal value and then for a resource key plus format arguments. The static helpers
 * edit JSON, test the event flag and trim the short gcm.n. prefix for log messages.
 */
package unnamed;

import android.app.Notification;
import android.content.res.Resources;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.datastore.core.CorruptionException;
import androidx.datastore.core.CorruptionHandler;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.MissingFormatArgumentException;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One class backs several roles. Each method casts data to the type it needs (the message bundle of
 * kind 4, the corruption function of kind 8), so calling a method that doesn't match what data holds
 * throws ClassCastException. The library roles that shared this class (RecyclerView's child bounds
 * callback, the Toolbar's menu callback, the transport provider, the IMA content progress provider
 * and the inset corner size), which no app code builds, stand in DetachedNotificationParams.
 */
public final class NotificationParams implements CorruptionHandler, ContentMarker {
    /**
     * Set once by each constructor; it records which role the data object plays.
     */
    public final int kind;
    /**
     * Only the kind 2, 4 and 11 constructors set this directly; it stays null when the int-only
     * constructor is used.
     */
    public Object data;

    public NotificationParams(final Bundle data) {
        super();
        this.kind = 4;
        // The Bundle copy constructor copies the mappings, so later puts or removes on the
        // caller's bundle are not seen here.
        this.data = new Bundle(data);
    }

    /**
     * A failing put is only printed, and the JSON built so far is still returned; with a null
     * relatedFile only onclick is set, giving {"onclick":"play"} for an empty object.
     */
    public static String putRelatedFileAndPlay(final String relatedFile, final JSONObject jsonObject) {
        try {
            if (relatedFile != null) {
                jsonObject.put("relatedFile", relatedFile);
            }
            jsonObject.put("onclick", "play");
        }
        catch (JSONException ex) {
            ex.printStackTrace();
        }
        return jsonObject.toString();
    }

    public static boolean hasEventFlag(final Bundle bundle) {
        // True only for the string "1" under gcm.n.e or under its gcm.notification.e form; a value
        // such as "true" returns false.
        return "1".equals(bundle.getString("gcm.n.e")) || "1".equals(bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification.")));
    }

    public static String stripNotificationPrefix(String key) {
        if (key.startsWith("gcm.n.")) {
            // Six is the length of gcm.n., so gcm.n.title becomes title, while
            // gcm.notification.title is returned unchanged.
            key = key.substring(6);
        }
        return key;
    }







    @Override
    public Object handleCorruption(final CorruptionException ex, final Continuation continuation) {
        // The data object must be a Function1; its result is returned as-is, and the continuation
        // is not used.
        return ((Function1)this.data).invoke(ex);
    }




    public boolean getBooleanParam(final String key) {
        final String param = this.getParam(key);
        // Accepts "1" or any case of "true"; a missing key gives a null param, which parseBoolean
        // turns into false.
        return "1".equals(param) || Boolean.parseBoolean(param);
    }


    public Integer getIntegerParam(final String key) {
        final String param = this.getParam(key);
        // A null or empty value returns null without logging; "12" gives 12, while "1.5" is logged
        // and gives null.
        if (!TextUtils.isEmpty(param)) {
            try {
                return Integer.parseInt(param);
            }
            catch (NumberFormatException ex) {
                Log.w("NotificationParams", "Couldn't parse value of " + stripNotificationPrefix(key) + "(" + param + ") into an int");
            }
        }
        return null;
    }

    public JSONArray getJsonArrayParam(final String key) {
        final String param = this.getParam(key);
        // Missing and malformed values both return null, and only the malformed case is logged.
        if (!TextUtils.isEmpty(param)) {
            try {
                return new JSONArray(param);
            }
            catch (JSONException ex) {
                Log.w("NotificationParams", "Malformed JSON for key " + stripNotificationPrefix(key) + ": " + param + ", falling back to default");
                return null;
            }
        }
        return null;
    }

    public String getLocalizedParam(final String packageName, final Resources resources, final String key) {
        final String param = this.getParam(key);
        // A literal value takes priority, and the localization keys are read only when it is null
        // or empty.
        if (!TextUtils.isEmpty(param)) {
            return param;
        }
        // For key gcm.n.body this reads gcm.n.body_loc_key, and getParam also tries
        // gcm.notification.body_loc_key.
        final String param2 = this.getParam(key.concat("_loc_key"));
        if (TextUtils.isEmpty(param2)) {
            return null;
        }
        final int identifier = resources.getIdentifier(param2, "string", packageName);
        // getIdentifier returns 0 when no string resource has that name in the package, so the
        // caller gets null.
        if (identifier == 0) {
            Log.w("NotificationParams", stripNotificationPrefix(key.concat("_loc_key")) + " resource not found: " + key + " Default value will be used.");
            return null;
        }
        final JSONArray jsonArrayParam = this.getJsonArrayParam(key.concat("_loc_args"));
        String[] formatArgs;
        if (jsonArrayParam == null) {
            formatArgs = null;
        }
        else {
            final int length = jsonArrayParam.length();
            formatArgs = new String[length];
            // optString turns each array element into text, so a JSON array ["3"] becomes one
            // format argument "3".
            for (int n = 0; n < length; ++n) {
                formatArgs[n] = jsonArrayParam.optString(n);
            }
        }
        // With no arguments, or malformed ones, the unformatted string is returned; for example a
        // resource "%1$s items" with args ["3"] gives "3 items".
        if (formatArgs == null) {
            return resources.getString(identifier);
        }
        try {
            return resources.getString(identifier, (Object[])formatArgs);
        }
        catch (MissingFormatArgumentException ex) {
            // Too few arguments for the format string are logged, and null is returned instead of
            // a partly formatted string.
            Log.w("NotificationParams", "Missing format argument for " + stripNotificationPrefix(key) + ": " + Arrays.toString(formatArgs) + " Default value will be used.", ex);
            return null;
        }
    }

    // Falls back to the "gcm.notification." form of a "gcm.n." key when only that one is present.
    public String getParam(final String key) {
        final BaseBundle baseBundle = (BaseBundle)this.data;
        String s2;
        // The alternate key is tried only when the exact key is missing; if it is missing as well,
        // the final getString returns null for the absent key.
        if (!baseBundle.containsKey(key) && key.startsWith("gcm.n.")) {
            if (!key.startsWith("gcm.n.")) {
                s2 = key;
            }
            else {
                s2 = key.replace("gcm.n.", "gcm.notification.");
            }
            if (baseBundle.containsKey(s2)) {
                return baseBundle.getString(s2);
            }
        }
        return ((Bundle)this.data).getString(key);
    }

    // Copy of the bundle holding only the "google.c.a." keys and "from".
    public Bundle stripSystemKeys() {
        final Bundle bundle = (Bundle)this.data;
        final Bundle bundle2 = new Bundle((Bundle)this.data);
        // The loop runs over the original's key set while removing from the copy, so the set being
        // iterated is never changed.
        for (final String s : bundle.keySet()) {
            if (!s.startsWith("google.c.a.") && !s.equals("from")) {
                bundle2.remove(s);
            }
        }
        return bundle2;
    }

    public NotificationParams(final Object data, final int kind) {
        super();
        this.kind = kind;
        this.data = data;
    }

    /**
     * Leaves data null, so any method that casts data fails until it is set.
     */
    public NotificationParams(final int kind) {
        super();
        this.kind = kind;
    }

    public NotificationParams(final ArrayList data) {
        super();
        this.kind = 11;
        // The unmodifiable view blocks changes through this field, but changes the caller makes to
        // its own list still show through.
        this.data = Collections.unmodifiableList(data);
    }

    public NotificationParams(final Notification notification) {
        super();
        this.kind = 2;
        // Rejects a null notification with a NullPointerException before storing it.
        notification.getClass();
        this.data = notification;
    }
}
