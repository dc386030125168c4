/*
 * Loads week-by-week fetal development data from a bundled JSON asset into a map keyed by week,
 * and serves it to callers. The file is parsed only once. Each hotspot caption, which is stored in
 * the JSON as a string resource name, is then replaced with the resolved resource text.
 * getInstance builds a single shared reader on first use and keeps the Context from that first
 * call.
 */
package com.fenvetix.pregbaby.ui.fetaldev;

import android.content.Context;

import com.fenvetix.pregbaby.ui.fetaldev.model.FetalDevHotspot;
import com.fenvetix.pregbaby.ui.fetaldev.model.FetalDevModel;
import com.fenvetix.pregbaby.util.FileUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FetalDevJsonReader {

    /**
     * Keys are week numbers as decimal strings, such as "12". The map stays in memory for the life
     * of the process.
     */
    private HashMap<String, FetalDevModel> models = null;
    private Context context;

    private static FetalDevJsonReader instance = null;

    private FetalDevJsonReader(Context context) {
        this.context = context;
        loadModels(context);
    }

    /**
     * Read in file once, note: reads it in to memory!!!
     */
    private void loadModels(Context context) {
        // The guard and the singleton together mean caption names are resolved only once. Running
        // the loop again would look up already-resolved text as a resource name.
        if (models == null) {

            String jsonFileContents = FileUtils.getStringContentsOfAssetFile(this.context, "fetaldev_data.json");
            Gson gson = new Gson();
            Type type = new TypeToken<HashMap<String, FetalDevModel>>() {
            }.getType();

            models = gson.fromJson(jsonFileContents, type);

            Iterator<Map.Entry<String, FetalDevModel>> iterator = models.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry<String, FetalDevModel> pair = iterator.next();
                FetalDevModel model = pair.getValue();

                for (FetalDevHotspot hotspot : model.getBaby().getHotspots()) {
                    // Each caption is looked up as a "string" resource name within a fixed
                    // package, and the caption is overwritten with the localized text.
                    hotspot.setCaptionText(
                            context.getString(
                                    context.getResources().getIdentifier(hotspot.getCaptionText(), "string", "com.fenvetix.pregnancytracker")));
                }

                for (FetalDevHotspot hotspot : model.getBody().getHotspots()) {
                    hotspot.setCaptionText(context.getString(
                            context.getResources().getIdentifier(hotspot.getCaptionText(), "string", "com.fenvetix.pregnancytracker")));
                }

            }
        }
    }

    public static FetalDevJsonReader getInstance(Context context) {

        // Lazily creates the reader. Later calls return it unchanged and ignore their context
        // argument.
        if (instance == null) {
            instance = new FetalDevJsonReader(context);
        }

        return instance;
    }

    public FetalDevModel getForWeek(int week) {
        // The week is converted to its string key, so week 7 looks up "7". Returns null when that
        // week has no entry.
        return models.get("" + week);
    }
}
