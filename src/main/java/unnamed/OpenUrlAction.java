/*
 * Opens the stored url in WebViewActivity, starting from the OffersActivity. invoke builds the
 * intent through MediaNavigationHelper.createWebViewIntent with the WebViewActivity companion,
 * starts it with the activity as the context, and returns Unit. Both kind branches run the same
 * steps, so kind does not change what is opened or how.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.fenvetix.pregbaby.ui.profile.leadgen.offers.OffersActivity;
import com.fenvetix.pregbaby.ui.webview.WebViewActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenUrlAction implements Function0 {
    public final OffersActivity activity;
    public final String url;
    public final int kind;

    public OpenUrlAction(OffersActivity offersActivity, String url, int kind) {
        this.kind = kind;
        this.activity = offersActivity;
        this.url = url;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        String url = this.url;
        switch (kind) {
            case 0: {
                int flags = OffersActivity.NO_FLAGS;
                MediaNavigationHelper navigation = WebViewActivity.Companion;
                // Because this context is an Activity, startActivity does not require
                // FLAG_ACTIVITY_NEW_TASK, and the web view opens on top of the offers screen's
                // task.
                Context context = this.activity;
                Intent intent = MediaNavigationHelper.createWebViewIntent(navigation, context, url, false, null, null, null, null, 248);
                context.startActivity(intent);
                return Unit.INSTANCE;
            }
            default: {
                int flags = OffersActivity.NO_FLAGS;
                MediaNavigationHelper navigation = WebViewActivity.Companion;
                Context context = this.activity;
                Intent intent = MediaNavigationHelper.createWebViewIntent(navigation, context, url, false, null, null, null, null, 248);
                context.startActivity(intent);
                return Unit.INSTANCE;
            }
        }
    }
}
