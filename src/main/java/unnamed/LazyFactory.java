/*
 * Produces a value on each get call, and kind decides how first and second are read. Kind 0
 * registers a new DependencyContainer with a component root, kind 1 pairs a context with a name,
 * and any other kind reads an app instance's data-collection default. Nothing is cached, so each
 * call constructs new objects.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

public final class LazyFactory implements ValueProvider3 {
    public final int kind;
    public final Object first;
    public final Object second;

    public LazyFactory(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                // second must be a ComponentRoot and first a ComponentDefinition; whatever the
                // registry's register call returns is passed back.
                return ((ComponentRoot) this.second).registry.register(new DependencyContainer((ComponentRoot) this.second, (ComponentDefinition) this.first));
            case 1:
                return new ContextNameHolder((Context) this.first, (String) this.second);
            default:
                AppInstance appInstance = (AppInstance) this.first;
                Context applicationContext = (Context) this.second;
                String instanceName = appInstance.getName();
                DataCollectionProvider dataCollectionProvider = (DataCollectionProvider) appInstance.container.get2(DataCollectionProvider.class);
                DataCollectionState dataCollectionState = new DataCollectionState();
                // The preferences file name joins a fixed prefix with the instance name. It lives
                // in device-protected storage, which can be read before the user unlocks the
                // device.
                Context createDeviceProtectedStorageContext = ContextCompat.createDeviceProtectedStorageContext(applicationContext);
                String str = "com.google.firebase.common.prefs:".concat(instanceName);
                SharedPreferences sharedPreferences = createDeviceProtectedStorageContext.getSharedPreferences(str, Context.MODE_PRIVATE);
                // A stored preference wins. The manifest meta-data is checked only when the key is
                // absent, and flag 128 asks the package manager to include that meta-data.
                Boolean valueOf = sharedPreferences.contains("firebase_data_collection_default_enabled") ? Boolean.valueOf(sharedPreferences.getBoolean("firebase_data_collection_default_enabled", true)) : null;
                if (valueOf == null) {
                    try {
                        PackageManager packageManager = createDeviceProtectedStorageContext.getPackageManager();
                        if (packageManager != null) {
                            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(createDeviceProtectedStorageContext.getPackageName(), 128);
                            if (applicationInfo != null) {
                                BaseBundle metaData = applicationInfo.metaData;
                                if (metaData != null && metaData.containsKey("firebase_data_collection_default_enabled")) {
                                    valueOf = Boolean.valueOf(applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled"));
                                }
                            }
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                    }
                }
                // When neither source has the key, or the package name is not found, valueOf stays
                // null and data collection defaults to enabled.
                dataCollectionState.enabled = valueOf == null ? true : valueOf.booleanValue();
                return dataCollectionState;
        }
    }
}
