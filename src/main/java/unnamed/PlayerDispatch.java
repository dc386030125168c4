/*
 * A Runnable that, when run, reads a static field of the player view class and then passes the
 * stored item to the player host's handleItem. Every kind value runs the same two steps, so kind
 * does not change the behavior.
 */
package unnamed;

import com.jwplayer.pub.view.JWPlayerView;

public final class PlayerDispatch implements Runnable {
    public final int kind;
    public final PlayerHost host;
    public final JsonReader3 item;

    public PlayerDispatch(PlayerHost playerHost, JsonReader3 jsonReader3, int i) {
        this.kind = i;
        this.host = playerHost;
        this.item = jsonReader3;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // reading the static field makes sure JWPlayerView is initialized
                int playerViewValue = JWPlayerView.d;
                host.handleItem(item);
                break;
            }

            default: {
                int playerViewValue = JWPlayerView.d;
                host.handleItem(item);
                break;
            }
        }
    }
}
