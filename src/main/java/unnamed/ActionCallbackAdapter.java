/*
 * Forwards a video-surface update to a media session. The kind passed at construction decides what
 * is sent: the owner's controller stub and the given sequence number always go to setVideoSurface,
 * along with either the controller's current video surface or null.
 */
package unnamed;

import android.os.RemoteException;

public final class ActionCallbackAdapter implements ItemListCallback {
    public final int kind;
    public final VideoSurfaceListener owner;

    public ActionCallbackAdapter(VideoSurfaceListener owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void dispatchEvent(MediaSessionCallback session, int sequence) throws RemoteException {
        // The controller is read from the owner on each call, not at construction, so kinds 0 and
        // 2 send whatever surface it holds now. Kind 1 and any other value send null in place of a
        // surface.
        switch (this.kind) {
            case 0:
                ControllerImpl controller = this.owner.controller;
                session.setVideoSurface(controller.controllerStub, sequence, controller.videoSurface);
                break;
            case 1:
                session.setVideoSurface(this.owner.controller.controllerStub, sequence, null);
                break;
            case 2:
                ControllerImpl currentController = this.owner.controller;
                session.setVideoSurface(currentController.controllerStub, sequence, currentController.videoSurface);
                break;
            default:
                session.setVideoSurface(this.owner.controller.controllerStub, sequence, null);
        }
    }
}
