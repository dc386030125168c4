/*
 * A multi-purpose implementation whose instance methods serve many interfaces, mostly with empty
 * bodies or fixed values. Only collapseStackTrace reads the variant field, which chooses between
 * head-and-tail trimming (variant 7) and collapsing of repeated frame windows. The static helpers
 * form an HTTP path over HttpURLConnection: executeRequest merges headers, calls
 * applyRequestMethod (which calls writeBody when there is a body) and wraps the reply using
 * toHeaderList. parseControls and toJson convert player-control flags between JSON keys and
 * PlayerControls fields, and the remaining statics handle resource paths, argument joining and
 * profile-installer log messages.
 */
package unnamed;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.os.SystemClock;
import android.util.Log;

import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.text.StringsKt;


import org.json.JSONException;
import org.json.JSONObject;

public class PlayerUtils implements ProviderFactory, StackTraceTrimmer,
    ContentListener, TimerListener, Resettable, ModelFactory, ProfileResultCallback,
    PlaybackRateProvider, ProfileDiagnostics, Labeled, MediaMetadataExtractor {
    /**
     * Selects the collapseStackTrace strategy: 7 trims by head and tail, and every other value
     * collapses repeats.
     */
    public final int variant;

    public PlayerUtils(int variant) {
    	this.variant = variant;
	}

    public static volatile PlayerUtils instance;

    /**
     * Neither argument is stored, and the instance always gets variant 4, which takes the
     * repeat-collapsing branch of collapseStackTrace.
     */
    public PlayerUtils(TaggedHolder2 holder, androidx.fragment.app.y fragment) {
        this(4);
    }

    /**
     * The object argument is not stored; only variant is kept.
     */
    public PlayerUtils(Object o, int variant) {
        this.variant = variant;
    }

    public static final boolean isNotClassFile(ResourcePath path) {
        ResourcePath resourcePaths = ResourcePaths.DEFAULT;
        ByteOrderConstants byteOrderConstants = path.value;

        // The backslash is searched only when no '/' index is found, so a value holding both
        // separators splits at the '/' position.
        int index = ByteOrderConstants.indexOf(byteOrderConstants, Separators.slash);
        if (index == -1) {
            index = ByteOrderConstants.indexOf(path.value, Separators.backslash);
        }
        // When a separator is found, the name is cut from the value starting just after it. When
        // none is found, a path that has a parent and exactly two segments becomes EMPTY_PATH, and
        // any other separator-free value is tested whole.
        if (index != -1) {
            byteOrderConstants = ByteOrderConstants.subpath(byteOrderConstants, index + 1, 0, 2);
        } else if (path.getParent() != null && byteOrderConstants.getSegmentCount() == 2) {
            byteOrderConstants = ByteOrderConstants.EMPTY_PATH;
        }
        String name = byteOrderConstants.asString();
        String suffix = ".class";
        boolean ignoreCase = true;

        return !kotlin.text.d.j(name, suffix, ignoreCase);
    }

    @Override
    public String getLabel() {
        return null;
    }

    @Override
    public void logCompressedProfile() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public void clear() {}

    /**
     * The requested speed is not consulted; every call returns 1.0.
     */
    public float getPlaybackRate(float speed) {
        float rate = 1.0f;
        return rate;
    }

    @Override
    public StackTraceElement[] collapseStackTrace(StackTraceElement[] elements) {
        StackTraceElement[] result;
        switch (this.variant) {
            case 7:
                // keep the first and last 512 frames of very deep traces
                if (elements.length > 1024) {
                    // For 3000 frames, the result holds indices 0 to 511 followed by 2488 to 2999.
                    // Traces of 1024 or fewer frames come back as the same array.
                    StackTraceElement[] stackTraceElements = new StackTraceElement[1024];
                    System.arraycopy(elements, 0, stackTraceElements, 0, 512);
                    System.arraycopy(elements, elements.length - 512, stackTraceElements, 512, 512);
                    result = stackTraceElements;
                } else {
                    result = elements;
                }
                break;
            default:
                // collapse repeated frame sequences, keeping at most ten repetitions
                result = elements;
                // Maps each frame to the index where the loop last reached it, so meeting that
                // frame again gives the length of a candidate repeating window.
                HashMap hashMap = new HashMap();
                // Sized to the input because the collapsed output can never be longer than it.
                StackTraceElement[] collapsed = new StackTraceElement[elements.length];
                int index = 0;
                int repeatCount = 1;
                int length = 0;

                while (index < elements.length) {
                    int start = index;
                    StackTraceElement stackTraceElement = elements[index];
                    Integer previous = (Integer)hashMap.get(stackTraceElement);
                    if (previous != null) {
                        boolean anyMismatch = false;
                        // The window runs from the frame's previous index up to this one. It
                        // counts as a repeat only if the next spanSize frames equal it exactly,
                        // and a window that would run past the end counts as a mismatch.
                        int spanSize = index - previous;
                        int nextWindowStart = index + spanSize;

                        if (nextWindowStart > elements.length) {
                            anyMismatch = true;
                        } else {
                            int offset = 0;
                            while (true) {
                                if (offset >= spanSize) {
                                    break;
                                }
                                if (!elements[previous.intValue() + offset].equals(elements[index + offset])) {
                                    anyMismatch = true;
                                    break;
                                }
                                offset++;
                            }
                        }

                        if (!anyMismatch) {
                            int copyLength = index - previous.intValue();
                            // The first occurrence leaves repeatCount at 1, so nine more windows
                            // are copied, ten copies in all; later matching windows are skipped
                            // but still advance index. Example: A B repeated 50 times and then C,
                            // 101 frames in total, collapses to 20 frames of A B plus C, 21 in
                            // all.
                            if (repeatCount < 10) {
                                System.arraycopy(elements, index, collapsed, length, copyLength);
                                length += copyLength;
                                repeatCount++;
                            }
                            // Together with the increment at the end of the loop, this jumps
                            // exactly one window ahead, to the frame that would begin the next
                            // repeat.
                            index += copyLength - 1;
                        } else {
                            // A frame seen before that does not start an exact repeat is copied
                            // alone and resets the run count.
                            collapsed[length] = elements[index];
                            length++;
                            repeatCount = 1;
                        }
                    } else {
                        collapsed[length] = elements[index];
                        length++;
                        repeatCount = 1;
                    }

                    // Stores the index where this iteration began, even when index jumped past a
                    // window, so the next window's first frame measures the same span again.
                    hashMap.put(stackTraceElement, start);
                    index++;
                }

                StackTraceElement[] trimmed = new StackTraceElement[length];
                System.arraycopy(collapsed, 0, trimmed, 0, length);

                result = elements;

                // The trimmed copy is returned only when something was dropped; otherwise the
                // caller gets the original array itself.
                if (length < result.length) {
                    result = trimmed;
                }
                break;
		}

        return result;
    }

    @Override
    public Timer createTimer() {
        return new TimerImpl(-9223372036854775807L);
    }

    public String getParameterName(Method method, int index) {
        // Labels are 1-based, so index 0 gives "parameter #1".
        return "parameter #" + (index + 1);
    }

    @Override
    public void onElapsed(long elapsed) {}

    @Override
    public long elapsedRealtime() {
        // Counts milliseconds since boot, including deep sleep, so the value is unaffected by
        // wall-clock changes.
        return SystemClock.elapsedRealtime();
    }

    @Override
    public void update(long value, String text) {}

    @Override
    public void update(byte[] array, Object objectWrapper, MessageDigest messageDigest) {}

    @Override
    public long read(ExtractorInput input) {
        // Reports -1 for every input without reading from it.
        return -1L;
    }

    @Override
    public void extract(MediaExtractor mediaExtractor, Object obj) throws IOException {
        // obj must be a ByteBuffer; any other type fails the cast with ClassCastException before
        // the extractor is touched.
        ByteBuffer buffer = (ByteBuffer) obj;

        mediaExtractor.setDataSource(new ByteBufferDataSource(buffer));
    }

    @Override
    public void retrieveMetadata(MediaMetadataRetriever mediaMetadataRetriever, Object obj) {
        // The same ByteBuffer requirement as extract applies here, for the metadata retriever.
        ByteBuffer buffer = (ByteBuffer) obj;

        mediaMetadataRetriever.setDataSource(new ByteBufferDataSource(buffer));
    }

    @Override
    public void logResult(int result, Object objectWrapper) {
        // Codes outside the listed set, such as 0 or 9, log an empty message at debug level.
        String outString;
        switch (result) {
            case 1:
                outString = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                outString = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                outString = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                outString = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                outString = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                outString = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                outString = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                outString = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                outString = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                outString = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                outString = "";
                break;
        }
        // Codes 6, 7 and 8 go to error level with objectWrapper as the throwable, so for those
        // codes it must be a Throwable or null. Every other code logs at debug level without it.
        if (result == 6 || result == 7 || result == 8) {
            Log.e("ProfileInstaller", outString, (Throwable) objectWrapper);
        } else {
            Log.d("ProfileInstaller", outString);
        }
    }

    public HttpResult executeRequest(Request2 request, Map map) throws IOException {
        String urlString = request.getUrl();
        HashMap hashMap = new HashMap();
        // Caller-supplied headers go in first and the request's own headers second, so when both
        // share a name, the request's value wins.
        hashMap.putAll(map);
        hashMap.putAll(request.getHeaders());
        URL url = new URL(urlString);
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        // Redirect handling follows the JVM-wide HttpURLConnection default rather than a
        // per-request choice.
        boolean followRedirects = HttpURLConnection.getFollowRedirects();
        httpURLConnection.setInstanceFollowRedirects(followRedirects);
        int timeoutMs = request.getTimeoutMs();
        httpURLConnection.setConnectTimeout(timeoutMs);
        // The one timeout value bounds both connecting and each read.
        httpURLConnection.setReadTimeout(timeoutMs);
        boolean keepConnection = false;
        httpURLConnection.setUseCaches(false);
        httpURLConnection.setDoInput(true);
        if ("https".equals(url.getProtocol())) {
            // HTTPS connections get no extra setup
        }
        try {
            Iterator iterator = hashMap.keySet().iterator();
            while (iterator.hasNext()) {
                String name = (String) iterator.next();
                String value = (String) hashMap.get(name);
                httpURLConnection.setRequestProperty(name, value);
            }
            // Headers must be set before applyRequestMethod, which may open the output stream and
            // send them.
            PlayerUtils.applyRequestMethod (httpURLConnection, request);
            // Reading the response code sends the request if it has not been sent yet;
            // HttpURLConnection gives -1 when the reply is not valid HTTP.
            int responseCode = httpURLConnection.getResponseCode();
            if (responseCode == -1) {
                throw new IOException("Could not retrieve response code from HttpUrlConnection.");
            }
            int method = request.getMethod();

            // No body is read for method 4, which applyRequestMethod sends as HEAD, for 1xx
            // replies, or for 204 and 304. A GET answered with 200 takes the stream path, while a
            // 304 returns headers with content length -1 and no stream.
            boolean hasBody = method != 4 && (100 > responseCode || responseCode >= 200) && responseCode != 204 && responseCode != 304;
            if (hasBody) {
                // the response stream keeps the connection open
                keepConnection = true;
                return new HttpResult(responseCode, toHeaderList(httpURLConnection.getHeaderFields()),
                        httpURLConnection.getContentLength(), new HttpResponseStream(httpURLConnection));
            }
            return new HttpResult(responseCode, toHeaderList(httpURLConnection.getHeaderFields()), -1, null);
        } finally {
            // The connection is closed on every exit except the stream return, including when
            // writing the request or getResponseCode throws. On the stream path, this method
            // leaves the connection open for the returned stream.
            if (!keepConnection) {
                httpURLConnection.disconnect();
            }
        }
    }

    public static void writeBody(HttpURLConnection httpURLConnection, Request2 request, byte[] body) throws IOException {
        // Output must be enabled before getOutputStream, which HttpURLConnection otherwise
        // refuses.
        httpURLConnection.setDoOutput(true);
        // The request's body content type is used only when the caller's headers did not already
        // set Content-Type.
        if (!httpURLConnection.getRequestProperties().containsKey("Content-Type")) {
            httpURLConnection.setRequestProperty("Content-Type", request.getBodyContentType());
        }
        DataOutputStream o = new DataOutputStream(httpURLConnection.getOutputStream());
        o.write(body);
        o.close();
    }

    public static void applyRequestMethod(HttpURLConnection httpURLConnection, Request2 request) throws IOException {
        switch (request.getMethod()) {
            // Code -1 switches to POST only when getPostBody returns a body; with none, the
            // connection keeps its default method, GET.
            case -1:
                byte[] postBody = request.getPostBody();
                if (postBody != null) {
                    httpURLConnection.setRequestMethod("POST");
                    writeBody(httpURLConnection, request, postBody);
                }
                break;
            case 0:
                httpURLConnection.setRequestMethod("GET");
                break;
            case 1:
                // Unlike code -1, code 1 sends POST even when there is no body to write.
                httpURLConnection.setRequestMethod("POST");
                byte[] postRequestBody = request.getBody();

                if (postRequestBody != null) {
                    writeBody(httpURLConnection, request, postRequestBody);
                }
                break;
            case 2:
                httpURLConnection.setRequestMethod("PUT");
                byte[] putBody = request.getBody();

                if (putBody != null) {
                    writeBody(httpURLConnection, request, putBody);
                    // Returning here has the same effect as the break below, since nothing runs
                    // after the switch.
                    return;
                }
                break;
            case 3:
                httpURLConnection.setRequestMethod("DELETE");
                break;
            case 4:
                httpURLConnection.setRequestMethod("HEAD");
                break;
            case 5:
                httpURLConnection.setRequestMethod("OPTIONS");
                break;
            case 6:
                httpURLConnection.setRequestMethod("TRACE");
                break;
            case 7:
                httpURLConnection.setRequestMethod("PATCH");
                byte[] patchBody = request.getBody();

                if (patchBody != null) {
                    writeBody(httpURLConnection, request, patchBody);
                    return;
                }
                break;
            default:
                // An unknown code is reported and leaves the connection on its default method.
                Logger3.reportUnknownValue("Unknown method type.");
                break;
        }
    }

    public static ArrayList toHeaderList(Map map) {
        // map.size() is only a starting capacity, since a header with several values adds one
        // entry per value.
        ArrayList arrayList = new ArrayList(map.size());

        Set entries = map.entrySet();
        Iterator iterator = entries.iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();

            // HttpURLConnection lists the status line under a null key, and skipping null keys
            // keeps it out of the header list.
            if (entry.getKey() != null) {
                List list = (List)entry.getValue();

                Iterator valueIterator = list.iterator();
                Iterator iterator1 = valueIterator;

                while (iterator1.hasNext()) {
                    String outer = (String)iterator1.next();

                    // Example: Set-Cookie with values a and b yields two HttpHeader entries that
                    // share the same name.
                    arrayList.add(new HttpHeader((String)entry.getKey(), outer));
                }
            }
        }

        return arrayList;
    }

    /**
     * isDefault reports false for every method, and this method throws AssertionError on any call.
     */
    public Object invokeDefault(Method method, Class cls, Object obj, Object[] args) throws Throwable {
        throw new AssertionError();
    }

    public boolean isDefault(Method method) {
        return false;
    }

    @Override
    public Parser create(TaggedHolder2 holder) {
        return new ParserImpl(holder);
    }

    public static String formatArgs(int n, Object... args) {
        // An n of 2 or less yields the empty string; only an n of 3 or more passes args and a
        // single-space delimiter to kotlin.collections.c.A.
        boolean greaterThanTwo = n >= 3;

        String joined = "";

        if (greaterThanTwo) {
            String delimiter = " ";

            joined = kotlin.collections.c.A(62, delimiter, args);
        }
        return joined;
    }

    public static PlayerControls parseControls(JSONObject obj) {
        // optBoolean falls back to false, so any absent key leaves its layer off.
        boolean hasOverlay = obj.optBoolean("hasOverlay", false);
        boolean hasControlbar = obj.optBoolean("hasControlbar", false);
        boolean hasCenterControls = obj.optBoolean("hasCenterControls", false);
        boolean hasNextUp = obj.optBoolean("hasNextUp", false);
        boolean hasSideSeek = obj.optBoolean("hasSideSeek", false);
        boolean hasLogoView = obj.optBoolean("hasLogoView", false);
        boolean hasError = obj.optBoolean("hasError", false);
        boolean hasPlaylist = obj.optBoolean("hasPlaylist", false);
        boolean hasQualitySubMenu = obj.optBoolean("hasQualitySubMenu", false);
        boolean hasCaptionsSubMenu = obj.optBoolean("hasCaptionsSubMenu", false);
        boolean hasPlaybackRatesSubMenu = obj.optBoolean("hasPlaybackRatesSubMenu", false);
        boolean hasAudiotracksSubMenu = obj.optBoolean("hasAudiotracksSubMenu", false);
        boolean hasMenu = obj.optBoolean("hasMenu", false);
        boolean hasPlayerControlsContainer = obj.optBoolean("hasPlayerControlsContainer", false);
        boolean hasCastingMenu = obj.optBoolean("hasCastingMenu", false);
        boolean hasChapters = obj.optBoolean("hasChapters", false);
        boolean hasAds = obj.optBoolean("hasAds", false);

        // Only true entries are acted on below, so this map just decides which flags get switched
        // on.
        HashMap hashMap = new HashMap();
        hashMap.put(PlayerLayer.PLAYER_CONTROLS_CONTAINER, hasPlayerControlsContainer);
        hashMap.put(PlayerLayer.OVERLAY, hasOverlay);
        hashMap.put(PlayerLayer.CONTROLBAR, hasControlbar);
        hashMap.put(PlayerLayer.CENTER_CONTROLS, hasCenterControls);
        hashMap.put(PlayerLayer.NEXT_UP, hasNextUp);
        hashMap.put(PlayerLayer.SIDE_SEEK, hasSideSeek);
        hashMap.put(PlayerLayer.LOGO_VIEW, hasLogoView);
        hashMap.put(PlayerLayer.ERROR, hasError);
        hashMap.put(PlayerLayer.PLAYLIST, hasPlaylist);
        hashMap.put(PlayerLayer.SETTINGS_QUALITY_SUBMENU, hasQualitySubMenu);
        hashMap.put(PlayerLayer.SETTINGS_CAPTIONS_SUBMENU, hasCaptionsSubMenu);
        hashMap.put(PlayerLayer.SETTINGS_PLAYBACK_SUBMENU, hasPlaybackRatesSubMenu);
        hashMap.put(PlayerLayer.SETTINGS_AUDIOTRACKS_SUBMENU, hasAudiotracksSubMenu);
        hashMap.put(PlayerLayer.SETTINGS_MENU, hasMenu);
        hashMap.put(PlayerLayer.CASTING_MENU, hasCastingMenu);
        hashMap.put(PlayerLayer.CHAPTERS, hasChapters);
        hashMap.put(PlayerLayer.ADS_CONTROL, hasAds);
    
        PlayerControls playerControls = new PlayerControls();

        for (PlayerLayer layer : (Set<PlayerLayer>) hashMap.keySet()) {
            if ((Boolean) hashMap.get(layer)) {

                switch (layer) {
                    case OVERLAY:
                        playerControls.overlay = true;
                        break;

                    case CONTROLBAR:
                        playerControls.controlbar = true;
                        break;

                    case CENTER_CONTROLS:
                        playerControls.centerControls = true;
                        break;

                    case NEXT_UP:
                        playerControls.nextUp = true;
                        break;

                    case SIDE_SEEK:
                        playerControls.sideSeek = true;
                        break;

                    case LOGO_VIEW:
                        playerControls.logoView = true;
                        break;

                    case ERROR:
                        playerControls.error = true;
                        break;

                    case PLAYLIST:
                        playerControls.playlist = true;
                        break;

                    case SETTINGS_QUALITY_SUBMENU:
                        playerControls.settingsMenu = true;
                        playerControls.qualitySubMenu = true;
                        break;

                    case SETTINGS_CAPTIONS_SUBMENU:
                        playerControls.settingsMenu = true;
                        playerControls.captionsSubMenu = true;
                        break;

                    case SETTINGS_PLAYBACK_SUBMENU:
                        playerControls.settingsMenu = true;
                        playerControls.playbackRatesSubMenu = true;
                        break;

                    case SETTINGS_AUDIOTRACKS_SUBMENU:
                        playerControls.settingsMenu = true;
                        playerControls.audiotracksSubMenu = true;
                        break;

                    case SETTINGS_MENU:
                        // When any submenu flag is true, the menu flag ends up true in whatever
                        // order the map is walked, because each submenu case turns it on and this
                        // case sets it from the submenus already seen. With no submenu flag,
                        // hasMenu alone sets it to false. Example: hasMenu true with no submenu
                        // flags gives settingsMenu false, and hasQualitySubMenu true with hasMenu
                        // false gives true.
                        boolean hasOneOf = !playerControls.qualitySubMenu && !playerControls.captionsSubMenu && !playerControls.playbackRatesSubMenu && !playerControls.audiotracksSubMenu;

                        playerControls.settingsMenu = !hasOneOf;
                        break;

                    case PLAYER_CONTROLS_CONTAINER:
                        playerControls.playerControlsContainer = true;
                        break;

                    case CASTING_MENU:
                        playerControls.castingMenu = true;
                        break;

                    case CHAPTERS:
                        playerControls.chapters = true;
                        break;

                    case ADS_CONTROL:
                        playerControls.ads = true;
                        break;
                }
            }
            
        }

        return new PlayerControls(playerControls);
    }

    public static JSONObject toJson(PlayerControls playerControls) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("hasOverlay", playerControls.overlay);
            obj.put("hasControlbar", playerControls.controlbar);
            obj.put("hasCenterControls", playerControls.centerControls);
            obj.put("hasNextUp", playerControls.nextUp);
            obj.put("hasSideSeek", playerControls.sideSeek);
            obj.put("hasLogoView", playerControls.logoView);
            obj.put("hasError", playerControls.error);
            obj.put("hasPlaylist", playerControls.playlist);

            obj.put("hasQualitySubMenu", playerControls.qualitySubMenu);
            obj.put("hasCaptionsSubMenu", playerControls.captionsSubMenu);
            obj.put("hasPlaybackRatesSubMenu", playerControls.playbackRatesSubMenu);
            obj.put("hasAudiotracksSubMenu", playerControls.audiotracksSubMenu);

            // settingsMenu is written under hasMenu, the key that parseControls feeds into its
            // menu rule, so a menu flag set without any submenu flag comes back false from
            // parseControls.
            obj.put("hasMenu", playerControls.settingsMenu);
            obj.put("hasPlayerControlsContainer", playerControls.playerControlsContainer);

            obj.put("hasCastingMenu", playerControls.castingMenu);
            obj.put("hasChapters", playerControls.chapters);
            obj.put("hasAds", playerControls.ads);
        } catch (JSONException e) {
            // A JSONException is printed, and the object built so far is still returned.
            e.printStackTrace();
        }

        return obj;
    }

    public static ResourcePath relativize(ResourcePath path, ResourcePath parent) {
        // These getClass calls throw NullPointerException on a null argument before any work is
        // done.
        path.getClass();
        parent.getClass();
        String prefix = parent.value.asString();
        ResourcePath resourcePaths;
        resourcePaths = ResourcePaths.DEFAULT;
        // The path string and the parent's string go to StringsKt.O, and backslashes in its result
        // are turned into '/' before ResourcePaths.DEFAULT parses it.
        String outPath = StringsKt.O(path.value.asString(), prefix).replace('\\', '/');
        outPath.getClass();
        return resourcePaths.parse(outPath);
    }
}
