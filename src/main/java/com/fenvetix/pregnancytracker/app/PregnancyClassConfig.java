/*
 * Points the shared calendar code at the pregnancy app's concrete classes by filling each
 * ClassConfig slot. The shared artifact, image and web detail screens are kept. The datastore,
 * video player, signup, skip, settings and products slots get pregnancy-specific classes.
 */
package com.fenvetix.pregnancytracker.app;

import com.fenvetix.calendarapp.app.ArtifactDetailActivity;
import com.fenvetix.calendarapp.app.ClassConfig;
import com.fenvetix.calendarapp.app.ImageArtifactDetailActivity;
import com.fenvetix.calendarapp.app.WebContentActivity;

public class PregnancyClassConfig extends ClassConfig{
    /**
     * Every slot is set here, so the shared code reads these values once an instance exists.
     */
    public PregnancyClassConfig(){
        data_store_class = PregDatastore.class;
        artifact_detail_activity_class = ArtifactDetailActivity.class;
        bc_player_activity_class = PregNativePlayerActivity.class;
        image_artifact_detail_activity_class = ImageArtifactDetailActivity.class;
        web_content_activity_class = WebContentActivity.class;
        signup_activity_class = PregSignupLoginActivity.class;
        skip_activity_class = PregMainTabActivity.class;
        settings_activity_class = PregSettingsActivity.class;
        products_activity_class = ProductSearchFragment.class;
    }
}
