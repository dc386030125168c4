// Stand-in for AirBnB DeepLinkDispatch's delegate, which no registry here serves: matches a URI
// against the templates of its registries (the most specific template wins: the one with the most
// literal characters, then the first registered), builds the parameter bundle (source intent
// extras, path placeholders, query parameters, DeepLink.IS_DEEP_LINK and DeepLink.URI), runs the
// target and starts the Intent or TaskStackBuilder it gives.
package com.airbnb.deeplinkdispatch;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.TaskStackBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Matches the source intent's URI against each registry's templates, recompiling them on every
 * call, then builds the parameter bundle, runs the winning target and starts what it returns.
 * Unlike the library's delegate, which also sends a local broadcast reporting whether each
 * dispatch succeeded, this stub only returns the DeepLinkResult and logs failures.
 */
public class BaseDeepLinkDelegate {
    private static final String TAG = "DeepLinkDelegate";

    private final List<? extends BaseRegistry> registries;
    private final Map<String, String> customArgs;

    public BaseDeepLinkDelegate(List<? extends BaseRegistry> registries) {
        this(registries, Collections.emptyMap());
    }

    public BaseDeepLinkDelegate(List<? extends BaseRegistry> registries, Map<String, String> customArgs) {
        this.registries = new ArrayList<>(registries);
        this.customArgs = customArgs == null ? Collections.emptyMap() : new HashMap<>(customArgs);
    }

    private static final class Match {
        final DeepLinkEntry entry;
        final Map<String, String> parameters;

        Match(DeepLinkEntry entry, Map<String, String> parameters) {
            this.entry = entry;
            this.parameters = parameters;
        }
    }

    private Match match(Uri uri) {
        Match best = null;
        int bestLength = -1;
        for (BaseRegistry registry : registries) {
            for (DeepLinkEntry entry : registry.getEntries()) {
                DeepLinkEntry.CompiledTemplate compiled = entry.compile(customArgs);
                Map<String, String> parameters = entry.match(compiled, uri);
                if (parameters != null && compiled.literalLength > bestLength) {
                    best = new Match(entry, parameters);
                    bestLength = compiled.literalLength;
                }
            }
        }
        return best;
    }

    public DeepLinkEntry findEntry(String uriString) {
        Match match = uriString == null ? null : match(Uri.parse(uriString));
        return match == null ? null : match.entry;
    }

    public boolean supportsUri(String uriString) {
        return findEntry(uriString) != null;
    }

    public DeepLinkResult dispatchFrom(Activity activity) {
        return dispatchFrom(activity, activity.getIntent());
    }

    public DeepLinkResult dispatchFrom(Activity activity, Intent sourceIntent) {
        Uri uri = sourceIntent == null ? null : sourceIntent.getData();
        if (uri == null) {
            return failure(null, "No Uri in given activity's intent.");
        }
        String uriString = uri.toString();
        Match match = match(uri);
        if (match == null) {
            return failure(uriString, "No registered entity to handle deep link: " + uriString);
        }
        Bundle parameters = new Bundle();
        if (sourceIntent.getExtras() != null) {
            parameters.putAll(sourceIntent.getExtras());
        }
        for (Map.Entry<String, String> parameter : match.parameters.entrySet()) {
            parameters.putString(parameter.getKey(), parameter.getValue());
        }
        for (String name : uri.getQueryParameterNames()) {
            parameters.putString(name, uri.getQueryParameter(name));
        }
        parameters.putBoolean(DeepLink.IS_DEEP_LINK, true);
        parameters.putString(DeepLink.URI, uriString);

        Object result;
        try {
            result = match.entry.invoke(activity, parameters, sourceIntent);
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.e(TAG, "Could not deep link to " + match.entry.getTargetClass().getName(), e);
            return failure(uriString, "Could not deep link: " + e);
        }
        if (result instanceof Intent) {
            activity.startActivity((Intent) result);
        } else if (result instanceof TaskStackBuilder) {
            TaskStackBuilder stack = (TaskStackBuilder) result;
            if (stack.getIntentCount() > 0) {
                stack.startActivities();
            }
        }
        return new DeepLinkResult(true, uriString, null, result);
    }

    private static DeepLinkResult failure(String uriString, String error) {
        Log.w(TAG, error);
        return new DeepLinkResult(false, uriString, error, null);
    }
}
