/*
 * Keeps one process-wide map from week number, held as a string key, to FetalDevWeek. Gson parses
 * it from a bundled JSON asset when the instance is first built. Each later getInstance call
 * re-resolves every week's localized strings against the given context, so the text follows that
 * caller's resources.
 */
package com.fenvetix.pregbaby.ui.fetaldev;

import android.content.Context;

import com.fenvetix.pregbaby.util.FileUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

public class FetalDevData {
    private Context mCtxt;

    private HashMap<String, FetalDevWeek> mMap = null;

    private static FetalDevData sInstance;
    private static final String JSON_FILENAME = "fetaldev_data.json";


    private FetalDevData(Context ctxt) {
        mCtxt = ctxt;
        loadData(mCtxt);
    }

    /**
     * The context from the first call is stored in mCtxt for the life of the singleton. Later
     * contexts are used only to refresh the strings.
     */
    public static FetalDevData getInstance(Context ctxt) {
        if (sInstance == null) {
            sInstance = new FetalDevData(ctxt);
        }

        else
        {
            sInstance.updateContents(ctxt);
        }
        return sInstance;
    }

    private void loadData(Context ctxt) {
        if (mMap == null) {
            String contents = FileUtils.getStringContentsOfAssetFile(mCtxt, JSON_FILENAME);

            Type type = new TypeToken<HashMap<String, FetalDevWeek>>() {
            }.getType();
            Gson gson = new Gson();
            mMap = gson.fromJson(contents, type);

            updateContents(ctxt);
        }
    }

    private void updateContents(Context c) {
        for (FetalDevWeek week : mMap.values())
            week.updateStrings(c);
    }

    public FetalDevWeek getForWeek(int pw) {
        // Keys are decimal strings, so week 12 looks up "12". Any week missing from the JSON, such
        // as the -1 default, falls back to week 6's entry.
        FetalDevWeek week = mMap.get(pw + "");
        if (week == null)
            return mMap.get("6");
        else
            return week;
    }

}
