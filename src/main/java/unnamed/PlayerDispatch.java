package unnamed;

import com.apollographql.apollo3.api.json.JsonReader;
import com.jwplayer.pub.view.JWPlayerView;

public final class PlayerDispatch implements Runnable {
    public final int kind;
    public final PlayerHost host;
    public final JsonReader item;

    public PlayerDispatch(PlayerHost playerHost, JsonReader jsonReader3, int i) throws java.io.IOException {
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
