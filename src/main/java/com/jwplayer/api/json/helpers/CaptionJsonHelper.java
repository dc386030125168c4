/*
 * Converts caption track entries between org.json values and SideloadTrack objects, in both
 * directions. The array methods loop over their input and hand each element to the single-item
 * methods, so parseCaptions relies on parseCaption and toJsonArray relies on captionToJson.
 * Parsing fills the fields of a SideloadTrackBuilder and passes the builder to the SideloadTrack
 * constructor.
 */
package com.jwplayer.api.json.helpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MediaTextTrackType;
import unnamed.SideloadTrack;
import unnamed.SideloadTrackBuilder;

public class CaptionJsonHelper
{
    /**
     * Returns null for a null array and an empty list for an empty one. An element that is not an
     * object, or that parseCaption rejects, is printed and skipped, so the result can be shorter
     * than the input; the entries that did parse keep their order.
     */
    public static ArrayList parseCaptions(JSONArray captions)
    {
        if(captions == null) {
            return null;
        }

        ArrayList result = new ArrayList();
        for (int c = 0; c < captions.length(); ++c) {
            try {
                JSONObject captionJSON = captions.getJSONObject(c);
                SideloadTrack caption = parseCaption(captionJSON);
                result.add(caption);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Returns null for null input; otherwise it returns one JSON object per track, in list order,
     * each built by captionToJson.
     */
    public static JSONArray toJsonArray(List<SideloadTrack> captions)
    {
        if (captions == null) {
            return null;
        }

        JSONArray result = new JSONArray();

        for (SideloadTrack caption : captions) {
            result.put(captionToJson(caption));
        }

        return result;
    }

    public static SideloadTrack parseCaption(JSONObject captionJSON) throws JSONException
    {
        // the id is used as the file, falling back to the file itself
        String id = captionJSON.optString("id", null);
        String file = id != null ? id : captionJSON.optString("file", null);

        // kind is optional and only set when it names a known track type
        MediaTextTrackType kind = null;
        boolean hasKind = captionJSON.has("kind");
        if (hasKind) {
            // The value is upper-cased with a fixed locale so that a lower-case kind can match an
            // upper-case enum constant name. A value that matches no constant leaves kind null, so
            // valueOf is never reached with an unknown name.
            String kindJSONString = captionJSON.getString("kind").toUpperCase(Locale.US);
            for (MediaTextTrackType option : MediaTextTrackType.values()) {
                if (option.name().equals(kindJSONString)) {
                    kind = MediaTextTrackType.valueOf(kindJSONString);
                }
            }
        }

        // settings label and default (optional)
        String label = captionJSON.optString("label", null);
        // Missing or non-boolean flags default to false.
        boolean isDefault = captionJSON.optBoolean("default", false);
        boolean includedInManifest = captionJSON.optBoolean("includedInManifest", false);

        SideloadTrackBuilder captionBuilder = new SideloadTrackBuilder();
        captionBuilder.file = file;
        captionBuilder.kind = kind;
        captionBuilder.label = label;
        captionBuilder.isDefault = isDefault;
        captionBuilder.includedInManifest = includedInManifest;

        return new SideloadTrack(captionBuilder);
    }

    public static JSONObject captionToJson(SideloadTrack caption)
    {
        JSONObject result = new JSONObject();

        try {
            // putOpt leaves out any key whose value is null, so a track without a file or label
            // yields an object without those keys.
            result.putOpt("file", caption.file);
            // The kind is written lower-cased, which is the inverse of the upper-casing done in
            // parseCaption.
            result.putOpt("kind", caption.getKind().toString().toLowerCase(Locale.US));
            result.putOpt("label", caption.label);
            result.putOpt("default", caption.isDefault != null ? caption.isDefault : false);
            result.putOpt("includedInManifest",
                caption.includedInManifest != null ? caption.includedInManifest : false);
        } catch (JSONException e) {
            // A JSONException here is only printed, and the object built up to that step is still
            // returned.
            e.printStackTrace();
        }

        return result;
    }
}
