/*
 * Checks WebViewActivity's file chooser and back handling under Robolectric, each test opening the
 * activity through getLaunchIntent on a form address. chooseGallery plays the page's file request
 * into the WebView's chrome client and picks the gallery item in the picker dialog. It returns the
 * GET_CONTENT Intent that was started. The picker tests then deliver a result for that Intent and
 * check what reaches the ValueCallback. The back test fills the shadow WebView's history and
 * presses back twice.
 */
package com.fenvetix.pregbaby.ui.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import com.fenvetix.pregbaby.testing.TestWork;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A web form's image field, answered from the gallery, gets the picked image back. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void pickedGalleryImageIsHandedToThePage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WebViewActivity a = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.getLaunchIntent(app, "http://127.0.0.1:8080/forms/photo", "photo_form", false)).setup().get();
        // The page stands under the toolbar (it drew over it from the screen's top before).
        android.view.View root = a.getWindow().getDecorView();
        // Measuring and laying out at a fixed 411 by 891 px gives the views real positions to
        // compare.
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(411, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(891, android.view.View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 411, 891);
        int[] toolbar = new int[2], page = new int[2];
        a.binding.toolbar.getLocationInWindow(toolbar);
        a.binding.webView.getLocationInWindow(page);
        // page[1] is the web view's top, which must be at or below the toolbar's bottom.
        assertTrue(page[1] >= toolbar[1] + a.binding.toolbar.getHeight());
        AtomicReference<Uri[]> handed = new AtomicReference<>();
        // Stands in for the page's field: it keeps whatever array the activity hands back.
        ValueCallback<Uri[]> callback = handed::set;

        Intent gallery = chooseGallery(a, callback);
        // The picked file is written into the app's cache, four bytes long.
        File picked = File.createTempFile("picked", ".jpg", app.getCacheDir());
        Files.write(picked.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        // Answers the gallery request as a gallery would, with the file's Uri as the result data.
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The result is not asserted here; the assertNotNull below reports a timeout.
        TestWork.idleUntil(() -> handed.get() != null);
        assertNotNull("image handed back", handed.get());
        assertEquals(1, handed.get().length);
        // The handed Uri is read as a file path; that file must exist and hold the same four
        // bytes, checked by its length.
        File copy = new File(handed.get()[0].getPath());
        assertTrue(copy.exists());
        assertEquals(4, copy.length());
    }

    /** A gallery left without a pick answers the page with nothing, so that its field can ask again. */
    @Test
    public void closedGalleryAnswersThePageWithNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WebViewActivity a = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.getLaunchIntent(app, "http://127.0.0.1:8080/forms/photo", "photo_form", false)).setup().get();
        // Starts non-null, so a null afterwards shows that the callback was called with null.
        AtomicReference<Uri[]> handed = new AtomicReference<>(new Uri[0]);
        Intent gallery = chooseGallery(a, handed::set);
        // RESULT_CANCELED with no data is what a gallery closed without a pick returns.
        shadowOf(a).receiveResult(gallery, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(handed.get());
    }

    /** Back steps back through the pages opened in the web view before it closes the screen. */
    @Test
    public void backGoesToThePreviousPageFirst() {
        Application app = RuntimeEnvironment.getApplication();
        WebViewActivity a = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.getLaunchIntent(app, "http://127.0.0.1:8080/forms/first", "first", false)).setup().get();
        // Two history entries give the web view a page to go back to.
        shadowOf(a.binding.webView).pushEntryToHistory("http://127.0.0.1:8080/forms/first");
        shadowOf(a.binding.webView).pushEntryToHistory("http://127.0.0.1:8080/forms/second");
        // The first press goes back once in the web view instead of finishing the activity.
        a.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(a.isFinishing());
        assertEquals(1, shadowOf(a.binding.webView).getGoBackInvocations());
        // The second press finishes the activity, so back stepped through the web view only once
        // before closing.
        a.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(a.isFinishing());
    }

    /** The page's image field asks for a file; the member chooses the gallery; the gallery's request is returned. */
    private static Intent chooseGallery(WebViewActivity a, ValueCallback<Uri[]> callback) {
        WebView webView = a.binding.webView;
        // The page's <input type="file" accept="image/*"> asks the WebView's chrome client for a file.
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, callback, new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return null; }
        });
        // Idling lets the picker fragment's transaction commit before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment picker = a.getSupportFragmentManager().findFragmentByTag("ImagePickerFragment");
        assertNotNull("picker attached", picker);
        DialogFragment choice = (DialogFragment) picker.getChildFragmentManager().findFragmentByTag("ImagePickerDialogFragment");
        assertNotNull("camera or gallery asked", choice);
        AlertDialog dialog = (AlertDialog) choice.getDialog();
        // Clicks list item 1; the GET_CONTENT check below confirms that it starts the gallery.
        dialog.getListView().performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();

        // The request started for a result; returning it lets the caller answer that same request
        // with receiveResult.
        Intent gallery = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        return gallery;
    }
}
