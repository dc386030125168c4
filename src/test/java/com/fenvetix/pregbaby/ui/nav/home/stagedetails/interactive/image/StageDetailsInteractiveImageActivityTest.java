/*
 * Builds StageDetailsInteractiveImageActivity from intents made by
 * AppUtils2.Companion.createImageIntent for one week, one baby image and a list of ActiveHotspot
 * points. The first test opens the image without a Hotspots value, taps the hotspots button, and
 * checks the bottom sheet and the close button. The second passes a Hotspots value, so the image
 * opens with its markers placed after layout.
 */
package com.fenvetix.pregbaby.ui.nav.home.stagedetails.interactive.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.fenvetix.pregnancytracker.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.otaliastudios.zoom.ZoomLayout;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.ActiveHotspot;
import unnamed.AppUtils2;
import unnamed.BodyPart;
import unnamed.Hotspots;
import unnamed.SelectedImage;
import unnamed.SkinTone;
import unnamed.StageDay;

@RunWith(RobolectricTestRunner.class)
public class StageDetailsInteractiveImageActivityTest {

    /** The week page opens the baby's image; the hotspots button shows the first hotspot's text, the close button leaves. */
    @Test
    public void hotspotsButtonShowsTheFirstHotspotThenCloseLeaves() {
        StageDay week = new StageDay("preg20w", "Week 20", 0L, "", "20 weeks", 0L, 140, 20, 2, 20, 280, 140);
        // Heart's x of 0.5 is, as the second test's check shows, a fraction of the image's width:
        // halfway across.
        ActiveHotspot heart = new ActiveHotspot("Heart", 0.5f, 0.4f);
        ActiveHotspot spine = new ActiveHotspot("Spine", 0.3f, 0.6f);
        Intent intent = AppUtils2.Companion.createImageIntent(RuntimeEnvironment.getApplication(), week, 1L, BodyPart.Baby,
                Arrays.asList(new SelectedImage(SkinTone.TanDeep, "http://127.0.0.1:8080/img/week20.png", "Baby at week 20")),
                Arrays.asList(heart, spine), null);
        StageDetailsInteractiveImageActivity activity =
                Robolectric.buildActivity(StageDetailsInteractiveImageActivity.class, intent).setup().get();
        // Runs posted main-looper work so the image and its views are set up before the clicks.
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.hotspots).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        TextView title = activity.findViewById(R.id.bottomSheet).findViewById(R.id.title);
        assertEquals("Heart", title.getText().toString());
        // The position text counts from 1 over all hotspots passed: the first of two reads "1 of
        // 2".
        assertEquals("1 of 2", ((TextView) activity.findViewById(R.id.bottomSheet).findViewById(R.id.position)).getText().toString());
        // Showing a hotspot expands the bottom sheet fully.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(activity.findViewById(R.id.bottomSheet)).getState());

        activity.findViewById(R.id.close).performClick();
        // isFinishing is true once finish has been called, so the close button ends the activity.
        assertTrue(activity.isFinishing());
    }

    /** Opened in hotspots mode, the image's markers stand at their points of the laid-out image (all at its corner before). */
    @Test
    public void hotspotsModeAtOpenPlacesMarkersOnTheImage() {
        StageDay week = new StageDay("preg20w", "Week 20", 0L, "", "20 weeks", 0L, 140, 20, 2, 20, 280, 140);
        ActiveHotspot heart = new ActiveHotspot("Heart", 0.5f, 0.4f);
        Intent intent = AppUtils2.Companion.createImageIntent(RuntimeEnvironment.getApplication(), week, 1L, BodyPart.Baby,
                Arrays.asList(new SelectedImage(SkinTone.TanDeep, "http://127.0.0.1:8080/img/week20.png", "Baby at week 20")),
                Arrays.asList(heart), new Hotspots(null));
        StageDetailsInteractiveImageActivity activity =
                Robolectric.buildActivity(StageDetailsInteractiveImageActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The content width comes from the ZoomLayout's engine once the image has been laid out.
        float contentWidth = ((ZoomLayout) activity.findViewById(R.id.zoomLayout)).getEngine().getContentWidth();
        // The second child of the image container is the marker of the only hotspot.
        View marker = ((ViewGroup) activity.findViewById(R.id.imageContainer)).getChildAt(1);
        // A positive width proves layout ran; at width 0 the expected position would be minus half
        // the marker's width, at the image's corner.
        assertTrue(contentWidth > 0f);
        // The marker is centred on its point: for content 1000 px wide and a 40 px marker, 0.5 ×
        // 1000 − 20 = 480, with 0.5 px allowed for rounding.
        assertEquals(0.5f * contentWidth - marker.getLayoutParams().width / 2f, marker.getTranslationX(), 0.5f);
    }
}
