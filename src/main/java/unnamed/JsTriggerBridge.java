/*
 * Builds a JavaScript call to the player instance's trigger method with an event name and a JSON
 * argument string, and hands the script to the player messenger's a method.
 */
package unnamed;

public final class JsTriggerBridge {
    public final com.longtailvideo.jwplayer.h.z jsBridge;

    public JsTriggerBridge(com.longtailvideo.jwplayer.h.z playerMessenger) {
        this.jsBridge = playerMessenger;
    }

    public void trigger2(String event, String propJSON) {
        String js = "playerInstance.".concat(StringUtils.concat("trigger('", event, "', ", propJSON, ");"));
        this.jsBridge.a(js);
    }
}
