/*
 * Volley listeners for a thumbnail WebVTT file. An error is only logged. A response is parsed into
 * ThumbnailCue objects stored on the track, and each distinct image URL then gets one
 * ThumbnailImageRequest on the queue for the track's context. Each cue takes start and end times
 * around an arrow; the line after that names an image relative to the WebVTT file's directory,
 * optionally with a #xywh= region.
 */
package unnamed;

import android.util.Log;
import android.widget.ImageView;

import com.android.volley.VolleyError;

import java.util.ArrayList;

public final class WebVttResponseListener implements ResponseListener, ErrorListener {
    public final ThumbnailTrack subtitleTrack;

    public WebVttResponseListener(ThumbnailTrack track) {
        this.subtitleTrack = track;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Log.e("JWPlayer", "Error loading webVttData for: " + this.subtitleTrack.url);
    }

    // Parses the cues of the WebVTT text, then requests every distinct image once.
    @Override
    public void onResponse(Object o) {
        String response = (String) o;
        ThumbnailTrack track = this.subtitleTrack;
        String url = track.url;
        ArrayList cues = new ArrayList();
        // Each pass handles the first remaining arrow, then cuts the response just after that
        // cue's payload line; the loop ends when no arrow is left.
        while (true) {
            int indexOf = response.indexOf("-->");
            if (indexOf == -1) {
                track.cues = cues;
                ArrayList arrayList = new ArrayList();
                for (ThumbnailCue cue : (ArrayList<ThumbnailCue>) track.cues) {
                    // A list checked with contains keeps first-seen order, so a URL shared by
                    // several cues is requested once.
                    if (!arrayList.contains(cue.imageUrl)) {
                        arrayList.add(cue.imageUrl);
                    }
                }
                for (String imageUrl : (ArrayList<String>) arrayList) {
                    VolleyQueueProvider.get(track.context).add(new ThumbnailImageRequest(imageUrl,
                            new ThumbnailCallbacks(26, track, imageUrl), ImageView.ScaleType.CENTER, null,
                            new ThumbnailLoadErrorHandler(track, imageUrl)));
                }
                return;
            }
            // Here 10 is the newline character. The start time runs from the line start before the
            // arrow, or the text start, up to the arrow.
            int lastIndexOf = response.lastIndexOf(10, indexOf);
            if (lastIndexOf == -1) {
                lastIndexOf = 0;
            }
            int indexOf2 = response.indexOf(10, indexOf);
            String substring = response.substring(lastIndexOf, indexOf);
            // The end time runs from just after the three-character arrow to the end of that line.
            String substring2 = response.substring(indexOf + 3, indexOf2);
            String trim2 = substring.trim();
            String trim3 = substring2.trim();
            double parseDuration = ReaderUtils.parseDuration(trim2);
            double parseDuration2 = ReaderUtils.parseDuration(trim3);
            int indexOf3 = response.indexOf(10, indexOf2 + 1);
            if (indexOf3 == -1) {
                indexOf3 = response.length();
            }
            String trim4 = response.substring(indexOf2, indexOf3).trim();
            int indexOf4 = trim4.indexOf("#xywh=");
            if (indexOf4 == -1) {
                // Here 47 is a slash. The payload replaces everything after the last slash of the
                // track URL; for example, dir/thumbs.vtt with payload a.jpg gives dir/a.jpg.
                String imageUrl = url.substring(0, url.lastIndexOf(47)) + "/" + trim4;
                cues.add(new ThumbnailCue(parseDuration, parseDuration2, null, imageUrl));
            } else {
                Insets2 insets2 = new Insets2();
                int indexOf5 = trim4.indexOf(10, indexOf4);
                if (indexOf5 == -1) {
                    indexOf5 = trim4.length();
                }
                // The four comma-separated numbers after the six-character #xywh= fill left, top,
                // right and bottom in order; for example, 0,0,160,90 gives left 0, top 0, right
                // 160 and bottom 90.
                String[] split = trim4.substring(indexOf4 + 6, indexOf5).split(",");
                insets2.left = Integer.parseInt(split[0]);
                insets2.top = Integer.parseInt(split[1]);
                insets2.right = Integer.parseInt(split[2]);
                insets2.bottom = Integer.parseInt(split[3]);
                String substring3 = trim4.substring(0, indexOf4);
                // The file name is the text before #xywh= on its own line, resolved against the
                // track URL's directory.
                String fileName = substring3.substring(substring3.lastIndexOf(10) + 1, indexOf4).trim();
                String imageUrl = FormatUtils.concat(url.substring(0, url.lastIndexOf(47)), "/", fileName);
                cues.add(new ThumbnailCue(parseDuration, parseDuration2, insets2, imageUrl));
            }
            // Finds the payload again after the time line so the next pass starts right after it.
            int indexOf6 = response.indexOf(trim4, indexOf2);
            response = response.substring(trim4.length() + indexOf6);
        }
    }
}
