/*
 * Converts playlist items between org.json objects and PlaylistItem instances, one at a time or as
 * whole arrays. parsePlaylistItem reads each field with a default and delegates the nested parts.
 * Captions go to CaptionJsonHelper, sources and IMA DAI settings to MediaJsonHelper, and ad breaks
 * to JsonCodec. It then fills a PlaylistItemBuilder and builds the item from it.
 * playlistItemToJson runs the other way through the matching serializers, plus AdConfigHelper for
 * external metadata. The list methods only loop and delegate, and the class holds no fields.
 */
package com.jwplayer.api.json.helpers;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdConfigHelper;
import unnamed.AudioTrackInfo;
import unnamed.DrmConfig;
import unnamed.ExternalMetadata;
import unnamed.ImaDaiSettings;
import unnamed.JsonCodec;
import unnamed.MediaJsonHelper;
import unnamed.PlaylistItem;
import unnamed.PlaylistItemBuilder;
import unnamed.SideloadTrack;

public class PlaylistItemJsonHelper
{
    //region PARSING
    public PlaylistItemJsonHelper(MediaJsonHelper playlistController, MediaJsonHelper analyticsController,
        CaptionJsonHelper captionHelper, AdConfigHelper adConfigHelper, JsonCodec utils) {
    }

    /**
     * Returns null for null input. An entry that is not an object, or whose parse throws (for
     * example a widevine source without a media id), is printed and dropped. The later entries
     * still load, so each dropped entry shifts the positions after it down by one.
     */
    public final ArrayList parsePlaylist(JSONArray playlist) {
        if (playlist == null) {
            return null;
        }

        ArrayList result = new ArrayList();
        for (int i = 0; i < playlist.length(); ++i) {
            try {
                JSONObject item = playlist.getJSONObject(i);
                PlaylistItem playlistItem = parsePlaylistItem(item);
                result.add(playlistItem);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Missing strings become null, starttime becomes 0 and duration 0, and each absent section
     * (tracks, sources, externalMetadata, ad schedule, imaDaiSettings, httpheaders) stays null on
     * the builder. A JSONException from a get* call on a malformed value, or from the DRM media-id
     * check, is not caught here and reaches the caller.
     */
    public final PlaylistItem parsePlaylistItem(JSONObject item) throws JSONException
    {
        // basic properties
        String title = item.optString("title", null);
        String description = item.optString("description", null);
        String file = item.optString("file", null);
        String image = item.optString("image", null);
        String mediaId = item.optString("mediaid", null);
        String feedId = item.optString("feedid", null);
        String recommendations = item.optString("recommendations", null);
        // userInfo is kept as the raw JSONObject, null when absent or not an object, and is
        // written back unchanged under the same key.
        JSONObject userInfo = item.optJSONObject("userInfo");
        ArrayList<SideloadTrack> captions = null;

        double startOffset = item.optDouble("starttime", 0);
        int duration = item.optInt("duration", 0);

        // Captions
        if (item.has("tracks")) {
            // tracks must be an array, or getJSONArray throws and the whole item fails; bad
            // entries inside the array are skipped by parseCaptions instead.
            captions = CaptionJsonHelper.parseCaptions(item.getJSONArray("tracks"));
        }

        ArrayList<AudioTrackInfo> sources = null;
        DrmConfig drmConfig = null;

        // Sources
        if (item.has("sources")) {
            JSONArray jsonSources = item.getJSONArray("sources");

            // The last widevine drm source supplies the drm config and the file
            for (int index = 0; index < jsonSources.length(); index++) {
                JSONObject source = jsonSources.getJSONObject(index);
                if (source.has("drm")) {
                    JSONObject drm = source.getJSONObject("drm");
                    if (drm.has("widevine")) {
                        // A widevine source needs a non-empty mediaid. Otherwise the whole item is
                        // rejected with a JSONException, which parsePlaylist catches so that only
                        // this item is skipped.
                        if (mediaId == null || mediaId.isEmpty()) {
                            throw new JSONException(
                                "Media ID must not be null or empty when loading DRM content from JWPlayer Delivery API"
                            );
                        }

                        JSONObject json = drm.getJSONObject("widevine");
                        // optString with no default gives an empty string for a missing key, so
                        // url becomes "" rather than null, while an empty or missing keySetId is
                        // stored as null. The key set id is kept as the UTF-8 bytes of the string,
                        // and playlistItemToJson decodes it back the same way.
                        String url = json.optString("url");
                        String keySetIdString = json.optString("keySetId");
                        byte[] keySetId = (!keySetIdString.isEmpty())
                            ? keySetIdString.getBytes(StandardCharsets.UTF_8)
                            : null;

                        drmConfig = new DrmConfig();
                        drmConfig.url = url;
                        drmConfig.keySetId = keySetId;

                        // This replaces the top-level file read earlier. For example, file "a"
                        // with sources [plain, widevine with file "b"] ends with file "b".
                        file = source.getString("file");
                    }
                }
            }

            // Every source, with or without DRM, is then converted by MediaJsonHelper.parseSource
            // in array order; the loop above only picks out the DRM config and the file.
            sources = new ArrayList();
            for (int i = 0; i < jsonSources.length(); ++i) {
                JSONObject source = jsonSources.getJSONObject(i);
                AudioTrackInfo playlistSource = MediaJsonHelper.parseSource(source);
                sources.add(playlistSource);
            }
        }

        // External Metadata
        ArrayList<ExternalMetadata> externalMetadata = null;
        if (item.has("externalMetadata")) {
            JSONArray jsonExternalMetadataArray = item.getJSONArray("externalMetadata");
            if (jsonExternalMetadataArray != null) {
                externalMetadata = new ArrayList<>();
                for (int i = 0; i < jsonExternalMetadataArray.length(); ++i) {
                    JSONObject externalMetadataJSON = jsonExternalMetadataArray.getJSONObject(i);
                    ExternalMetadata metadata = null;
                    if (externalMetadataJSON != null) {
                        // id and startTime are required, since getInt and getDouble throw when
                        // they are absent. endTime uses optDouble, which yields NaN when the key
                        // is missing or not a number.
                        int id = externalMetadataJSON.getInt("id");
                        double startTime = externalMetadataJSON.getDouble("startTime");
                        double endTime = externalMetadataJSON.optDouble("endTime");
                        metadata = new ExternalMetadata(id, startTime, endTime);
                    }
                    externalMetadata.add(metadata);
                }
            }
        }

        // Ad Schedule
        ArrayList adSchedule = null;
        String scheduleUrl = null;
        if (item.has("adschedule") || item.has("schedule")) {
            adSchedule = new ArrayList<>();

            // Either key may hold an array of breaks or an object of named rules. optJSONArray and
            // optJSONObject return null for the other shape, and adschedule wins over schedule for
            // each shape. If one key holds an array and the other an object, both are read, with
            // the breaks added before the rules.
            JSONArray adBreaks = item.optJSONArray("adschedule");
            adBreaks = adBreaks == null ? item.optJSONArray("schedule") : adBreaks;

            JSONObject adRules = item.optJSONObject("adschedule");
            adRules = adRules == null ? item.optJSONObject("schedule") : adRules;

            if (adBreaks != null) {
                for (int i = 0; i < adBreaks.length(); ++i) {
                    JSONObject adBreak = adBreaks.getJSONObject(i);

                    // Each break object is turned into one schedule entry by
                    // JsonCodec.parseSchedule, keeping array order.
                    adSchedule.add(JsonCodec.parseSchedule(adBreak));
                }
            }

            if (adRules != null) {
                // Rules are added in the order JSONObject.keys() yields, which is not guaranteed
                // to match the text. Each rule value must be an object, or getJSONObject throws.
                Iterator<String> iter = adRules.keys();
                while (iter.hasNext()) {
                    String key = iter.next();
                    JSONObject adRule = adRules.getJSONObject(key);

                    adSchedule.add(JsonCodec.parseSchedule(adRule));
                }
            }

            // Without a rule object or a break array, the value is kept as a schedule URL.
            if (adRules == null && adBreaks == null) {
                // schedule is tried only when adschedule yields null. adSchedule stays an empty,
                // non-null list next to the URL.
                scheduleUrl = item.optString("adschedule", null);
                if (scheduleUrl == null) {
                    scheduleUrl = item.optString("schedule");
                }
            }
        }

        // IMA DAI Settings
        ImaDaiSettings imaDaiSettings = null;
        if (item.has("imaDaiSettings")) {
            JSONObject imaDaiSettingsJson = item.getJSONObject("imaDaiSettings");
            // The object is parsed by MediaJsonHelper.parseImaDaiSettings and written back by its
            // counterpart imaDaiSettingsToJson.
            imaDaiSettings = MediaJsonHelper.parseImaDaiSettings(imaDaiSettingsJson);
        }

        // HTTP Headers
        HashMap<String, String> headers = null;
        if (item.has("httpheaders")) {
            // Headers are copied key by key into a new map; an empty httpheaders object gives an
            // empty map rather than null.
            headers = new HashMap<>();
            JSONObject jsonHeaders = item.getJSONObject("httpheaders");

            Iterator<String> iter = jsonHeaders.keys();

            while (iter.hasNext()) {
                String key = iter.next();
                String value = jsonHeaders.getString(key);
                headers.put(key, value);
            }
        }

        PlaylistItemBuilder builder = new PlaylistItemBuilder();
        builder.title = title;
        builder.description = description;
        builder.file = file;
        builder.image = image;
        builder.mediaId = mediaId;
        builder.feedId = feedId;
        builder.sources = sources;
        builder.captions = captions;
        builder.adSchedule = adSchedule;
        builder.scheduleUrl = scheduleUrl;
        builder.httpHeaders = headers;
        builder.recommendations = recommendations;
        builder.imaDaiSettings = imaDaiSettings;
        // Several JSON names differ from the builder names (mediaid, feedid, starttime, tracks,
        // httpheaders), and playlistItemToJson writes the same JSON names back.
        builder.startTime = startOffset;
        builder.externalMetadata = externalMetadata;
        builder.duration = duration;
        builder.drmConfig = drmConfig;
        builder.userInfo = userInfo;

        return new PlaylistItem(builder);
    }
    //endregion

    //region WRITING
    public final JSONObject playlistItemToJson(PlaylistItem item)
    {
        // A null item yields an empty object rather than null, so playlistToJson still emits one
        // entry per list element. putOpt omits keys whose value is null, so fields the item lacks
        // are left out instead of being written as JSON null.
        JSONObject playlistItemJSON = new JSONObject();
        if (item != null) {
            try {
                List<ExternalMetadata> schedule = item.externalMetadata;
                Map<String, String> customParams = item.httpHeaders;
                String urlString = item.file;
                DrmConfig config = item.drmConfig;

                playlistItemJSON.putOpt("title", item.title);
                playlistItemJSON.putOpt("description", item.description);
                playlistItemJSON.putOpt("file", urlString);
                playlistItemJSON.putOpt("image", item.image);
                playlistItemJSON.putOpt("mediaid", item.mediaId);
                playlistItemJSON.putOpt("feedid", item.feedId);
                playlistItemJSON.putOpt("starttime", item.startTime);
                playlistItemJSON.putOpt("duration", item.duration);
                playlistItemJSON.putOpt("recommendations", item.recommendations);
                playlistItemJSON.putOpt("userInfo", item.userInfo);

                // With a DRM config, a one-source array is built in the shape parsePlaylistItem
                // reads, {file, drm: {widevine: {url, keySetId}}}, using the top-level file, which
                // parsing took from the widevine source.
                if (config != null) {
                    JSONArray sources = new JSONArray();
                    JSONObject source = new JSONObject();
                    JSONObject drm = new JSONObject();
                    JSONObject widevine = new JSONObject();

                    widevine.put("url", config.url);
                    // keySetId is written only when non-empty, matching parsing, which turns an
                    // empty string into null; the bytes are decoded as UTF-8, the same charset
                    // used to encode them.
                    if (config.keySetId != null && config.keySetId.length != 0) {
                        String keySetId = new String(config.keySetId, StandardCharsets.UTF_8);
                        widevine.put("keySetId", keySetId);
                    }

                    drm.put("widevine", widevine);
                    source.put("drm", drm);
                    source.put("file", urlString);

                    sources.put(source);

                    playlistItemJSON.putOpt("sources", sources);
                }

                List<AudioTrackInfo> existingSources = item.sources;
                if (existingSources != null) {
                    JSONArray sources = new JSONArray();

                    for (AudioTrackInfo source : existingSources) {
                        // Each source is serialized by MediaJsonHelper.sourceToJson, the
                        // counterpart of parseSource, in list order.
                        sources.put(MediaJsonHelper.sourceToJson(source));
                    }

                    playlistItemJSON.putOpt("sources", sources);
                }

                List<SideloadTrack> captions = item.captions;
                if (captions != null) {
                    playlistItemJSON.putOpt("tracks", CaptionJsonHelper.toJsonArray(captions));
                }

                List adSchedule = item.adSchedule;
                if (adSchedule != null) {
                    // Breaks and rules are written as one value under adschedule by
                    // JsonCodec.scheduleToJson; the schedule key that the parser also accepts is
                    // not written anywhere here.
                    playlistItemJSON.putOpt("adschedule", JsonCodec.scheduleToJson(adSchedule));
                }

                String scheduleUrl = item.scheduleUrl;
                if (scheduleUrl != null) {
                    playlistItemJSON.putOpt("adschedule", scheduleUrl);
                }

                if (customParams != null) {
                    // new JSONObject(map) copies the header map into a JSON object.
                    playlistItemJSON.put("httpheaders", new JSONObject(customParams));
                }

                playlistItemJSON.put("useswidevine", false);

                ImaDaiSettings imaDaiSettings = item.imaDaiSettings;
                if (imaDaiSettings != null) {
                    JSONObject imaDaiSettingsObject = MediaJsonHelper.imaDaiSettingsToJson(imaDaiSettings);
                    playlistItemJSON.putOpt("imaDaiSettings", imaDaiSettingsObject);
                }

                // An empty external metadata list is left out entirely, whereas captions, sources
                // and the ad schedule are written even when empty.
                if (schedule != null && schedule.size() > 0) {
                    JSONArray externalMetadata = new JSONArray();
                    for (ExternalMetadata metadata : schedule) {
                        // Each entry is converted by AdConfigHelper.toJsonObject.
                        JSONObject metadataJSON = AdConfigHelper.toJsonObject(metadata);
                        externalMetadata.put(metadataJSON);
                    }
                    playlistItemJSON.putOpt("externalMetadata", externalMetadata);
                }

            } catch (JSONException e) {
                // A JSONException stops writing at that step, and the partly filled object is
                // still returned.
                e.printStackTrace();
            }
        }

        return playlistItemJSON;
    }

    /**
     * Returns null for a null list; otherwise it returns one object per item, in order, and a null
     * item becomes an empty object.
     */
    public final JSONArray playlistToJson(List<PlaylistItem> playlist)
    {
        if (playlist == null) {
            return null;
        }

        JSONArray array = new JSONArray();

        for (PlaylistItem item : playlist) {
            JSONObject itemJSON = playlistItemToJson(item);
            array.put(itemJSON);
        }

        return array;
    }
    //endregion
}
