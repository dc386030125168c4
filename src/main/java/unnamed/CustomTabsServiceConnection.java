package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import androidx.annotation.NonNull;

/**
 * A {@link ServiceConnection} for establishing a CustomTabs Connection.
 */
public abstract class CustomTabsServiceConnection implements ServiceConnection {
    private Context mApplicationContext;

    /**
     * Gets the application {@link Context} that this connection is bound to.
     *
     * @return The {@link Context} specified using {@link #setApplicationContext(Context)},
     *         or null if none has been set.
     */
    public Context getApplicationContext() {
        // This returns null until setApplicationContext is called.
        return mApplicationContext;
    }

    @Override
    public final void onServiceConnected(@NonNull ComponentName name, @NonNull IBinder binder) {
        // The session is delivered only after setApplicationContext has run; if the service
        // connects first, the connection is logged and no session is created.
        if (mApplicationContext != null) {
            // Static read kept only for its class-loading side effect.
            int marker = RemoteServiceStub.MARKER;
            RemoteServiceInterface remoteService;
            // The binder is declared non-null but still checked; a null binder produces a session
            // that wraps a null service.
            if (binder == null) {
                remoteService = null;
            } else {
                // Use the local implementation when the service lives in this process, else wrap the binder.
                IInterface local = binder.queryLocalInterface(RemoteServiceInterface.DESCRIPTOR);
                if (local != null && local instanceof RemoteServiceInterface) {
                    remoteService = (RemoteServiceInterface) local;
                } else {
                    // This path is taken when the service is in another process, or when the local
                    // interface has the wrong type.
                    RemoteServiceProxy proxy = new RemoteServiceProxy();
                    proxy.remote = binder;
                    remoteService = proxy;
                }
            }
            // The session keeps the component name, so callers can tell which service it came
            // from.
            ServiceSessionBase session = new ServiceSession(remoteService, name);
            onCustomTabsServiceConnected(name, session);
        } else {
            Logger4
                    .v("Custom Tabs Service connected before an application"
                            + "context has been provided.");
        }
    }

    /**
     * Called once the Custom Tabs service is connected and an application context is set.
     *
     * @param name    The concrete component name of the service that has been connected.
     * @param session A {@link ServiceSessionBase} to the service.
     */
    public abstract void onCustomTabsServiceConnected(ComponentName name,
                                                      ServiceSessionBase session);

    /**
     * Specifies the application {@link Context} that this connection is bound to.
     *
     * @param context The application {@link Context} that this object is bound to.
     */
    public void setApplicationContext(@NonNull Context context) {
        mApplicationContext = context;
    }

}
