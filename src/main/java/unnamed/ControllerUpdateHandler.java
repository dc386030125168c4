/*
 * Collects requests to push session state to connected controllers into one queued message on the
 * given looper. requestUpdate merges its two flags into the pending ones and posts MSG_UPDATE only
 * if none is queued. handleMessage refreshes playerInfo from the player wrapper and sends the
 * controller-facing state to each connected controller with a sequence number. It then resets both
 * flags to true.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import java.util.List;

public final class ControllerUpdateHandler extends Handler {
    private static final int MSG_UPDATE = 1;
    public boolean canUpdatePlayer = true;
    public boolean canUpdateCommands = true;
    public final SessionCore session;

    public ControllerUpdateHandler(SessionCore mediaSessionImpl, Looper looper) {
        super(looper);
        this.session = mediaSessionImpl;
    }

    /**
     * The flags are ANDed, so a single false sticks until the next handled message. Example:
     * calling (true, false) and then (false, true) before the message runs leaves both flags
     * false.
     */
    public final void requestUpdate(boolean z, boolean z2) {
        this.canUpdatePlayer = this.canUpdatePlayer && z;
        this.canUpdateCommands = this.canUpdateCommands && z2;
        // Checking hasMessages keeps at most one update queued, however many requests arrive.
        if (!hasMessages(1)) {
            sendEmptyMessage(1);
        }
    }

    @Override
    public final void handleMessage(Message message) {
        SessionCore mediaSessionImpl = this.session;
        MediaSessionPlayer player = mediaSessionImpl.sessionPlayer;
        if (message.what != MSG_UPDATE) {
            EventFilterLambda.reportUnexpected(message.what, "Invalid message what=");
            return;
        }
        PlaybackStateSnapshot sessionState = mediaSessionImpl.playerInfo;
        // Replaces playerInfo with fresh state and position snapshots while keeping the existing
        // positionInfo.
        mediaSessionImpl.playerInfo = sessionState.copyWith(mediaSessionImpl.playerWrapper.snapshotState(), mediaSessionImpl.playerWrapper.snapshotPosition(), sessionState.positionInfo);
        boolean z = this.canUpdatePlayer;
        boolean z2 = this.canUpdateCommands;
        PlaybackStateSnapshot sessionState2 = player.toControllerState(mediaSessionImpl.playerInfo);
        SharedHelper sharedHelper = player.connectedControllers;
        List controllers = sharedHelper.getConnectedControllers();
        for (int i = 0; i < controllers.size(); i++) {
            ControllerInfo controllerInfo = (ControllerInfo) controllers.get(i);
            try {
                SequenceCounter controllerSubscription = sharedHelper.getSequenceCounter(controllerInfo);
                int sequence;
                // A controller with a sequence counter gets its next value. One without a counter
                // gets 0 if it is connected. If it is not connected, break ends the whole loop, so
                // controllers later in the list get no update this round.
                if (controllerSubscription != null) {
                    sequence = controllerSubscription.next();
                } else {
                    if (!mediaSessionImpl.isConnected(controllerInfo)) {
                        break;
                    }
                    sequence = 0;
                }
                PlaybackStateSnapshot sessionState3 = sharedHelper.getPendingState(controllerInfo);
                // Only controllers with no pending state are notified, and their pending entry is
                // cleared first. They receive sessionState2.
                if (sessionState3 == null) {
                    sharedHelper.clearPending(controllerInfo);
                    // The commands sent are the intersection of what this controller is allowed
                    // and what the player currently offers.
                    CommandSet sessionCommands = CommonUtils.intersectCommands(sharedHelper.getPlayerCommands(controllerInfo), mediaSessionImpl.playerWrapper.getAvailableCommands());
                    ClientCallback controllerCallback = controllerInfo.controller;
                    AppUtils4.requireNonNullOrFail(controllerCallback);
                    PlaybackStateSnapshot stateToSend;
                    if (sessionState3 == null) {
                        stateToSend = sessionState2;
                    } else {
                        stateToSend = sessionState3;
                    }
                    controllerCallback.onStateChanged(sequence, stateToSend, sessionCommands, z, z2);
                }
            } catch (DeadObjectException e) {
                player.connectedControllers.removeController(controllerInfo);
            } catch (RemoteException e) {
                Logs.warn("MediaSessionImpl", "Exception in " + controllerInfo, e);
            }
        }
        // Resetting both flags after the loop means the next batch of requests starts permissive
        // again.
        this.canUpdatePlayer = true;
        this.canUpdateCommands = true;
    }
}
