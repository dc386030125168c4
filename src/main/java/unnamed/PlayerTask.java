/*
 * Runnable that performs one of eleven small deferred actions. The kind decides how target and
 * argument are cast and which call is made. The creator must therefore pass the pair of types that
 * kind expects, or run fails with ClassCastException.
 */
package unnamed;

import android.app.Activity;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class PlayerTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public PlayerTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            case 0:
                // Attaches a BooleanObserver in mode 1, built around stateSource, to the holder's
                // playbackState.
                PlayerStateSource stateSource = (PlayerStateSource) target;
                ((PlayerStateHolder) argument).playbackState.observe(new BooleanObserver(stateSource, 1));
                return;
            case 1:
                ((PlayerEventDispatcher) target).dispatch((PlayerEvent) argument);
                return;
            case 2:
                // Exposes the bridge to the web view under a fixed interface name.
                AdsJsBridge adsJsBridge = (AdsJsBridge) target;
                ((ContentWebView) argument).addJavascriptInterface(adsJsBridge, "ImaNativePlugin");
                return;
            // Kind 3 forwards a whole script array with false. Kind 4 wraps one string in a
            // one-element array and passes true.
            case 3:
                ((AdsJsBridge) target).dispatchScripts((String[]) argument, false);
                return;
            case 4:
                ((AdsJsBridge) target).dispatchScripts(new String[]{(String) argument}, true);
                return;
            case 5:
                com.microsoft.clarity.k.l.a((com.microsoft.clarity.k.l) target, (Activity) argument);
                return;
            case 6:
                PlaylistItemCallbackBridge callbackBridge = (PlaylistItemCallbackBridge) target;
                ((ContentWebView) argument).addJavascriptInterface(callbackBridge, "SDKPlaylistItemCallbackController");
                return;
            case 7:
                AudioTrackController controller = (AudioTrackController) target;
                ArrayList tracks = (ArrayList) argument;
                // The retry count rises before updateAudioTracks runs, so that call already sees
                // the new count.
                controller.retryCount++;
                controller.updateAudioTracks(tracks);
                return;
            case 8:
                com.microsoft.clarity.i.q.a((com.microsoft.clarity.i.q) target, (Activity) argument);
                return;
            case 9:
                com.microsoft.clarity.i.q.a((com.microsoft.clarity.i.q) target, (Function1) argument);
                return;
            default:
                // Every kind above 9, and any negative kind, ends up here. It evaluates the
                // argument as JavaScript with no result callback.
                com.longtailvideo.jwplayer.h.z player = (com.longtailvideo.jwplayer.h.z) target;
                String script = (String) argument;
                player.c.evaluateJavascript(script, null);
                return;
        }
    }
}
