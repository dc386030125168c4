/*
 * Loads per-week fetal development data from a JSON asset and turns one week's entry into a
 * FetalDevWeek with its hotspots. getForWeek gets a ResUtils for the app package and passes it to
 * parseWeekFromJson, which reads the JSON through getData. After the first successful parse, every
 * call reuses mJsonData, so the asset is not read again. One shared instance keeps the context
 * from the first getInstance call.
 */
package com.fenvetix.pregnancytracker.app.model;

import android.content.Context;

import com.fenvetix.app.utils.FileUtils;
import com.fenvetix.app.utils.ResUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FetalDevData {
    private static final String JSON_FILENAME = "fetaldev_data.json";
    
    private Context mCtxt;
    private static FetalDevData instance;
    static Map<String, FetalDevWeek> mFetalDevMap; // week ==> data
    JSONObject mJsonData;
    
    private FetalDevData(Context ctxt) {
        mCtxt = ctxt;
    }
    
    /**
     * Later calls ignore their context argument and return the instance built with the first one.
     */
    public static FetalDevData getInstance(Context ctxt) {
        if (instance == null) {
            instance = new FetalDevData(ctxt);
        }
        return instance;
    }
    
    private JSONObject getData() {
        JSONObject result = null;
        
        // Returns the cached object when present; a JSONException leaves mJsonData null and yields
        // null, so the next call reads and parses the asset again.
        if (mJsonData != null) {
            result = mJsonData;
        } else {
            String strContents = FileUtils.getStringContentsOfAssetFile(mCtxt, JSON_FILENAME);
            if (strContents != null) {
                try {
                    mJsonData = new JSONObject(strContents);
                    result = mJsonData;
                } catch (JSONException e) {
                    // eating this.
                }
            }
        }
        
        return result;
    }
    
    private FetalDevWeek parseWeekFromJson(int week, ResUtils resUtils) {

        // Look for the week's records in our JSONObject
        String dataKey = FetalDevWeek.getWeekKey(week);
        // For week 12 the key is fetaldev_wk_12, and the same key names the week's whole-body
        // drawable below.
        JSONArray mJsonHotspots = getData().optJSONArray(dataKey);
        
        // Parse hotspots data
        List<FetalDevHotspot> hotspots = new LinkedList<FetalDevHotspot>();
        // index records each hotspot's position in the JSON array, starting at 0.
        int index = 0;
        for (int i = 0; i < mJsonHotspots.length(); i++) {
            JSONObject jsonHotspot = mJsonHotspots.optJSONObject(i);
            double x = jsonHotspot.optDouble("x");
            double y = jsonHotspot.optDouble("y");
            // The res value names both the detail drawable and the caption string; the title
            // string uses the same name with _title appended.
            int drawableId = resUtils.drawableIdFromString(jsonHotspot.optString("res"));
            int stringId = resUtils.stringIdFromString(jsonHotspot.optString("res"));
            int titleId = resUtils.stringIdFromString(jsonHotspot.optString("res")+"_title");
            hotspots.add(new FetalDevHotspot(x, y, index++, drawableId, stringId, titleId));
        }
        
        // Create the return object
        FetalDevWeek result = new FetalDevWeek(
                week, resUtils.drawableIdFromString(dataKey), hotspots);
        return result;
    }
    
    public FetalDevWeek getForWeek(int week) {
        return parseWeekFromJson(week, ResUtils.getInstance(mCtxt, mCtxt.getPackageName()));
    }
}
