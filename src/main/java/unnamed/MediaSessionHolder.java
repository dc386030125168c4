/*
 * Owns one MediaSessionImpl built for the lullaby player service, and keeps a process-wide
 * registry of holders. Construction registers the holder in SESSIONS under LOCK, and only then
 * builds the session, passing the holder in. setCustomLayout pushes a new button layout into that
 * session.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.media3.exoplayer.ExoPlayer;

import com.fenvetix.pregbaby.ui.nav.tools.guide.sleep.lullaby.player.LullabyPlayerService;
import com.google.common.collect.ImmutableList;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MediaSessionHolder {


    public final MediaSessionImpl session;


    public final VideoPlayer getPlayerInfo() {
       return session.t.a;
    }


    public final void setCustomLayout(@NotNull List layout) {
        nv5.k(layout, "layout must not be null");
        // copyOf gives an immutable snapshot, so later changes to the caller's list do not reach
        // the session.
        ImmutableList immutableLayout = ImmutableList.copyOf(layout);

        // The same snapshot is stored in both session fields before the UpdateLayoutAction is
        // created.
        this.session.B = immutableLayout;
        session.h.u = immutableLayout;
        this.session.e(new UpdateLayoutAction(immutableLayout, 1));
    }

    public MediaSessionHolder(LullabyPlayerService context, ExoPlayer player, PendingIntent sessionActivity, ImmutableList customLayoutNew, ImmutableList mediaButtonPreferencesNew, ImmutableList commandButtonsForMediaItems, ControllerCallback callback, Bundle tokenExtras, Bundle sessionExtras, NodeParser bitmapLoader) {
        super();
        // Every holder uses the empty string as its key. Once one is registered, building another
        // throws IllegalStateException for as long as that entry remains.
        synchronized (LOCK) {
            if (SESSIONS.containsKey("")) {
                throw new IllegalStateException("Session ID must be unique. ID=");
            } else {
                SESSIONS.put("", this);
            }
        }
        // Built after registration, so a rejected duplicate never creates a session.
        session = new MediaSessionImpl(this,
                context,
                player,
                sessionActivity,
                customLayoutNew,
                mediaButtonPreferencesNew,
                commandButtonsForMediaItems,
                callback,
                tokenExtras,
                sessionExtras,
                bitmapLoader);


    }

    /**
     * Guards SESSIONS, which is a plain HashMap.
     */
    public final static Object LOCK = new Object();
    public static final HashMap SESSIONS = new HashMap<>();
}
