/*
 * One class for four unrelated callbacks. The fields mean something different for each: payload is
 * a message, audio attributes, tracks or a context, depending on the method called. logError
 * reports or logs a throwable under a message. accept applies audio attributes to a player. run
 * sets a session's media items, using type to tell one track from a list. onSuccess stores the
 * flag as a preference.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class RetentionPrefWriter implements SessionTask, Consumer2, OnSuccessListener {
    public final boolean flag;
    public final Object payload;
    /**
     * Only run reads type: 1 means payload is a single track, and any other value means it is a
     * list.
     */
    public final int type;

    public RetentionPrefWriter(boolean flag, String payload) {
        this.type = 0;
        this.flag = flag;
        this.payload = payload;
    }

    public RetentionPrefWriter(Object obj, boolean z, int i) {
        this.type = i;
        this.payload = obj;
        this.flag = z;
    }

    public final void logError(Throwable e) {
        String message = (String) this.payload;
        String localizedMessage = e.getLocalizedMessage();
        // A throwable with no message still gets logged, with placeholder text.
        if (localizedMessage == null) {
            localizedMessage = "No message provided.";
        }
        // flag chooses between reporting the error and only logging it.
        if (this.flag) {
            CalendarJsonImporter.reportError(message, localizedMessage, e);
        } else {
            CalendarJsonImporter.logError(message, localizedMessage, e);
        }
    }

    @Override
    public final void accept(Object obj) {
        PlayerAudioAttributes audioAttributes = (PlayerAudioAttributes) this.payload;
        boolean z = this.flag;
        ((MediaPlayer) obj).setAudioAttributes(audioAttributes, z);
    }

    @Override
    public final Object run(MediaSessionCore mediaSession, ControllerInfo controllerInfo, int i) {
        int i2 = this.type;
        Object obj = this.payload;
        boolean z = this.flag;
        switch (i2) {
            case 1:
                // When flag is set, -1 and the fixed position constant go in place of the player's
                // current item index and position, so playback does not resume where it was.
                return mediaSession.handleSetMediaItems(controllerInfo, ImmutableList.of((LullabyTrack) obj), !z ? mediaSession.playerWrapper.getCurrentMediaItemIndex() : -1, !z ? mediaSession.playerWrapper.getCurrentPosition() : -9223372036854775807L);
            default:
                return mediaSession.handleSetMediaItems(controllerInfo, (List) obj, !z ? mediaSession.playerWrapper.getCurrentMediaItemIndex() : -1, !z ? mediaSession.playerWrapper.getCurrentPosition() : -9223372036854775807L);
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        Context context = (Context) this.payload;
        boolean z = this.flag;
        // apply writes in the background, so the preference may not be on disk yet when this
        // returns.
        SharedPreferences.Editor edit = AdScheduleParser.getPreferences(context).edit();
        edit.putBoolean("proxy_retention", z);
        edit.apply();
    }
}
