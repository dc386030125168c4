/*
 * Loads WebVTT chapter tracks for each playlist item and tracks which chapter covers the current
 * playback position. A playlist-item event clears state. It then fetches each chapters track from
 * a remote URL through the request queue, or reads it from a local file or an app asset, and
 * parses the text into a sorted cue list. Time and seek events move the active cue and publish its
 * text through observable values. The parsing path and the position path share the cue list and
 * the active cue.
 */
package unnamed;

import android.text.TextUtils;

import androidx.media3.common.ParserException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CaptionCueManager implements ResultListener3, TimeListener, PlaylistItemListener, SeekListener {
    /**
     * This is the cue covering the last reported position, or null; it lets updateActiveCue skip
     * the search while the position stays inside it.
     */
    public ChapterCue activeCue;

    /*
    Exposed observable values
     */
    public final ObservableValue<Boolean> cueActive = new ObservableValue<>(false);
    public final ObservableValue<String> cueText = new ObservableValue<>("");
    public final ObservableValue<List<ChapterCue>> cues = new ObservableValue<>(Collections.emptyList());

    public final RequestQueue sourceLoader;
    public final MediaHelper vttParser;
    public final TimerHolder urlResolver;
    public final ProfileEditTracker assetSource;

    /**
     * Registers for playlist item, time, seek and setup events, then starts from an empty cue
     * list.
     */
    public CaptionCueManager(RequestQueue sourceLoader, EventBus playerEventHandler, com.longtailvideo.jwplayer.h.a.a.s seekEventHandler, com.longtailvideo.jwplayer.h.a.a.j setupEventHandler, MediaHelper vttParser, TimerHolder urlResolver, ProfileEditTracker assetSource) {
        this.sourceLoader = sourceLoader;
        this.vttParser = vttParser;
        this.urlResolver = urlResolver;
        this.assetSource = assetSource;
        playerEventHandler.addListener(PlaylistEventType.PLAYLIST_ITEM, this);
        seekEventHandler.U(SeekEventType.TIME, this);
        seekEventHandler.U(SeekEventType.SEEK, this);
        setupEventHandler.U(SetupEvent.SETUP, this);
        resetCues();
    }

    @Override
    public final void onTime(SeekEvent seekEvent) {
        updateActiveCue(seekEvent.position);
    }

    @Override
    public final void onPlaylistItem(PlaylistItemEvent event) {

        resetCues();

        // getCaptions returns an empty list when the item has none, so no null check is needed.
        List<SideloadTrack> tracks = event.playlistItem.getCaptions();
        for (SideloadTrack track : tracks) {
            // Only chapters tracks with a file are loaded; other kinds are skipped.
            if (track.getKind() == MediaTextTrackType.CHAPTERS && track.file != null) {
                // Check if should load from file, asset, or remote source

                String sourceUrl = track.file;
                if (ProfileEditTracker.classifySource(sourceUrl) == StorageLocation.EXTERNAL) {
                    // Remote sources are resolved and queued; this method does not parse their
                    // text itself.
                    sourceUrl = urlResolver.resolve(sourceUrl);

                    // Get remote source
                    ConfiguredRequest request = new ConfiguredRequest(sourceUrl, new ChapterResponseListener(this), new ChapterResponseListener(this));
                    sourceLoader.add(request);
                } else {
                    // Both file and asset sources are local, all local loading happens in this block
                    String vtt = "";

                    // Any local source not classified as CACHE is opened as an asset.
                    if (ProfileEditTracker.classifySource(sourceUrl) == StorageLocation.CACHE) {
                        // File source
                        // Replace "file://" with empty string so it can be passed into new File()
                        sourceUrl = sourceUrl.replace("file://", "");

                        FileInputStream in = null;
                        try {
                            File file = new File(sourceUrl);
                            // A missing file leaves vtt as the empty string.
                            if (file.exists()) {
                                in = new FileInputStream(file);

                                // The buffer is sized from available() and filled by a single read
                                // call.
                                byte[] buffer = new byte[in.available()];
                                in.read(buffer);

                                // Read bytes as UTF8
                                boolean isCaptions = track.getKind() == MediaTextTrackType.CAPTIONS || track.getKind() == MediaTextTrackType.CHAPTERS;
                                vtt = isCaptions ? new String(buffer, StandardCharsets.UTF_8) : new String(buffer);
                            }

                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            if (in != null) {
                                try {
                                    in.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else {
                        // Replace so it can be passed into context.getAssets().open()
                        sourceUrl = sourceUrl.replace("asset:///", "");

                        // Asset source
                        InputStream inputStream = null;
                        try {
                            inputStream = assetSource.context.getAssets().open(sourceUrl);

                            byte[] buffer = new byte[inputStream.available()];
                            inputStream.read(buffer);

                            // Read bytes as UTF8
                            boolean isCaptions = track.getKind() == MediaTextTrackType.CAPTIONS || track.getKind() == MediaTextTrackType.CHAPTERS;
                            vtt = isCaptions ? new String(buffer, StandardCharsets.UTF_8) : new String(buffer);
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    parseVtt(vtt);
                }
            }
        }
    }

    @Override
    public final void onResult(ResultEvent volleyResult) {
        // Any result event discards the loaded cues and clears the active one.
        resetCues();
    }

    @Override
    public final void onSeek(ProgressState2 event) {
        updateActiveCue(event.position);
    }

    public final void updateActiveCue(double time) {
        List<ChapterCue> cues = this.cues.getValue();
        boolean hasCues = cues != null && !cues.isEmpty();
        // Cue bounds are inclusive. Example: with an active cue spanning 10 to 20, a time of 15
        // returns early, while 25 triggers a new search.
        boolean hasDifferentCue = activeCue == null || time > activeCue.end || time < activeCue.start;

        if (!hasCues || !hasDifferentCue) {
            return;
        }

        // The linear scan takes the first cue whose range holds the time, so with overlapping cues
        // the earlier one in sorted order wins.
        for (ChapterCue cue : cues) {
            if (time >= cue.start && time <= cue.end) {
                activeCue = cue;
                cueText.setValue(cue.text);
                cueActive.setValue(true);
                return;
            }
        }

        // No cue covers the time, for example in a gap between chapters.
        clearActiveCue();
    }

    public final void clearActiveCue() {
        activeCue = null;
        cueText.setValue("");
        List<ChapterCue> cues = this.cues.getValue();
        // cueActive becomes true whenever cues are loaded, even when none matched; it turns false
        // only when the list is empty.
        cueActive.setValue(cues != null && !cues.isEmpty());
    }

    public final void parseVtt(String vtt) {
        byte[] bytes = vtt.getBytes(StandardCharsets.UTF_8);
        List<ChapterCue> cuesList = new ArrayList<>();
        // Reuses the parser's shared buffer; reset replaces its contents, so two parses must not
        // overlap.
        ParsableBuffer buffer = (ParsableBuffer) vttParser.buffer;
        buffer.reset(bytes.length, bytes);
        ArrayList definedStyles = new ArrayList<>();
        try {
            // An invalid header publishes an empty list and returns, replacing any earlier cues.
            VttHeaderValidator.validate(buffer);
        } catch (ParserException e) {
            cues.setValue(cuesList);
            return;
        }
        // Skip the rest of the header block
        while (!TextUtils.isEmpty(buffer.readLine(StandardCharsets.UTF_8))) {}
        // Each pass reads a block's first line to classify it.
        while (true) {
            // Block types: 0 end of input, 1 note, 2 style, 3 cue
            int blockStart = 0;
            int blockType = -1;
            while (blockType == -1) {
                blockStart = buffer.position;
                String line = buffer.readLine(StandardCharsets.UTF_8);
                if (line == null) {
                    blockType = 0;
                    continue;
                }
                if ("STYLE".equals(line)) {
                    blockType = 2;
                    continue;
                }
                if (line.startsWith("NOTE")) {
                    blockType = 1;
                    continue;
                }
                blockType = 3;
            }
            // Rewinds to the block start, so the cue parser or the skip loop sees the first line
            // again.
            buffer.setPosition(blockStart);
            if (blockType == 0) {
                // Sorting relies on ChapterCue's natural ordering.
                Collections.sort(cuesList);
                break;
            }
            if (blockType == 3) {
                VttCueInfo cueInfo = VttCueParser.parse(buffer, definedStyles);
                if (cueInfo != null) {
                    CharSequence text = cueInfo.cue.text;
                    // Microsecond times are truncated to whole seconds: 12,750,000 µs becomes 12.
                    cuesList.add(new ChapterCue(text != null ? text.toString() : "", cueInfo.startTimeUs / 1000000L, cueInfo.endTimeUs / 1000000L));
                }
                continue;
            }
            // Skip note and style blocks
            while (!TextUtils.isEmpty(buffer.readLine(StandardCharsets.UTF_8))) {}
        }
        cues.setValue(cuesList);
    }

    public final void resetCues() {
        // Publishes a fresh list; clearActiveCue then sets cueActive to false because that list is
        // empty.
        cues.setValue(new ArrayList<>());
        clearActiveCue();
    }
}
