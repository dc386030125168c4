/*
 * Video player screen that reports its tracking page name with the artifact's week, and sends that
 * week as a decimal string under the Flurry parameter "week". For example, week 12 gives "Video
 * Page | Week 12" and {week=12}.
 */
package com.fenvetix.pregnancytracker.app;

import com.fenvetix.app.TrackPageView;
import com.fenvetix.calendarapp.app.BcPlayerActivity;

import java.util.HashMap;
import java.util.Map;

@TrackPageView(flurryPage="playingVideo", omniture=true)
public class PregPlayerActivity extends BcPlayerActivity {
    static final String OMNITURE_PAGENAME_PATTERN = "Video Page | Week %d";

    public PregPlayerActivity() {
        super();
    }

    @Override
    public String getOmniturePageName() {
        return String.format(OMNITURE_PAGENAME_PATTERN, getArtifact().getWeeksIn());
    }

    @Override
    public Map<String, String> getFlurryParams() {
        // Double-brace initialisation creates an anonymous HashMap subclass, sized for its single
        // entry.
        return new HashMap<String, String>(1) {{
            put("week", Integer.toString(getArtifact().getWeeksIn()));
        }};
    }
}
