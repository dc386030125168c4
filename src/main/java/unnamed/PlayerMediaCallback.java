/*
 * Maps media-session transport commands onto the player. Every method casts player to
 * PlayerWrapper. Seeks convert milliseconds to seconds. Next, previous and queue-item jumps call
 * queueController with an index. Skips go through seeker, and fast-forward and rewind move 10
 * seconds from the current position. getAvailableActions builds a bit mask from the current state,
 * queue and index. onPlay drops play requests that the system session handler delivers while the
 * player is paused.
 */
package unnamed;

import com.jwplayer.api.background.BGAFactory;

import java.util.ArrayList;
import java.util.List;

public final class PlayerMediaCallback extends SessionCallback {

    public final ArrayList queue;
    public final JsonReader3 player;
    public final BGAFactory factory;

    public PlayerMediaCallback(JsonReader3 player) {
        super(1);
        BGAFactory bgaFactory = new BGAFactory();
        this.player = player;
        this.factory = bgaFactory;
        this.queue = new ArrayList();
    }

    @Override
    public void seekTo(long pos) {
        PlayerWrapper player2 = (PlayerWrapper) this.player;
        double currentPos = (double) pos;
        // Example: pos 1500 becomes 1.5 before reaching the wrapper.
        double convertedPos = currentPos / 1000.0;
        player2.seekTo(convertedPos);
    }

    @Override
    public void playNext() {
        PlayerWrapper wrapper = (PlayerWrapper) this.player;
        // The index is only computed here: whether the next index exists is left to seekToIndex.
        int nextIndex = wrapper.playbackInfo.index + 1;
        wrapper.queueController.seekToIndex(nextIndex);
    }

    @Override
    public void playPrevious() {
        PlayerWrapper wrapper = (PlayerWrapper) this.player;
        int previousIndex = wrapper.playbackInfo.index - 1;
        wrapper.queueController.seekToIndex(previousIndex);
    }

    @Override
    public void skipToQueueItem(long position) {
        ((PlayerWrapper) this.player).queueController.seekToIndex((int) position);
    }

    @Override
    public void onPlay() {
        // Walks the current call stack to detect whether this call came through the platform
        // MediaSession callback handler rather than through app code.
        StackTraceElement[] stackTrace = new Exception().getStackTrace();
        boolean fromSystem = false;
        for (StackTraceElement it : stackTrace) {
            if (it.getClassName().contains("MediaSession$CallbackMessageHandler")
                    && it.getMethodName().equals("handleMessage")) {
                fromSystem = true;
                break;
            }
        }

        // Only the pairing of a paused player with a system-originated call is ignored. A play
        // request from app code while paused still plays.
        if (((PlayerWrapper) this.player).playbackInfo.state == PlayerState.PAUSED && fromSystem) {
            return; // prevent play from system
        }

        ((PlayerWrapper) this.player).play();
    }


    /**
     * PLAYING or BUFFERING sets 259, PAUSED sets 261, and IDLE sets 260 only with a non-empty
     * queue. Bit 32 is added when an item follows the current index, and bit 16 when the index is
     * past 0.
     */
    public final long getAvailableActions() {
        List playlist = ((PlayerWrapper) this.player).playbackInfo.queue;
        int index = ((PlayerWrapper) this.player).playbackInfo.index;
        long actions = 0;
        List list = playlist;
        switch (((PlayerWrapper) this.player).playbackInfo.state) {
            case PLAYING:
            case BUFFERING:
                actions |= 259;
                break;
            case PAUSED:
                actions |= 261;
                break;
            case IDLE:
                if (list != null && list.size() > 0) {
                    actions |= 260;
                    break;
                }
                break;
        }
        // Example: with a queue of 3 and index 2, 3 - 2 = 1 is not greater than 1, so bit 32 is
        // not set. Index 2 > 0 sets bit 16.
        if (list != null && list.size() - index > 1) {
            actions |= 32;
        }
        if (index > 0 && list != null && list.size() > 1) {
            actions |= 16;
        }
        return actions;
    }

    @Override
    public void fastForward() {
        PlayerWrapper wrapper = (PlayerWrapper) this.player;
        // The 10.0 is in the same seconds unit that seekTo(long) produces after dividing by 1000.
        double target = wrapper.playbackInfo.position + 10.0;
        wrapper.seekTo(target);
    }

    @Override
    public void skipForward() {
        ((PlayerWrapper) this.player).seeker.forward();
    }

    @Override
    public void skipBackward() {
        ((PlayerWrapper) this.player).seeker.backward();
    }

    @Override
    public void rewind() {
        PlayerWrapper wrapper = (PlayerWrapper) this.player;
        double target = wrapper.playbackInfo.position - 10.0;
        wrapper.seekTo(target);
    }
}
