/*
 * Robolectric test of StageShareModel.findByStage, run with a plain Application: a known stage key
 * returns a model with the expected shareUrl, and an unknown key returns null.
 */
package com.fenvetix.pregbaby.api.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The stage card's share link: looked up by stage in the app's raw share data. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StageShareModelTest {

    @Test
    public void findsTheShareUrlOfAStageAndNothingForAnUnknownOne() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("http://127.0.0.1:8080/pregnancy/week-5",
                StageShareModel.findByStage(app, "preg05").shareUrl);
        // The unknown key yields null rather than an exception.
        assertNull(StageShareModel.findByStage(app, "baby99"));
    }
}
