package com.fenvetix.pregbaby.ui.common;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;

import com.fenvetix.abtests.BcRemoteConfig;
import com.fenvetix.advertisement.Advertisement;
import com.fenvetix.analytics.PageTracker;
import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.persistence.Datastore;
import com.fenvetix.pregbaby.ui.nav.calendar.CalendarViewModelFactory;
import com.fenvetix.pregbaby.util.service.AgeUpdateUtil;
import com.fenvetix.stagemapper.stageutil.resource.StageGenerator;
import com.google.gson.Gson;

import javax.inject.Inject;

/**
 * Base fragment that fills its injected fields in onCreate. It sends activity and permission
 * results through helper objects to the ...Compat callbacks that subclasses override.
 */
public class BaseFragment extends Fragment implements PermissionResultHelper.PermissionCallback {
    private boolean autoTrackerEnabled;

    /**
     * Both helpers are built together with the fragment object, so they exist before any lifecycle
     * callback uses them.
     */
    private final ActivityResultHelper activityResultHelper = ActivityResultHelper.getInstance(this,
            this::onActivityResultCompat);
    private final PermissionResultHelper permissionResultHelper = PermissionResultHelper.getInstance(this,
            this::onRequestPermissionsResultCompat, this);
    @Inject
    public PregBabyApplication application;
    @Inject
    public Datastore datastore;
    @Inject
    public StageGenerator stageGenerator;
    @Inject
    public CalendarViewModelFactory calendarViewModelFactory;
    @Inject
    public Gson gson;
    @Inject
    public Advertisement advertisement;
    @Inject
    public BcRemoteConfig remoteConfig;
    /**
     * This field is package-private, unlike the public fields above. Subclasses in other packages
     * cannot read it.
     */
    @Inject
    AgeUpdateUtil ageUpdateUtil;

    /**
     * Implement method in fragment if needed.
     */
    @Override
    public void allPermissionsGranted() {
    }

    /**
     * Use {@link #startActivityForResultCompat(Intent, int)} in this fragment
     * to ensure {@link #onActivityResultCompat(int, int, Intent)} is the method to override.
     */
    public void onActivityResultCompat(int requestCode, int resultCode, @Nullable Intent data) {
    }

    /**
     * Use {@link #requestPermissionsCompat(String[], int)}
     * to ensure {@link #onRequestPermissionsResultCompat(int, String[], int[])} is the method to override.
     */
    public void onRequestPermissionsResultCompat(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }

    /**
     * onCreate resets the flag to true. A call made before onCreate is overwritten, so disable
     * tracking during or after onCreate.
     */
    protected void callAutoTrackerOnResume(boolean autoCallEnabled) {
        autoTrackerEnabled = autoCallEnabled;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs after super.onCreate. Until then every injected field is null, including
        // in the constructor and in onAttach.
        PregBabyApplication.getDaggerComponent().inject(this);

        autoTrackerEnabled = true;
        // Reads back the helper state written in onSaveInstanceState. savedInstanceState is null
        // on a first creation.
        activityResultHelper.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A page view is recorded only when tracking is on and the fragment is visible. A hidden
        // fragment resumes without one.
        if (autoTrackerEnabled) {
            if (isVisible()) {
                PageTracker.trackPageView(this);
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate, so the helper's state survives recreation of the
        // fragment.
        activityResultHelper.onSaveInstanceState(outState);
    }

    public void requestPermissionsCompat(@NonNull String[] permissions, int requestCode) {
        permissionResultHelper.requestPermissions(permissions, requestCode);
    }

    /**
     * Starts the intent so that its result is delivered to
     * {@link #onActivityResultCompat(int, int, Intent)}.
     *
     * @param intent Intent to be started for result
     */
    public void startActivityForResultCompat(@NonNull Intent intent, int requestCode) {
        activityResultHelper.startActivityForResult(intent, requestCode);
    }

    /**
     * Starts the intent so that its result is delivered to
     * {@link #onActivityResultCompat(int, int, Intent)}.
     *
     * @param intent  Intent to be started for result
     * @param options Additional options for how the Activity should be started
     */
    public void startActivityForResultCompat(@NonNull Intent intent, int requestCode, @Nullable ActivityOptionsCompat options) {
        activityResultHelper.startActivityForResult(intent, requestCode, options);
    }
}
