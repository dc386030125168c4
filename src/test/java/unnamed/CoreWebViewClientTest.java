/*
 * Checks that the web view client, built around a CoreUidManager holding one id, evaluates a
 * script assigning that id to the page only when a page starts on the parent site. It drives
 * onPageStarted twice on a Robolectric WebView and reads the shadow's last evaluated script after
 * each call.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import com.fenvetix.webview.CoreUidManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The web views' client hands the stored user ids to the app's own pages only. */
@RunWith(RobolectricTestRunner.class)
public class CoreWebViewClientTest {

    @Test
    public void storedIdsGoToOwnPagesOnly() {
        CoreUidManager ids = new CoreUidManager();
        ids.setUid("uid-1");
        CoreWebViewClient client = new CoreWebViewClient(ids);
        WebView view = new WebView(RuntimeEnvironment.getApplication());

        client.onPageStarted(view, "https://shop.other.example/page", null);
        // The foreign host must leave the view untouched: nothing has been evaluated yet, so the
        // shadow still reports null.
        assertNull(shadowOf(view).getLastEvaluatedJavascript());

        client.onPageStarted(view, "https://www.parentsite.example/page", null);
        assertEquals("window.core_univids_from_app=String.raw`uid-1`;", shadowOf(view).getLastEvaluatedJavascript());
    }
}
