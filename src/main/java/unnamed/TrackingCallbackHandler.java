/*
 * Carries request parameters, cache and retry flags and controller info, and forwards them with
 * each result code to the client callback.
 */
package unnamed;

import android.os.RemoteException;

public final class TrackingCallbackHandler implements CallbackListener {
    public final boolean isRetry;
    public final boolean allowCache;
    public final RequestParams params;
    public final ControllerInfo config;

    public TrackingCallbackHandler(RequestParams params, boolean allowCache, boolean isRetry, ControllerInfo controllerInfo) {
        this.params = params;
        this.allowCache = allowCache;
        this.isRetry = isRetry;
        this.config = controllerInfo;
    }

    @Override
    public final void onCallback(ClientCallback clientCallback, int resultCode) throws RemoteException {
        // The uid is read from config when the callback fires, not at construction.
        int callingUid = config.callingUid;
        clientCallback.deliver(resultCode, params, allowCache, isRetry, callingUid);
    }
}
