package unnamed;

import android.content.Context;

/**
 * The endpoint settings of the network module (ModuleValueFactory kind 0), made on the application
 * context; the endpoint and service factories take it with the endpoints.
 */
public final class ConfigProvider {

    public final Context context;

    public ConfigProvider(Context context) {
        this.context = context;
    }
}
