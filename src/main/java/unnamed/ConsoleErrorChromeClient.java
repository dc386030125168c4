/*
 * Watches a WebView's page console and turns error-level messages from specific player scripts
 * into player error reports. The script is recognised by a substring of the message's source id,
 * checked in a fixed order where the first match wins; three scripts fire an ERROR event with a
 * 1040xx code, the others call reportError with a 3040xx code. The constructor registers the
 * instance for the READY setup event, and once close() has run, console messages are no longer
 * reported.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

public final class ConsoleErrorChromeClient extends WebChromeClient implements SetupEventListener {
    public final ErrorReporter2 playerListener;
    /**
     * Set by close() and read on every console message; nothing sets it back to false.
     */
    public boolean closed = false;

    @Override
    public final void close() {
        this.closed = true;
    }

    @Override
    public final Bitmap getDefaultVideoPoster() {
        // A 100 by 100 bitmap filled with color 0, which is fully transparent in ARGB, so video
        // elements show no visible poster.
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(0);
        return bitmap;
    }

    public ConsoleErrorChromeClient(com.longtailvideo.jwplayer.h.a.a.j setupEventHandler, ErrorReporter2 errorReporter) {
        this.playerListener = errorReporter;
        setupEventHandler.U(SetupEvent.READY, this);
    }

    @Override
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // Non-error levels, and any message after close, go straight to the superclass.
        if (!this.closed) {
            if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                String failedMessage = "Sorry, the video player failed to load";
                String sourceId = consoleMessage.sourceId();
                if (sourceId.contains("html5_provider_mobile.js")) {
                    ErrorReporter2 reporter = this.playerListener;
                    // These scripts raise a player ERROR event rather than a component error, here
                    // with code 104001.
                    KeyedCount error = new KeyedCount(null, failedMessage, 104001);
                    reporter.fireEvent(PlayerEventType.ERROR, error);
                } else if (sourceId.contains("casting-provider-sdk.js")) {
                    // A console error from a component script is reported with its own code,
                    // 304002 up to 304007, all sharing one message.
                    this.playerListener.reportError(304002, "Failed to load a component of the player");
                } else if (sourceId.contains("casting-plugin-sdk.js")) {
                    this.playerListener.reportError(304003, "Failed to load a component of the player");
                } else if (sourceId.contains("dai-plugin-sdk.js")) {
                    this.playerListener.reportError(304004, "Failed to load a component of the player");
                } else if (sourceId.contains("ima-plugin-sdk.js")) {
                    this.playerListener.reportError(304005, "Failed to load a component of the player");
                } else if (sourceId.contains("related.js")) {
                    this.playerListener.reportError(304006, "Failed to load a component of the player");
                } else if (sourceId.contains("mobile_workarounds.js")) {
                    this.playerListener.reportError(304007, "Failed to load a component of the player");
                } else if (sourceId.contains("native-playlistItem-callback.js")) {
                    ErrorReporter2 reporter = this.playerListener;
                    KeyedCount error = new KeyedCount(null, failedMessage, 104009);
                    reporter.fireEvent(PlayerEventType.ERROR, error);
                } else if (sourceId.contains("native_provider_pool.js")) {
                    ErrorReporter2 reporter = this.playerListener;
                    KeyedCount error = new KeyedCount(null, failedMessage, 104010);
                    reporter.fireEvent(PlayerEventType.ERROR, error);
                }
            }
        }
        // Every message, reported or not, still reaches the superclass, so its default handling is
        // unchanged.
        return super.onConsoleMessage(consoleMessage);
    }
}
