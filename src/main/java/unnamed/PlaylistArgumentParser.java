/*
 * Turns a player event type and its JSON payload into an event object. Kind 0 handles playlist
 * events and any other kind handles related-content events. Playlist items are parsed through the
 * item JSON helper, which must be assigned to helper before parse runs. An event type with no
 * branch makes parse return null.
 */
package unnamed;

import com.jwplayer.api.json.helpers.PlaylistItemJsonHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PlaylistArgumentParser extends ArgumentBase
{
    public final int kind;
    /**
     * Not set by the constructor. parse dereferences it in the PLAYLIST, PLAYLIST_ITEM, OPEN and
     * PLAY branches.
     */
    public PlaylistItemJsonHelper helper;
    
    public PlaylistArgumentParser(final int kind) {
        super();
        this.kind = kind;
    }
    
    @Override
    public final ArgumentBase parse(final Enum enum1, final JSONObject jsonObject) throws JSONException {
        ArgumentBase argumentBase = null;
        switch (this.kind) {
            case 0: {
                final PlaylistItemJsonHelper helper = this.helper;
                final PlaylistEventType eventType = (PlaylistEventType)enum1;
                switch (eventType) {
                    case PLAYLIST: {
                        // Requires a playlist array; getJSONArray throws JSONException when it is
                        // missing.
                        final ArrayList list = helper.a(jsonObject.getJSONArray("playlist"));
                        argumentBase = new PlaylistLoadedEvent(this.source, list);
                        break;
                    }
                    case PLAYLIST_ITEM: {
                        // Both index and item are required, and either one missing raises
                        // JSONException.
                        final int index = jsonObject.getInt("index");
                        final PlaylistEntry entry = helper.b(jsonObject.getJSONObject("item"));
                        argumentBase = new PlaylistItemChangedEvent(this.source, index, entry);
                        break;
                    }
                    case PLAYLIST_COMPLETE:
                        argumentBase = new PlaylistFinishedEvent(this.source);
                        break;
                    // Other playlist event types leave argumentBase null, which parse then
                    // returns.
                    default:
                        break;
                }
                return argumentBase;
            }
            default: {
                final PlaylistItemJsonHelper helper = this.helper;
                final RelatedEventType eventType = (RelatedEventType)enum1;
                switch (eventType) {
                    case OPEN: {
                        final JSONArray array = new JSONArray();
                        // A missing items key falls back to an empty array instead of throwing.
                        helper.a(jsonObject.has("items") ? jsonObject.getJSONArray("items") : array);
                        jsonObject.optString("method", "");
                        jsonObject.optString("relatedFile", "");
                        argumentBase = new RelatedOpenedEvent(this.source);
                        break;
                    }
                    case CLOSE: {
                        jsonObject.optString("method", "");
                        argumentBase = new RelatedClosedEvent(this.source);
                        break;
                    }
                    case PLAY: {
                        // PLAY still requires an item object. A missing item throws JSONException
                        // before the event is built.
                        helper.b(jsonObject.getJSONObject("item"));
                        jsonObject.optBoolean("auto", true);
                        jsonObject.optInt("position", 0);
                        argumentBase = new RelatedPlayedEvent(this.source);
                        break;
                    }
                    default:
                        break;
                }
                return argumentBase;
            }
        }
    }
}
