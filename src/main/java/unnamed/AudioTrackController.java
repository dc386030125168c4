/*
 * Keeps the player's quality levels and audio tracks as menus and reports changes to a listener as
 * named events tagged with the player id. onAudioTracksChanged rebuilds the audio menu from the
 * player's formats. It marks the entry that matches the current audio format, leaves out excluded
 * codecs and sends an "audioTracks" event. setCurrentTrack applies a menu choice on the
 * PlayerHolder for quality (type 0), audio (type 1) or captions (type 2). selectedIndices holds
 * the chosen quality track index in slot 0 and the chosen audio menu position in slot 1.
 */
package unnamed;

import android.os.Handler;

import com.fenvetix.pregnancytracker.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Objects;

import org.json.JSONArray;

public final class AudioTrackController {
    // Codecs whose audio tracks are not offered to the listener
    public static final CodecSet EXCLUDED_CODECS;

    static {
        CodecSet codecSet = new CodecSet();
        EXCLUDED_CODECS = codecSet;
        codecSet.add("opus");
    }

    public AudioTrackController(PlaybackResult playbackResult, ListenerHolder listenerHolder, String str, CaptionsState captionsState, ProfileEditTracker profileEditTracker, Handler handler) {
        this.captions = captionsState;
        this.player = playbackResult;
        this.listenerHolder = listenerHolder;
        this.playerId = str;
        // Both labels are read once, through the context held by profileEditTracker.
        this.autoLabel = profileEditTracker.context.getString(R.string.jwplayer_auto);
        this.unknownAudioTrackLabel = profileEditTracker.context.getString(R.string.jwplayer_unknown_audiotrack);
        this.handler = handler;
    }

    public boolean initialized = false;
    public final LinkedList qualityLevels = new LinkedList<>();
    public final LinkedList audioTracks = new LinkedList<>();
    /**
     * Slot 0 is quality and slot 1 is audio; -1 means nothing has been chosen yet.
     */
    public final int[] selectedIndices = {-1, -1};
    public final MediaNavigationHelper eventMapper = new MediaNavigationHelper();
    public final MixedTypeAdapter trackMapper = new MixedTypeAdapter(9);
    /**
     * onAudioTracksChanged posts a delayed retry only while this count is below 2.
     */
    public int audioRetryCount = 0;
    public final CaptionsState captions;
    public PlaybackResult player;
    public final ListenerHolder listenerHolder;
    public final String playerId;
    public final String autoLabel;
    public final String unknownAudioTrackLabel;
    public final Handler handler;

    /**
     * Matches on width, height and bitrate. The format's bitrate is its average bitrate when that
     * is positive, and its peak bitrate otherwise. For example, a format with average 0 and peak
     * 800000 matches a level of the same size with bitrate 800000. The first match wins, and null
     * is returned when nothing matches.
     */
    public final QualityLevel findQualityLevel(FormatWrapper formatWrapper) {
        Iterator<QualityLevel> it = this.qualityLevels.iterator();
        while (it.hasNext()) {
            QualityLevel wt = it.next();
            if (wt.width == formatWrapper.width && wt.height == formatWrapper.height && wt.bitrate == (formatWrapper.averageBitrate > 0 ? formatWrapper.averageBitrate : formatWrapper.peakBitrate)) {
                return wt;
            }
        }
        return null;
    }

    public final void setCurrentTrack(int i, int menuIdx) {
        int i3 = 0;
        // An out-of-range quality index does nothing here, because the later branches need type 1
        // or 2.
        if (i == 0 && qualityLevels.size() > menuIdx) {
            int i4 = ((QualityLevel) qualityLevels.get(menuIdx)).trackIndex;
            PlaybackResult player = this.player;
            ((PlayerHolder) player).selectTrack(0, i4);
            this.selectedIndices[0] = i4;
            this.eventMapper.getClass();
            // The qualityChanged event carries the whole rendition list as JSON plus the chosen
            // menu index.
            JSONArray f = RenditionJson.renditionsToJsonArray(this.qualityLevels);
            ListenerHolder listenerHolder = this.listenerHolder;
            String str = this.playerId;
            listenerHolder.sendEvent("qualityChanged", str, f, menuIdx);
            // A manual visualQuality event with reason API is sent only when the level's track
            // index is not -1.
            if (i4 != -1) {
                sendVisualQualityEvent(false, (QualityLevel) qualityLevels.get(menuIdx), QualityChangeReason.API.name());
            }
        } else if (i == 1) {
            // Menu positions can differ from player format positions because excluded codecs are
            // left out of the menu. So the format is found by language and by MIME type with
            // "audio/" removed. For example, a menu track with language "en" and format
            // "mp4a-latm" matches a format with language "en" and type "audio/mp4a-latm".
            ArrayList fwVar = ((PlayerHolder) this.player).getFormats(1);
            AudioTrack bVar2 = (AudioTrack) this.audioTracks.get(menuIdx);
            while (true) {
                if (i3 >= fwVar.size()) {
                    // No matching format: fall back to the menu index
                    i3 = menuIdx;
                    break;
                }
                FormatWrapper fwVar2 = (FormatWrapper) fwVar.get(i3);
                if (Objects.equals(bVar2.language, fwVar2.language) && Objects.equals(bVar2.format, fwVar2.sampleMimeType.replace("audio/", ""))) {
                    break;
                }
                i3++;
            }
            ((PlayerHolder) this.player).selectTrack(1, i3);
            // Slot 1 stores the menu position, not the format index, the same value that
            // onAudioTracksChanged reports.
            this.selectedIndices[1] = menuIdx;
        } else if (i == 2) {
            CaptionsState scVar = this.captions;
            ArrayList list = (ArrayList) scVar.tracks;
            PlaybackResult captionPlayer = (PlaybackResult) scVar.player;
            // An index outside the caption track list is ignored. Index 0 turns captions off, sets
            // the label to the "off" string and selects track -1.
            if (menuIdx >= 0 && menuIdx < list.size()) {
                scVar.pendingCount = menuIdx;
                if (menuIdx == 0) {
                    PlayerHolder holder = (PlayerHolder) captionPlayer;
                    holder.captionsEnabled = false;
                    scVar.pendingEvents = ((ProfileEditTracker) scVar.contextHolder).context.getString(R.string.jwplayer_off);
                    holder.selectTrack(2, -1);
                } else {
                    // For other indices, the player track index is found by binary search on the
                    // sorted keys of trackMap. A missing key, or an entry holding the DELETED
                    // marker, leaves -1.
                    ItemList itemList = (ItemList) scVar.trackMap;
                    Object selected = -1;
                    int[] keys = itemList.keys;
                    int index = ContainerHelpers.binarySearch(itemList.size, menuIdx, keys);
                    if (index >= 0) {
                        Object value = itemList.values[index];
                        if (value != DispatcherSource.DELETED) {
                            selected = value;
                        }
                    }
                    scVar.selectedTrack = (Integer) selected;
                    scVar.pendingEvents = ((SideloadTrack) list.get(menuIdx)).label;
                    int selectedTrack = scVar.selectedTrack;
                    PlayerHolder holder = (PlayerHolder) captionPlayer;
                    holder.selectTrack(2, selectedTrack);
                    holder.captionsEnabled = true;
                }
                // pendingCount was just set to menuIdx, so listeners get the chosen caption index.
                scVar.notifyCaptionsChanged(scVar.pendingCount);
            }
        }
    }

    public final void onAudioTracksChanged(ArrayList list) {
        // n is the position of the format that equals the current audio format in all eight
        // compared properties. It stays 0 when nothing matches or no format is known yet.
        int n = 0;
        FormatWrapper v = ((PlayerHolder) player).player.getAudioFormat();
        if (v != null) {
            for (int i = 0; i < list.size(); i++) {
                FormatWrapper fwVar2 = (FormatWrapper) list.get(i);
                if (fwVar2.averageBitrate == v.averageBitrate && fwVar2.peakBitrate == v.peakBitrate && fwVar2.channelCount == v.channelCount && Objects.equals(fwVar2.id, v.id) && Objects.equals(fwVar2.label, v.label) && Objects.equals(fwVar2.codecs, v.codecs) && Objects.equals(fwVar2.sampleMimeType, v.sampleMimeType) && Objects.equals(fwVar2.language, v.language)) {
                    n = i;
                    break;
                }
            }
        }
        // Try again shortly while the player has not reported its audio format yet
        if (((PlayerHolder) player).player.getAudioFormat() == null && this.audioRetryCount < 2) {
            // The retry passes the same list again after 200 ms. Returning here leaves the menu
            // and selection unchanged until the retry runs.
            DispatchRunnable5 dispatchRunnable5 = new DispatchRunnable5(7, this, list);
            this.handler.postDelayed(dispatchRunnable5, 200L);
            return;
        }
        PlaybackResult player = this.player;
        ((PlayerHolder) player).audioTrackIndex = n;
        this.selectedIndices[1] = 0;
        this.audioTracks.clear();
        for (int i = 0; i < list.size(); i++) {
            FormatWrapper fwVar3 = (FormatWrapper) list.get(i);
            String str = fwVar3.label;
            // Label fallback order: the format's label, then the display name of its language (or
            // the unknown label), then its id, then the unknown label.
            if (str == null) {
                String str2 = fwVar3.language;
                if (str2 == null) {
                    str = fwVar3.id;
                    if (str == null) {
                        str = this.unknownAudioTrackLabel;
                    }
                } else {
                    str = CommonUtils.getDisplayLanguageOr(str2, this.unknownAudioTrackLabel);
                }
            }
            AudioTrack bVar = new AudioTrack(str, fwVar3.language, fwVar3.sampleMimeType.replace("audio/", ""), i == n, true);
            // Because excluded formats are skipped, the selected slot is set to the menu size just
            // before adding. For example, with formats [opus, aac selected], the menu holds one
            // entry and selectedIndices[1] becomes 0.
            if (!EXCLUDED_CODECS.contains(fwVar3.codecs)) {
                if (i == n) {
                    this.selectedIndices[1] = this.audioTracks.size();
                }
                this.audioTracks.add(bVar);
            }
        }
        this.trackMapper.getClass();
        JSONArray jSONArray = new JSONArray();
        Iterator it = this.audioTracks.iterator();
        while (it.hasNext()) {
            jSONArray.put(MixedTypeAdapter.audioTrackToJson((AudioTrack) it.next()));
        }
        int[] iArr = this.selectedIndices;
        // The event carries the menu as a JSON array and the selected menu position.
        this.listenerHolder.sendEvent("audioTracks", this.playerId, jSONArray, iArr[1]);
    }

    /**
     * z picks "auto" or "manual". Each string argument is quoted through ListenerHolder.quote,
     * while the rendition goes in as raw JSON text.
     */
    public final void sendVisualQualityEvent(boolean z, QualityLevel wtVar, String str) {
        ListenerHolder listenerHolder = this.listenerHolder;
        listenerHolder.getClass();
        String str2 = z ? "auto" : "manual";
        ((JsEventDispatcher) listenerHolder.dispatcher).dispatch(ListenerHolder.quote("visualQuality"), ListenerHolder.quote(this.playerId), ListenerHolder.quote(str2), RenditionJson.renditionToJson(wtVar).toString(), ListenerHolder.quote(str));
    }
}
