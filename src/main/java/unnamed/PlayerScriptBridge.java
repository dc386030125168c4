/*
 * Builds JavaScript call strings on playerInstance and passes each one to the script host's a
 * method.
 */
package unnamed;

public final class PlayerScriptBridge {

        public final int instanceId;
        public final com.longtailvideo.jwplayer.h.z scriptHost;

        public PlayerScriptBridge(com.longtailvideo.jwplayer.h.z scriptHost, int instanceId) {
            this.instanceId = instanceId;
            this.scriptHost = scriptHost;
        }

        // required for setting the current quality
        public void setQuality(int value) {
            // The quality index is placed inside setCurrentQuality( ... ); by AppUtils8.wrap, then
            // prefixed with the instance name.
            String s = "playerInstance.".concat(AppUtils8.wrap(value, "setCurrentQuality(", ");"));
            this.scriptHost.a(s);
        }

        public void trigger(String name, String src) {
            int id = this.instanceId;
            com.longtailvideo.jwplayer.h.z bridge = this.scriptHost;
            // Instance 0 calls trigger directly, with name inserted as written. Any other instance
            // goes through plugins.related.trigger with name in single quotes, so name "play" with
            // src "{}" becomes trigger('play',{}).
            switch (id) {
                case 0: {
                    bridge.a("playerInstance.".concat(StringConcat.concat("trigger(",name,", ",src,");")));
                    return;
                }

                default: {
                    bridge.a(StringConcat.concat("playerInstance.plugins.related.trigger('",name,"',",src,");"));
                    return;
                }
            }
        }
    }
