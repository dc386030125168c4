/*
 * Video player screen that reports its tracking page name as the video page for the artifact's
 * week. For example, week 12 gives "Video Page | Week 12".
 */
package com.fenvetix.pregnancytracker.app;

import com.fenvetix.app.TrackPageView;
import com.fenvetix.calendarapp.app.BcNativePlayerActivity;

@TrackPageView(flurryPage="playingVideo", omniture=true)
public class PregNativePlayerActivity extends BcNativePlayerActivity {
    static final String OMNITURE_PAGENAME_PATTERN = "Video Page | Week %d";

    public PregNativePlayerActivity() {
        super();
    }

    @Override
    public String getOmniturePageName() {
        return String.format(OMNITURE_PAGENAME_PATTERN, getArtifact().getWeeksIn());
    }

}
