/*
 * Multi-purpose callback that holds an int code, a target object and a kind selector. Which role
 * it plays depends on the interface method called, and each method casts target to the type it
 * needs. onClick sets a SideSheetBehavior state. accept waits on a future and sends its result, or
 * an error result, to a client callback. dispatchItem sends an event. onConnectionUpdate uses kind
 * to choose between replacing the custom layout, replacing the main layout, or sending a custom
 * command.
 */
package unnamed;

import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class SessionCallbackHandler implements ControllerTask, Consumer2, ViewCommand {
    public final int kind;
    public final int code;
    public final Object target;

    /**
     * Fixes kind at 2, so onConnectionUpdate takes the custom-command branch. The Bundle is not
     * stored.
     */
    public SessionCallbackHandler(int code, SessionCommand sessionCommand, Bundle bundle) {
        this.kind = 2;
        this.code = code;
        this.target = sessionCommand;
    }

    /**
     * target must be a SideSheetBehavior, and code is the state passed to setState. Returning true
     * reports the click as handled.
     */
    @Override // ViewCommand
    public boolean onClick(View view) {
        ((SideSheetBehavior) this.target).setState(this.code);
        return true;
    }

    @Override // unnamed.Consumer2
    public void accept(Object obj) {
        OperationResult operationResult;
        ClientConfig clientConfig = (ClientConfig) this.target;
        int code = this.code;
        // obj must be a ListenableFuture. get blocks until the future finishes, and the result
        // must not be null.
        Future listenableFuture = (ListenableFuture) obj;
        try {
            operationResult = (OperationResult)listenableFuture.get();
            EnumParser.requireNotNullWithMessage(operationResult, "LibraryResult must not be null");
        } catch (CancellationException e) {
            Logger3.logWarningWithThrowable("MediaSessionStub", "Library operation cancelled", e);
            ErrorDetails errorDetails = new ErrorDetails("no error message provided", 1, Bundle.EMPTY);
            operationResult = new OperationResult(errorDetails.errorCode, SystemClock.elapsedRealtime(), null, errorDetails, null, 4);
        } catch (ExecutionException | InterruptedException e) {
            Logger3.logWarningWithThrowable("MediaSessionStub", "Library operation failed", e);
            ErrorDetails errorDetails = new ErrorDetails("no error message provided", -1, Bundle.EMPTY);
            operationResult = new OperationResult(errorDetails.errorCode, SystemClock.elapsedRealtime(), null, errorDetails, null, 4);
        }

        // The result is sent under the stored code to the config's controller, which must not be
        // null. A RemoteException while sending is only logged, so that result is dropped.
        try {
            ClientCallback clientCallback = clientConfig.controller;
            EnumParser.requireNonNullOrFail(clientCallback);
            clientCallback.sendResult(code, operationResult);
        } catch (RemoteException e) {
            Logger3.logWarningWithThrowable("MediaSessionStub", "Failed to send result to browser " + clientConfig, e);
        }
    }

    /**
     * target must be an EventSenderImpl. The event wraps an ItemSorter built from the argument and
     * the stored code.
     */
    public void dispatchItem(int i) {
        EventSender eventSender = (EventSenderImpl) this.target;
        EmptyEvent event = new EmptyEvent(new ItemSorter(i, this.code));
        eventSender.send(event);
    }

    @Override // ControllerTask
    public void onConnectionUpdate(ControllerState controllerState) {
        boolean z = false;
        // kind 0 treats target as the new custom layout, kind 1 treats it as the new main layout,
        // and any other kind treats it as a SessionCommand. Every branch does nothing while the
        // state is disconnected.
        switch(this.kind) {
            case 0: {
                AudioPlayer audioPlayer = controllerState.player;
                ImmutableList mediaItems = (ImmutableList)this.target;
                int code = this.code;
                if(controllerState.isConnected()) {
                    ImmutableList layout = controllerState.layout;
                    ImmutableList commands = controllerState.commands;
                    // The new custom layout is stored first, because buildLayout and buildCommands
                    // derive the visible layout and commands from it and the current main layout.
                    controllerState.customLayout = ImmutableList.copyOf(mediaItems);
                    controllerState.layout = ControllerState.buildLayout(mediaItems, controllerState.mainLayout, controllerState.sessionCommands, controllerState.playerCommands, controllerState.availableCommands);
                    controllerState.commands = ControllerState.buildCommands(controllerState.layout, controllerState.mainLayout, controllerState.availableCommands, controllerState.sessionCommands, controllerState.playerCommands);
                    // The previous layout is kept so that notifyLayoutChanged fires only when the
                    // rebuilt layout differs.
                    boolean equals = controllerState.layout.equals(layout);
                    controllerState.commands.equals(commands);
                    audioPlayer.getClass();
                    // checkState fails unless this runs on the thread of the player's handler
                    // looper.
                    if(Looper.myLooper() == audioPlayer.handler.getLooper()) {
                        z = true;
                    }
                    EnumParser.checkState(z);
                    ListenerHelper listener = audioPlayer.listener;
                    listener.getClass();
                    ListenableFuture onSetCustomLayout = ListenerHelper.onSetCustomLayout();
                    EnumParser.requireNotNullWithMessage(onSetCustomLayout, "MediaController.Listener#onSetCustomLayout() must not return null");
                    if(!equals) {
                        listener.notifyLayoutChanged();
                    }
                    // The future from onSetCustomLayout is recorded under the stored code.
                    controllerState.setFutureResult(code, onSetCustomLayout);
                }
                return;
            }
            case 1: {
                AudioPlayer audioPlayer = controllerState.player;
                List mediaItems = (List)this.target;
                int code = this.code;
                if(controllerState.isConnected()) {
                    ImmutableList layout = controllerState.layout;
                    ImmutableList commands = controllerState.commands;
                    // Mirrors the kind 0 branch, but it replaces the main layout and leaves the
                    // custom layout in place, rebuilding both derived lists from the new main
                    // layout.
                    controllerState.mainLayout = ImmutableList.copyOf(mediaItems);
                    controllerState.layout = ControllerState.buildLayout(controllerState.customLayout, mediaItems, controllerState.sessionCommands, controllerState.playerCommands, controllerState.availableCommands);
                    controllerState.commands = ControllerState.buildCommands(controllerState.layout, mediaItems, controllerState.availableCommands, controllerState.sessionCommands, controllerState.playerCommands);
                    boolean equals = controllerState.layout.equals(layout);
                    controllerState.commands.equals(commands);
                    audioPlayer.getClass();
                    if(Looper.myLooper() == audioPlayer.handler.getLooper()) {
                        z = true;
                    }
                    EnumParser.checkState(z);
                    ListenerHelper listener = audioPlayer.listener;
                    listener.getClass();
                    ListenableFuture onSetCustomLayout = ListenerHelper.onSetCustomLayout();
                    EnumParser.requireNotNullWithMessage(onSetCustomLayout, "MediaController.Listener#onSetCustomLayout() must not return null");
                    if(!equals) {
                        listener.notifyLayoutChanged();
                    }
                    controllerState.setFutureResult(code, onSetCustomLayout);
                }
                return;
            }
            // Sends the custom command to the player's listener. A CallbackRunnable built with the
            // state, the future and the code runs when that future completes.
            default: {
                SessionCommand customCommand = (SessionCommand)this.target;
                AudioPlayer audioPlayer = controllerState.player;
                int code = this.code;
                if(controllerState.isConnected()) {
                    audioPlayer.getClass();
                    if(Looper.myLooper() == audioPlayer.handler.getLooper()) {
                        z = true;
                    }
                    EnumParser.checkState(z);
                    ListenableFuture onCustomCommand = audioPlayer.listener.onCustomCommand(customCommand);
                    EnumParser.requireNotNullWithMessage(onCustomCommand, "ControllerCallback#onCustomCommand() must not return null");
                    // The direct executor runs the runnable on whichever thread completes the
                    // future.
                    onCustomCommand.addListener(new CallbackRunnable(controllerState, onCustomCommand, code, 4), MoreExecutors.directExecutor());
                }
                return;
            }
        }
    }

    /**
     * Takes the code first and the target second, while the next constructor takes them in the
     * opposite order; both set all three fields.
     */
    public SessionCallbackHandler(int code, Object target, int kind) {
        this.kind = kind;
        this.code = code;
        this.target = target;
    }

    public SessionCallbackHandler(Object target, int code, int kind) {
        this.kind = kind;
        this.target = target;
        this.code = code;
    }
}
