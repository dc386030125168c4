package com.fenvetix.pregbaby.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The image toggle made in code, with only a context, gets the toggle's own one-entry set (it threw, its arrays unset). */
@RunWith(RobolectricTestRunner.class)
public class ImageToggleViewTest {

    @Test
    public void madeInCodeShowsItsDefaultEntry() {
        ImageToggleView toggle = new ImageToggleView(RuntimeEnvironment.getApplication());
        assertEquals("Left", toggle.getPositionName());
        assertEquals(0, toggle.getSelectedPosition());
        assertNotNull(toggle.getDrawable());
    }
}
