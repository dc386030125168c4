package com.fenvetix.pregbaby.ui.common;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;

/**
 * Starts activities for a result through the Activity Result API and hands the result back with the
 * request code it was started with, as onActivityResult did. The pending request code survives
 * recreation through onSaveInstanceState / onRestoreInstanceState.
 */
public final class ActivityResultHelper {

    /** Receives a result with its request code. */
    public interface Callback {
        void onActivityResult(int requestCode, int resultCode, @Nullable Intent data);
    }

    private static final String KEY_PENDING_REQUEST_CODE = "ActivityResultHelper.pendingRequestCode";
    private static final int NO_REQUEST = -1;

    private final ActivityResultLauncher<Intent> launcher;
    private int pendingRequestCode = NO_REQUEST;

    private ActivityResultHelper(ActivityResultCaller caller, Callback callback) {
        launcher = caller.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                (ActivityResult result) -> {
                    int requestCode = pendingRequestCode;
                    pendingRequestCode = NO_REQUEST;
                    callback.onActivityResult(requestCode, result.getResultCode(), result.getData());
                });
    }

    /**
     * Must be called while the caller is being created (a field initializer will do), before it is
     * started.
     */
    public static ActivityResultHelper getInstance(@NonNull ActivityResultCaller caller, @NonNull Callback callback) {
        return new ActivityResultHelper(caller, callback);
    }

    public void startActivityForResult(@NonNull Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode, null);
    }

    public void startActivityForResult(@NonNull Intent intent, int requestCode, @Nullable ActivityOptionsCompat options) {
        pendingRequestCode = requestCode;
        launcher.launch(intent, options);
    }

    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putInt(KEY_PENDING_REQUEST_CODE, pendingRequestCode);
    }

    public void onRestoreInstanceState(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            pendingRequestCode = savedInstanceState.getInt(KEY_PENDING_REQUEST_CODE, NO_REQUEST);
        }
    }
}
