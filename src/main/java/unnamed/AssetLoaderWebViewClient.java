/*
 * A WebView client that serves app assets for registered https routes, sets up the web player once
 * a page finishes, and sends navigation to outside activities. shouldInterceptRequest walks the
 * route registry and answers the first matching route from the asset manager, otherwise the
 * WebView loads the request normally. onPageFinished injects the player setup script and then
 * hands the WebView to every registered event forwarder. shouldOverrideUrlLoading creates its
 * AppContext on first use and turns every link into an intent for another app.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.zip.GZIPInputStream;

public final class AssetLoaderWebViewClient extends WebViewClient {

    /**
     * Stays null until the first call to shouldOverrideUrlLoading, which fills it with this
     * client's context.
     */
    public AppContext assetLoader;
    public final Context context;
    public final RouteRegistry handlerRegistry;
    /**
     * Iteration in onPageFinished works on a snapshot, so forwarders added or removed meanwhile do
     * not disturb the loop, and adding the same forwarder twice keeps one copy.
     */
    public final CopyOnWriteArraySet listeners;
    public final String pluginScript;

    public AssetLoaderWebViewClient(
            Context context,
            RouteRegistry assetHandlerRegistry,
            EventForwarder forwarder,
            String pluginScript
    ) {
        new HashSet<>();
        this.context = context;
        this.handlerRegistry = assetHandlerRegistry;
        this.listeners = new CopyOnWriteArraySet<>();

        listeners.add(forwarder);
        this.pluginScript = pluginScript;
    }

    /**
     * Attach to JW Player instance
     *
     * @param view Webview to attach to
     * @param url  URL of the loaded page (unused)
     */
    @Override
    public final void onPageFinished(WebView view, String url) {
        // The script reads edition, token and expiration from a key object built before any key
        // replacement, turns a missing expiration into -1 or else into epoch milliseconds, and
        // reports these and the player version to InitializationHandler. It then registers the
        // related plugin with the player's event methods mixed in, and an internal plugin whose
        // callback rebinds playerInstance to the internal API before pluginScript runs inside it.
        view.evaluateJavascript("var licenseInfo = {};" +
                "licenseInfo.key = new jwplayer.utils.key(jwplayer.key);" +
                "licenseInfo.edition = licenseInfo.key.edition();" +
                "if (['free','premium','platinum'].indexOf(licenseInfo.edition) !== -1){   " +
                // keys of these editions are replaced with an invalid one
                "jwplayer.key = 'INVALID_KEY';" +
                "}" +
                "licenseInfo.token = licenseInfo.key.token();" +
                "licenseInfo.expiration = licenseInfo.key.expiration();" +
                "licenseInfo.expiration = licenseInfo.expiration == null ? -1 : licenseInfo.expiration.getTime();" +

                "InitializationHandler.storeKeyInformation(licenseInfo.edition, licenseInfo.token, licenseInfo.expiration);" +
                "InitializationHandler.storeWebplayerVersion(jwplayer.version);" +
                "var playerInstance = jwplayer(\"container\");" +
                "Object.assign(RelatedPluginSDK.prototype, playerInstance.Events);" +
                "playerInstance.registerPlugin('related', '8.0', RelatedPluginSDK);" +
                "playerInstance.registerPlugin('internal', '8.0', function(internalPlayerApi) {    " +
                "playerInstance = internalPlayerApi;  " +
                pluginScript +
                " });" +

                "var sharingPlugin = null;" +
                "var relatedPlugin = null;", null);

        // Runs right after the script is queued; evaluateJavascript does not wait for the script
        // to finish, so forwarders get the view before the script completes.
        for (EventForwarder listener : (CopyOnWriteArraySet<EventForwarder>) this.listeners) {
            if (listener != null) {
                listener.target.controller.webView = view;
            }
        }

    }

    /**
     * Serve matching requests from the app's assets
     *
     * @param view    WebView being loaded
     * @param request Information about the request, parsed
     * @return The asset response, or the default handling when no route matches
     */

    @Override
    public final WebResourceResponse shouldInterceptRequest(final WebView view, final WebResourceRequest request) {
        request.getUrl().toString();
        Uri url = request.getUrl();
        WebResourceResponse webResourceResponse = null;

        // Routes are tried in registry order, and the break below ends the loop after the first
        // route that passes the checks, whether opening its asset works or fails.
        Iterator iterator = this.handlerRegistry.routes.iterator();
        while (iterator.hasNext()) {
            final RoutePattern routePattern = (RoutePattern) iterator.next();
            final String routePath = routePattern.path;
            final RouteHandler handler;
            // plain http is never served
            if (url.getScheme().equals("http") || !url.getScheme().equals("http") && !url.getScheme().equals("https")
                    || !url.getAuthority().equals(routePattern.authority) || !url.getPath().startsWith(routePath)) {
                handler = null;
            } else {
                handler = routePattern.handler;
            }

            if (handler == null) {
                continue;
            }

            // replaceFirst reads routePath as a regular expression; with route "/assets" the path
            // "/assets/img/a.svgz" becomes "/img/a.svgz".
            final String path = url.getPath().replaceFirst(routePath, "");
            try {
                AppContext appContext = handler.appContext;
                String assetPath;
                // Drops one leading slash so the asset manager gets a relative name, "/img/a.svgz"
                // becoming "img/a.svgz"; a bare "/" is kept as it is.
                if (path.length() > 1 && path.charAt(0) == '/') {
                    assetPath = path.substring(1);
                } else {
                    assetPath = path;
                }
                InputStream stream = appContext.context.getAssets().open(assetPath, AssetManager.ACCESS_STREAMING);
                // .svgz assets are gzip-compressed, so they are unpacked here and the WebView gets
                // plain SVG bytes.
                InputStream content = assetPath.endsWith(".svgz") ? new GZIPInputStream(stream) : stream;
                // The MIME type is guessed from the stripped path, not from the asset path without
                // its slash.
                String mimeType = AppContext.guessMimeType(path);
                webResourceResponse = new WebResourceResponse(mimeType, null, content);
            } catch (IOException e) {
                Log.e("WebViewAssetLoader", "Error opening asset path: " + path, e);
                // A response with no type and no data is returned on failure, so a matched route
                // never falls back to a network load.
                webResourceResponse = new WebResourceResponse(null, null, null);
            }
            // match only 1 route
            break;
        }

        request.getUrl().toString();
        // Null only when no route matched, and then the default WebViewClient handling decides.
        if (webResourceResponse != null) {
            return webResourceResponse;
        } else {
            return super.shouldInterceptRequest(view, request);
        }
    }

    /**
     * Open links in an external browsable activity
     *
     * @param view WebView that was clicked
     * @param url  URL in String form
     * @return always true
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Created lazily because only this method needs the AppContext.
        if (this.assetLoader == null) {
            AppContext assetLoader = new AppContext();
            assetLoader.context = this.context;
            this.assetLoader = assetLoader;
        }
        AppContext assetLoader = this.assetLoader;
        assetLoader.getClass();
        try {
            // Flags 0 parses the URL as a URI, so intent: URIs become the intent they describe and
            // other URLs become a view intent for that data.
            Intent intent = Intent.parseUri(url, 0);
            // Adding the browsable category and clearing component and selector means only
            // activities that accept browsable intents and match by action and data can be chosen;
            // an explicit target written in the URI is dropped.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            assetLoader.context.startActivity(intent);
        } catch (URISyntaxException e) {
            Log.e("JWPlayerSDK", "Invalid URI: " + e.getMessage());
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            Log.e("JWPlayerSDK", "No activity found for URI: " + e.getMessage());
        }
        // Returning true stops the WebView from loading the URL itself, even when the intent could
        // not be parsed or no activity was found.
        return true;
    }
}
