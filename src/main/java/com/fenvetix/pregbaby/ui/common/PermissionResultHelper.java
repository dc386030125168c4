/*
 * requestPermissions stores the request code and permission array as pending state, then launches
 * a RequestMultiplePermissions request. When the answer comes back, the launcher's callback builds
 * grant results in the order of the pending array and passes them to the result callback. It calls
 * the permission callback only afterwards. When the caller is a SavedStateRegistryOwner, the
 * pending state is saved under a key of its own and restored at ON_CREATE. A result that arrives
 * after the caller is recreated then still carries the right code and permissions.
 */
package com.fenvetix.pregbaby.ui.common;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryOwner;

import java.util.Map;

/**
 * Requests runtime permissions through the Activity Result API and reports the outcome as
 * onRequestPermissionsResult did: the request code, the permissions and their grant results. When
 * every requested permission is granted, the permission callback hears it as well.
 */
public final class PermissionResultHelper {

    /** Told when all permissions of a request have been granted. */
    public interface PermissionCallback {
        /**
         * Called after the result callback, only when the request held at least one permission and
         * each one was granted.
         */
        void allPermissionsGranted();
    }

    /** Receives each request's results. */
    public interface ResultCallback {
        /**
         * permissions is the array given to requestPermissions, and grantResults has the same
         * length and order.
         */
        void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);
    }

    /**
     * Registered in the constructor, because registration must happen before the caller is
     * started.
     */
    private final ActivityResultLauncher<String[]> launcher;
    /**
     * Only one request is pending at a time; a new request overwrites the previous code.
     */
    private int pendingRequestCode;
    /**
     * Starts empty, so a result with nothing pending reports empty arrays and does not call
     * allPermissionsGranted.
     */
    private String[] pendingPermissions = new String[0];

    /**
     * registerState appends an index to this prefix, so several helpers of one caller get distinct
     * keys.
     */
    private static final String STATE_KEY = "PermissionResultHelper#";
    private static final String KEY_REQUEST_CODE = "requestCode";
    private static final String KEY_PERMISSIONS = "permissions";

    private PermissionResultHelper(ActivityResultCaller caller, ResultCallback resultCallback, PermissionCallback permissionCallback) {
        launcher = caller.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                (Map<String, Boolean> granted) -> {
                    // Results follow the pending array, not the map's keys, so they keep the
                    // request's order.
                    String[] permissions = pendingPermissions;
                    int[] grantResults = new int[permissions.length];
                    boolean allGranted = true;
                    for (int i = 0; i < permissions.length; i++) {
                        // A permission missing from the map gives null here and counts as denied.
                        boolean isGranted = Boolean.TRUE.equals(granted.get(permissions[i]));
                        grantResults[i] = isGranted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
                        // For two permissions, the first granted and the second denied, the
                        // results are PERMISSION_GRANTED then PERMISSION_DENIED, and allGranted
                        // ends false.
                        allGranted &= isGranted;
                    }
                    resultCallback.onRequestPermissionsResult(pendingRequestCode, permissions, grantResults);
                    // allGranted starts true, so without the length check an empty request would
                    // be reported as fully granted.
                    if (allGranted && permissions.length > 0) {
                        permissionCallback.allPermissionsGranted();
                    }
                });
        // Without a saved-state owner nothing is saved, and after recreation a result is reported
        // with code 0 and empty arrays.
        if (caller instanceof SavedStateRegistryOwner) {
            SavedStateRegistryOwner owner = (SavedStateRegistryOwner) caller;
            SavedStateRegistry registry = owner.getSavedStateRegistry();
            // The provider runs when state is saved, so it stores the values pending at that
            // moment.
            String key = registerState(registry, () -> {
                Bundle state = new Bundle();
                state.putInt(KEY_REQUEST_CODE, pendingRequestCode);
                state.putStringArray(KEY_PERMISSIONS, pendingPermissions);
                return state;
            });
            owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_CREATE) {
                    // Returns the bundle only once, and null on a fresh start.
                    Bundle state = registry.consumeRestoredStateForKey(key);
                    if (state != null) {
                        // getInt gives 0 when the key is absent.
                        pendingRequestCode = state.getInt(KEY_REQUEST_CODE);
                        String[] restored = state.getStringArray(KEY_PERMISSIONS);
                        // Keeps the empty default when no array was saved.
                        if (restored != null) {
                            pendingPermissions = restored;
                        }
                    }
                }
            });
        }
    }

    private static String registerState(SavedStateRegistry registry, SavedStateRegistry.SavedStateProvider provider) {
        // Tries the keys ending in 0, 1, and so on until one is free. Because keys follow
        // construction order, helpers of one caller must be created in the same order each time
        // for their state to come back to the right helper.
        for (int index = 0; ; index++) {
            String key = STATE_KEY + index;
            try {
                registry.registerSavedStateProvider(key, provider);
                return key;
            } catch (IllegalArgumentException alreadyRegistered) {
                // Another helper of the same caller holds this key; try the next one.
            }
        }
    }

    /**
     * Must be called while the caller is being created (a field initializer will do), before it is
     * started.
     */
    public static PermissionResultHelper getInstance(@NonNull ActivityResultCaller caller,
                                                     @NonNull ResultCallback resultCallback,
                                                     @NonNull PermissionCallback permissionCallback) {
        return new PermissionResultHelper(caller, resultCallback, permissionCallback);
    }

    public void requestPermissions(@NonNull String[] permissions, int requestCode) {
        // Set before launch so the callback reads this request's values.
        pendingRequestCode = requestCode;
        pendingPermissions = permissions;
        launcher.launch(permissions);
    }
}
