/*
 * Robolectric tests of the birth preferences pager and its PDF screen. Pager tests wait for the
 * pager to become visible and move it by index: 0 is get started, 1 labor and 2 after delivery, as
 * these tests use them. On each poll they lay the pager out at a fixed width and a tall height so
 * its pages and rows get created, then locate rows by their shown text with findRow and findText.
 * Stored answers are checked by reading the file named by BirthPreferencesViewModel.FILE_NAME. The
 * PDF tests write that file first and then start the PDF activity.
 */
package com.fenvetix.pregbaby.ui.nav.tools.birthprefs;

import static com.fenvetix.pregbaby.testing.TestWork.idleUntil;
import static org.junit.Assert.*;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvetix.pregnancytracker.R;

import org.junit.Test;
import unnamed.BirthPreferencesViewModel;
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.pdf.BirthPreferencesPdfActivity;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class BirthPreferencesActivityTest {

    /** On the labor page, tick "photographed": the preference is stored in the app's birth preferences file. */
    @Test
    public void tickedPreferenceIsStored() {
        Application app = RuntimeEnvironment.getApplication();
        BirthPreferencesActivity a = Robolectric.buildActivity(BirthPreferencesActivity.class,
                BirthPreferencesActivity.getLaunchIntent(app)).setup().get();
        assertTrue("loaded", idleUntil(() -> a.findViewById(R.id.pager).getVisibility() == View.VISIBLE));
        ViewPager2 pager = a.findViewById(R.id.pager);
        // Passing false skips the smooth scroll, so the labor page is current at once.
        pager.setCurrentItem(1, false);
        String label = app.getString(R.string.birth_preferences__preference__labor__photographed);
        View[] row = new View[1];
        assertTrue("labor row shown", idleUntil(() -> {
            // Rows exist only after layout, so each poll measures and lays out again. The 6000 px
            // height leaves room for the row to be created.
            pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
            pager.layout(0, 0, 1080, 6000);
            // The assignment inside the return keeps the found row for the click after the wait.
            return (row[0] = findRow(pager, label)) != null;
        }));
        // The click goes to the row's compound button, which findRow only returns rows with.
        row[0].findViewById(R.id.compoundButton).performClick();
        File file = app.getFileStreamPath(BirthPreferencesViewModel.FILE_NAME);
        // Storing may finish later, so the file is polled until its JSON holds the key set to
        // true. read returns "" for a missing file, so polling simply goes on.
        assertTrue("stored", idleUntil(() -> read(file).contains("\"photographed\":true")));
    }

    /** The after delivery page (its navigation row has no next page) lists its preferences; its review row opens the PDF screen. */
    @Test
    public void afterDeliveryPageListsItsPreferences() {
        Application app = RuntimeEnvironment.getApplication();
        BirthPreferencesActivity a = Robolectric.buildActivity(BirthPreferencesActivity.class,
                BirthPreferencesActivity.getLaunchIntent(app)).setup().get();
        assertTrue("loaded", idleUntil(() -> a.findViewById(R.id.pager).getVisibility() == View.VISIBLE));
        ViewPager2 pager = a.findViewById(R.id.pager);
        pager.setCurrentItem(2, false);
        String label = app.getString(R.string.birth_preferences__preference__newborn_procedures__hold_baby__immediately);
        assertTrue("after delivery row shown", idleUntil(() -> {
            pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
            pager.layout(0, 0, 1080, 6000);
            return findRow(pager, label) != null;
        }));
        View[] review = new View[1];
        // A 20000 px height lets rows far down the page, such as the review row, be laid out as
        // well.
        assertTrue("review row shown", idleUntil(() -> {
            pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            pager.layout(0, 0, 1080, 20000);
            return (review[0] = findText(pager, app.getString(R.string.birth_preferences__cta__review_pdf))) != null;
        }));
        review[0].performClick();
        // The start is read from the application's shadow, which records it without creating the
        // PDF activity.
        assertEquals(BirthPreferencesPdfActivity.class.getName(), org.robolectric.Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** The get started page's navigation row has one button, Labor, which moves the pager on to the labor page. */
    @Test
    public void getStartedPageLeadsOnToLabor() {
        Application app = RuntimeEnvironment.getApplication();
        BirthPreferencesActivity a = Robolectric.buildActivity(BirthPreferencesActivity.class,
                BirthPreferencesActivity.getLaunchIntent(app)).setup().get();
        assertTrue("loaded", idleUntil(() -> a.findViewById(R.id.pager).getVisibility() == View.VISIBLE));
        ViewPager2 pager = a.findViewById(R.id.pager);
        View[] labor = new View[1];
        assertTrue("navigation row shown", idleUntil(() -> {
            pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            pager.layout(0, 0, 1080, 20000);
            return (labor[0] = findText(pager, app.getString(R.string.birth_preferences__navigation__labor))) != null;
        }));
        // On the first page no button is labelled get started; Labor is the only navigation
        // button.
        assertNull(findText(pager, app.getString(R.string.birth_preferences__navigation__get_started)));
        labor[0].performClick();
        assertTrue("labor page", idleUntil(() -> pager.getCurrentItem() == 1));
        // Moving to the next page must not start any activity.
        assertNull(org.robolectric.Shadows.shadowOf(app).getNextStartedActivity());
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the string and whose
     * isShown() is true, meaning it and every ancestor are visible. It returns null when nothing
     * matches.
     */
    private static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View r = findText(((ViewGroup) v).getChildAt(i), text);
            if (r != null) return r;
        }
        return null;
    }

    /** The PDF screen renders the stored birth plan (its art from the assets) into the file it shares, and shows it. */
    @Test
    public void pdfScreenWritesTheBirthPlan() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Storage permission is granted so the PDF screen may write to its external files
        // directory.
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Stored answers: photographed true and painRelief "Natural". The checks below expect
        // these as labor option 1 set to true and labor option 4 with selected index 2.
        Files.write(app.getFileStreamPath(BirthPreferencesViewModel.FILE_NAME).toPath(),
                "{\"user\":{\"id\":\"u\",\"name\":\"Ann\"},\"laborPreferences\":{\"photographed\":true,\"painRelief\":\"Natural\"}}".getBytes(StandardCharsets.UTF_8));
        BirthPreferencesPdfActivity a = Robolectric.buildActivity(BirthPreferencesPdfActivity.class).setup().get();
        assertTrue("shown", idleUntil(() -> a.findViewById(R.id.content).getVisibility() == View.VISIBLE));
        // File.length() is 0 for a missing file, so this one check covers both existence and
        // content.
        assertTrue(new File(a.getExternalFilesDir(android.os.Environment.DIRECTORY_DOCUMENTS), "BirthPlan.pdf").length() > 0);
        // The plan the loader drew holds her answers.
        com.fenvetix.pregbaby.ui.nav.tools.birthprefs.model.BirthPreferences drawn =
                com.fenvetix.pregbaby.ui.nav.tools.birthprefs.async.BirthPreferencesAribiter.getBirthPreferencesArbiter().getPreferences(app);
        assertTrue(((com.fenvetix.pregbaby.ui.nav.tools.birthprefs.model.BirthBooleanPreference) drawn.findLaborOption(1)).value);
        assertEquals(2, ((com.fenvetix.pregbaby.ui.nav.tools.birthprefs.model.BirthRadioPreference) drawn.findLaborOption(4)).selected);
        assertEquals("Ann", drawn.people.get(0).name);
    }

    /** A stored birth plan cut short (say, by a write that was interrupted) ends the PDF screen's progress without a crash. */
    @Test
    public void pdfScreenSurvivesATruncatedPlan() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The JSON stops in the middle of a key, so it cannot be parsed.
        Files.write(app.getFileStreamPath(BirthPreferencesViewModel.FILE_NAME).toPath(),
                "{\"user\":{\"id\":\"u\",\"na".getBytes(StandardCharsets.UTF_8));
        BirthPreferencesPdfActivity a = Robolectric.buildActivity(BirthPreferencesPdfActivity.class).setup().get();
        // Only the progress view hiding is checked: the screen must leave its loading state even
        // when loading fails.
        assertTrue("progress ended", idleUntil(() -> a.findViewById(R.id.progress).getVisibility() == View.GONE));
    }

    /**
     * Finds a TextView showing the label, then climbs its parents until one holds a
     * compoundButton. That ancestor is returned only if it has the button and is shown. Otherwise
     * this branch gives null and the search carries on through the siblings.
     */
    private static View findRow(View v, String label) {
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) {
            View p = v;
            while (p.getParent() instanceof View && p.findViewById(R.id.compoundButton) == null) p = (View) p.getParent();
            return p.findViewById(R.id.compoundButton) != null && p.isShown() ? p : null;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = findRow(((ViewGroup) v).getChildAt(i), label);
                if (r != null) return r;
            }
        }
        return null;
    }

    /**
     * Returns "" both for a missing file and for a read error, so polling callers treat either one
     * as not yet stored.
     */
    private static String read(File f) {
        try {
            return f.exists() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : "";
        } catch (java.io.IOException e) {
            return "";
        }
    }
}
