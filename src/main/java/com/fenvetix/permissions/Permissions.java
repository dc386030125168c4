package com.fenvetix.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Runtime permission checks for the photo features. {@link #check(Activity, PermissionCallback)}
 * collects the permissions a feature needs; {@link Request#request()} reports at once when all are
 * granted, and otherwise asks for the missing ones (after the rationale, when asked to show it).
 * The activity's onRequestPermissionsResult receives the answer.
 */
public final class Permissions {

    public static final int REQUEST_CODE = 4242;

    /** The screen that asked for permissions. */
    public interface PermissionCallback {
        void allPermissionsGranted();

        void showRational(String permission);
    }

    private Permissions() {
    }

    private static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * From Android 10 apps write their own and shared media without this permission.
     */
    public static boolean isWriteStorageGranted(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean canReadImages(Context context) {
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? "android.permission.READ_MEDIA_IMAGES"
                : Manifest.permission.READ_EXTERNAL_STORAGE;
        return isGranted(context, permission);
    }

    public static Request check(Activity activity, PermissionCallback callback) {
        return new Request(activity, callback);
    }

    /** The permissions one feature needs. */
    public static final class Request {
        private final Activity activity;
        private final PermissionCallback callback;
        private final Set<String> permissions = new LinkedHashSet<>();
        private boolean showRationale = true;

        Request(Activity activity, PermissionCallback callback) {
            this.activity = activity;
            this.callback = callback;
        }

        public Request camera() {
            permissions.add(Manifest.permission.CAMERA);
            return this;
        }

        /** Storage writes need asking for only below Android 10. */
        public Request write() {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            return this;
        }

        public Request showRationale(boolean show) {
            showRationale = show;
            return this;
        }

        public void request() {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (!isGranted(activity, permission)) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                callback.allPermissionsGranted();
                return;
            }
            if (showRationale) {
                for (String permission : missing) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                        callback.showRational(permission);
                        return;
                    }
                }
            }
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }
}
