package unnamed;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads and writes the media parts of the player's playlist JSON: a playlist item's source (its
 * "sources" entries: file, label, default flag and type) and its IMA DAI stream settings. Writing
 * uses the keys that reading takes.
 */
public final class MediaJsonHelper {

    /** The helper keeps no state; its methods are static, and playlist helpers take an instance. */
    public MediaJsonHelper() {
    }

    /** One "sources" entry; "file" is required, the rest optional. */
    public static AudioTrackInfo parseSource(JSONObject json) throws JSONException {
        AudioTrackInfo source = new AudioTrackInfo();
        source.file = json.getString("file");
        source.label = json.optString("label", null);
        source.isDefault = json.optBoolean("default", false);
        source.type = json.optString("type", null);
        return source;
    }

    public static JSONObject sourceToJson(AudioTrackInfo source) {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("file", source.file);
            json.putOpt("label", source.label);
            json.put("default", source.isDefault);
            json.putOpt("type", source.type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * A live stream when "assetKey" is present, else a video-on-demand stream; an unknown or missing
     * "streamType" reads as HLS.
     */
    public static ImaDaiSettings parseImaDaiSettings(JSONObject json) throws JSONException {
        ImaDaiSettings.StreamType streamType = ImaDaiSettings.StreamType.HLS;
        String type = json.optString("streamType", null);
        if (type != null && type.toUpperCase(Locale.US).equals("DASH")) {
            streamType = ImaDaiSettings.StreamType.DASH;
        }
        String apiKey = json.optString("apiKey", null);
        String assetKey = json.optString("assetKey", null);
        if (assetKey != null) {
            return new ImaDaiSettings(assetKey, streamType, apiKey);
        }
        return new ImaDaiSettings(json.getString("videoId"), json.getString("cmsId"), streamType, apiKey);
    }

    public static JSONObject imaDaiSettingsToJson(ImaDaiSettings settings) {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("videoId", settings.videoId);
            json.putOpt("cmsId", settings.cmsId);
            json.putOpt("assetKey", settings.assetKey);
            json.put("streamType", settings.streamType.name().toLowerCase(Locale.US));
            json.putOpt("apiKey", settings.apiKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
