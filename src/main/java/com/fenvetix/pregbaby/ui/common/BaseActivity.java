/*
 * Base class for app screens. It injects shared services, localizes the context, tracks page and
 * screen views across resume and pause, and routes activity results and permission requests
 * through helper objects. refreshMember fetches the member by auth token and passes the result to
 * onMemberLoaded. That callback logs out on a not-authenticated error; otherwise it either keeps
 * the current member or saves the new one and updates notifications, ads, analytics and stored
 * child ids. Finally it fills growth tracker global ids in the background. Subclasses hook in
 * through refreshCurrentPage, onScreenView, the result callbacks and onCreateLoader.
 */
package com.fenvetix.pregbaby.ui.common;

import android.app.ActivityManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.fenvetix.abtests.BcRemoteConfig;
import com.fenvetix.advertisement.Advertisement;
import com.fenvetix.analytics.LocalyticsManager;
import com.fenvetix.analytics.PageTracker;
import com.fenvetix.analytics.snowplow.SnowplowManager;
import com.fenvetix.authentication.AuthController;
import com.fenvetix.authentication.model.BCMember;
import com.fenvetix.authentication.viewModel.AuthViewModel;
import com.fenvetix.authentication.viewModel.AuthViewModelFactory;
import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.analytics.AnalyticsUtil;
import com.fenvetix.pregbaby.analytics.CustomDimensionUtil;
import com.fenvetix.pregbaby.api.model.ChildViewModel;
import com.fenvetix.pregbaby.api.model.MemberViewModel;
import com.fenvetix.pregbaby.api.service.FullCalendarDownloadWorker;
import com.fenvetix.pregbaby.api.service.IsItSafeDataLoader;
import com.fenvetix.pregbaby.api.service.IsItSafeTimestampService;
import com.fenvetix.pregbaby.persistence.Datastore;
import com.fenvetix.pregbaby.persistence.provider.DatabaseHelper;
import com.fenvetix.pregbaby.persistence.provider.childgrowth.ToolTrackerSelection;
import com.fenvetix.pregbaby.persistence.provider.tool.BaseToolColumns;
import com.fenvetix.pregbaby.ui.nav.landing.WelcomeActivity;
import com.fenvetix.pregbaby.ui.nav.nochild.NoChildActivity;
import com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.util.UpdateChildInfoWorker;
import com.fenvetix.pregbaby.ui.notifications.CalendarNotificationHelper;
import com.fenvetix.pregbaby.util.AwsUtil;
import com.fenvetix.pregbaby.util.LocaleUtil;
import com.fenvetix.pregbaby.util.service.AgeUpdateUtil;
import com.comscore.Analytics;
import com.google.gson.Gson;
import com.localytics.androidx.Localytics;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import javax.inject.Inject;

public abstract class BaseActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks,
        PermissionResultHelper.PermissionCallback {

    @Inject
    public PregBabyApplication mApplication;
    @Inject
    public Datastore mDatastore;
    @Inject
    public Advertisement advertisement;
    @Inject
    public AwsUtil awsUtil;
    @Inject
    public AgeUpdateUtil ageUpdateUtil;
    @Inject
    public Gson gson;
    @Inject
    public Executor executor;
    @Inject
    public BcRemoteConfig remoteConfig;
    @Inject
    AuthController authController;
    @Inject
    AuthViewModelFactory authViewModelFactory;

    /**
     * When true, onResume records a page view on every resume.
     */
    private boolean shouldTrackPageView;

    /**
     * Limits onScreenView to once per resume cycle. It is set after the first call in onResume,
     * cleared in onPause, and carried across recreation through the saved state bundle.
     */
    private boolean screenViewTracked = false;
    /**
     * Both helpers are created at construction with this activity. The result helper's state is
     * written in onSaveInstanceState and read back in onCreate, so those two calls must stay
     * paired.
     */
    private final ActivityResultHelper activityResultHelper = ActivityResultHelper.getInstance(this, this::onActivityResultCompat);
    private final PermissionResultHelper permissionResultHelper = PermissionResultHelper.getInstance(this, this::onRequestPermissionsResultCompat, this);

    private AuthViewModel authViewModel;
    public static final String MARKET_LINK = "market://details?id=com.fenvetix.pregnancytracker";
    /**
     * Loader ids must stay distinct from each other, because a LoaderManager keys its loaders by
     * id.
     */
    public static final int PROFILE_ACTIVITY_REQUEST = 456;
    public static final int PREGNANCY_TRANSITION_REQUEST = 123;
    protected static final int LOADER_ID_PHOTO_RECEIPT = 5;
    protected static final int LOADER_ID_UPLOAD_PHOTO = 6;
    protected static final int LOADER_ID_CLAIM_AVATAR = 7;
    protected static final int LOADER_ID_IS_IT_SAFE_ITEM = 8;
    protected static final int LOADER_ID_BIRTH_PREFS = 11;
    protected static final int LOADER_ID_BIRTH_PREFS_PDF = 12;
    protected static final int LOADER_ID_IS_IT_SAFE_ITEMS = 13;
    protected static final int LOADER_ID_SEARCH = 20;
    public static final int LOADER_ID_BUMPIE_PROMOTION = 10;
    public static final int LOADER_EMPLOYER_LIST = 22;
    public static final int LOADER_ID_CHILD_GROWTH_TRACKER = 23;
    public static final int LOADER_PROFILE_PIC = 24;
    public static final int LOADER_CHILD_GROWTH_DETAIL_CHART_LOADER = 25;

    /**
     * 24 * 60 * 60 * 1000 milliseconds.
     */
    public static final long MILLIS_PER_DAY = 86400000L;

    /**
     * Only holds if called after onCreate, because onCreate resets the flag to true.
     */
    protected void callAutoTrackerOnResume(boolean trackPageView) {
        shouldTrackPageView = trackPageView;
    }

    @Nullable
    protected MemberViewModel getMember() {
        // Returns null if called before injection has set mApplication.
        return mApplication == null ? null : mApplication.getMember();
    }

    @Nullable
    protected ChildViewModel getActiveChild() {
        MemberViewModel member = getMember();
        // Null when there is no member; otherwise whatever the member reports as its active child.
        return member == null ? null : member.getActiveChild();
    }

    @Override
    protected void attachBaseContext(Context context) {
        // Wraps the context before the superclass stores it, so resources resolve in the locale
        // LocaleUtil supplies.
        super.attachBaseContext(LocaleUtil.getLocalizedContext(context));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come right after super.onCreate and before the factory is used below;
        // moved later, authViewModelFactory would still be null.
        PregBabyApplication.getDaggerComponent().inject(this);
        setContentView(R.layout.activity_placeholder);

        authViewModel = new ViewModelProvider(this, authViewModelFactory).get(AuthViewModel.class);
        shouldTrackPageView = true;

        if (savedInstanceState != null) {
            // Reads back the flag under the same key that onSaveInstanceState writes; on first
            // creation it keeps its false initial value.
            screenViewTracked = savedInstanceState.getBoolean("KEY_IS_SCREEN_TRACKED");
        }

        // Sets this task's color in the recents screen to the primary dark color.
        setTaskDescriptionColor(R.color.primary_dark);
        Localytics.registerPush();
        activityResultHelper.onRestoreInstanceState(savedInstanceState);
    }

    protected boolean isScreenViewAllowed() {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar up button closes this activity instead of navigating to a declared parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with notifyEnterForeground in onResume. Clearing the flag next lets the following
        // resume report a fresh screen view.
        Analytics.notifyExitForeground();
        resetScreenViewTracked();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page view can fire on every resume, while the screen view below fires at most once
        // per resume cycle.
        if (shouldTrackPageView) {
            PageTracker.trackPageView(this);
        }
        trackScreenView();

        Analytics.notifyEnterForeground();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        activityResultHelper.onSaveInstanceState(outState);
        // Written under the key that onCreate reads.
        outState.putBoolean("KEY_IS_SCREEN_TRACKED", screenViewTracked);
    }

    @Override
    @NonNull
    public Loader onCreateLoader(int id, final Bundle args) {
        // Every id that reaches this method is rejected. A subclass that starts loaders with this
        // activity as callback must override this and return a loader for each of its ids.
        throw new IllegalStateException("Unsupported loader with id: " + id);
    }

    @Override
    public void onLoadFinished(@NonNull Loader loader, @Nullable Object item) {
    }

    @Override
    public void onLoaderReset(@NonNull Loader loader) {
    }

    protected void refreshMember() {
        // No request is made without a member and its auth token.
        if (mApplication.getMember() == null || mApplication.getMember().getAuthToken() == null) {
            return;
        }

        Bundle queryArguments = new Bundle();
        queryArguments.putString("auth_token", mApplication.getMember().getAuthToken());

        // Observes with this activity as the lifecycle owner, and each delivered value goes to
        // onMemberLoaded.
        authViewModel.getMember(mApplication.getMember().getAuthToken()).observe(this, this::onMemberLoaded);
    }

    protected void refreshIsItSafe(boolean useBatteryIntensiveMethod) {
        // Does nothing when the is-it-safe tool is turned off in resources.
        if (getResources().getBoolean(R.bool.show_preg_tool_is_it_safe)) {
            if (useBatteryIntensiveMethod) {
                // True starts the data loader service directly; false goes through the timestamp
                // service.
                startService(new Intent(this, IsItSafeDataLoader.class));
            } else {
                IsItSafeTimestampService.startService(this);
            }
        }
    }

    protected void refreshCurrentPage() {
    }

    protected void performLogout() {
        Intent intent = new Intent(this, WelcomeActivity.class);

        LocalyticsManager.trackLogout("Authentication failure");
        // Logout tracking is recorded before the controller logs out. The welcome screen is
        // started before this activity finishes, so it replaces this screen.
        authController.logout();

        awsUtil.resetS3Bucket();
        CalendarNotificationHelper.cancelWeeklyCalendarNotifications(this);

        startActivity(intent);
        finish();
    }

    /**
     * This method updates BCMember and MemberViewModel,
     * as wel as CalendarNotifications, Ads and Analytics triggers.
     */
    private void onMemberLoaded(BCMember bcMember) {

        if (bcMember != null) {
            // Only this exact error string forces a logout. Other errors skip both branches and
            // leave the stored member unchanged.
            if (!TextUtils.isEmpty(bcMember.errorMessage) && bcMember.errorMessage.equals("member.general.notAuthenticated")) {
                performLogout();
                return;
            }
            if (TextUtils.isEmpty(bcMember.errorMessage) && bcMember.payload != null && bcMember.payload.member != null) {
                // The old token is copied onto the fetched member before the new model is built,
                // so the model comparison below does not differ just by token.
                MemberViewModel oldMemberViewModel = mApplication.getMember();

                // Keep the existing authToken so it doesn't change unintentionally
                bcMember.payload.member.authToken = oldMemberViewModel.getAuthToken();
                MemberViewModel newMemberViewModel = new MemberViewModel(bcMember, -1L);

                // reinitialize oauth client with new member to maintain oauth token if it refreshed
                mApplication.initAccessTokenInterceptor(newMemberViewModel);

                // If the models are equal, only the fresh access token is copied into the existing
                // model, and a member with no children is redirected. Otherwise the new member is
                // saved and applied, and child info work is queued.
                if (newMemberViewModel.equals(oldMemberViewModel)) {
                    oldMemberViewModel.setAuthAccessToken(newMemberViewModel.getAuthAccessToken());
                    redirectIfNoChildren(oldMemberViewModel);
                } else {
                    applyMemberUpdate(bcMember, newMemberViewModel);
                    UpdateChildInfoWorker.enqueue(this);
                }
            }
        }

        // Add global id to growth activities if not filled yet (for growth sync)
        long bcMemberId = mApplication.getMember().getBcMemberId();
        String globalId = mApplication.getMember().getGlobalId();
        // Runs even when bcMember was null or carried an error, reading ids from the current
        // member. The stored flag limits the fill to once per member id.
        if (!mDatastore.isGrowthTrackerGlobalIdFilled(bcMemberId) && globalId != null) {
            // The database write runs on the injected executor rather than in this callback.
            executor.execute(() -> updateGrowthTrackerGlobalId(bcMemberId, globalId));
        }
    }

    private void updateGrowthTrackerGlobalId(long bcMemberId, String globalId) {
        SQLiteDatabase db;
        // Writes through the helper's writable database directly rather than through a content
        // URI.
        DatabaseHelper dbHelper = DatabaseHelper.getInstance(this);
        db = dbHelper.getWritableDatabase();

        ToolTrackerSelection selection = new ToolTrackerSelection();
        // Example: for member id 42, child growth rows whose globalId column holds the text 42 get
        // the member's global id string written into that column.
        selection.globalId(Long.toString(bcMemberId));
        ContentValues updateValuesMap = new ContentValues();
        updateValuesMap.put(BaseToolColumns.GLOBAL_ID, globalId);

        // The selection's values go in as bound arguments. The filled flag is saved only after
        // this update returns, so if the update throws, the fill is attempted again on the next
        // member load.
        db.update("child_growth", updateValuesMap, selection.sel(), selection.args());

        // Save boolean flag to not fill this globalId again
        mDatastore.setGrowthTrackerGlobalIdFilled(bcMemberId, true);
    }

    /**
     * Starts the no-child screen if the MemberViewModel has no children.
     */
    private void redirectIfNoChildren(MemberViewModel memberViewModel) {

        // An empty child list queues a calendar download when no calendar data is stored, then
        // leaves for the no-child screen.
        if (memberViewModel.getChildren().size() == 0) {
            if (!mDatastore.getCalendarDataExists()) {
                FullCalendarDownloadWorker.enqueueWork(this, mDatastore, false);
            }
            startNoChildActivity();
        }
    }

    private void setTaskDescriptionColor(@ColorRes int titleColorRes) {
        int titleColor = ContextCompat.getColor(this, titleColorRes);
        // Only the color is supplied; the label and icon are passed as null.
        ActivityManager.TaskDescription newColor = new ActivityManager.TaskDescription(null, null, titleColor);
        setTaskDescription(newColor);
    }

    private void trackScreenView() {
        // A subclass returning false from isScreenViewAllowed skips the call. The flag stays
        // false, so the next resume tries again.
        if (isScreenViewAllowed() && !screenViewTracked) {
            onScreenView();
            screenViewTracked = true;
        }
    }

    protected void onScreenView() {
        // A subclass that overrides this without calling super skips the reset.
        SnowplowManager.resetPreviousScreenData();
    }

    /**
     * This method updates BCMember and MemberViewModel
     */
    private void applyMemberUpdate(BCMember bcMember, MemberViewModel freshMemberViewModel) {
        // The new member is saved and set on the application before notifications are reevaluated
        // from mApplication and the ad parameters are dropped.
        mDatastore.saveMember(bcMember);
        mApplication.setMemberViewModel(freshMemberViewModel);

        CalendarNotificationHelper.reevaluateNotifications(mApplication);
        // reset bundle as we need to create a new ad request
        updateAdParams();

        AnalyticsUtil.trackLocalyticsProfile(freshMemberViewModel, mDatastore);
        LocalyticsManager.setCustomDimensions(CustomDimensionUtil.getCustomDimensions(getApplicationContext(),
                freshMemberViewModel, mDatastore.getFirstUserStage()));

        // Each child is taken out of pregnancy mode by id, then the stored child selections are
        // checked against the new list and the page refreshes.
        if (!freshMemberViewModel.getChildren().isEmpty()) {
            for (ChildViewModel annoyingViewModel : freshMemberViewModel.getChildren()) {
                mDatastore.setIsInPregMode(false, annoyingViewModel.getId());
            }
            clearInvalidChildren(freshMemberViewModel);
            refreshCurrentPage();

        } else {
            // With no children the screen leaves for the no-child screen, and refreshCurrentPage
            // is skipped.
            startNoChildActivity();
        }
    }

    protected void startNoChildActivity() {
        Intent intent = NoChildActivity.newIntent(this,-1);
        startActivity(intent);
        // Finishing right after the start keeps this screen off the back stack.
        finish();
    }

    /**
     * Same activity startForResult method.
     * In case we start an activity and need to do something if a result is received.
     *
     * @param intent      The intent that should be started.
     * @param requestCode The request code to identify the result.
     */
    public void startActivityForResultCompat(@NonNull Intent intent, int requestCode) {
        // Routed through the helper so the result arrives at onActivityResultCompat rather than
        // onActivityResult.
        activityResultHelper.startActivityForResult(intent, requestCode);
    }

    /**
     * Same activity startForResult method.
     * In case we start an activity and need to do something if a result is received.
     *
     * @param intent      The intent that should be started.
     * @param requestCode The request code to identify the result.
     * @param options     Options for starting the activity.
     */
    public void startActivityForResultCompat(@NonNull Intent intent, int requestCode, @Nullable ActivityOptionsCompat options) {
        activityResultHelper.startActivityForResult(intent, requestCode, options);
    }

    /**
     * Same method as onActivityResult, but override to get the result.
     *
     * @param requestCode The request code to identify the result.
     * @param resultCode  The result to determine if it was successful or not.
     * @param data        The intent that contains information about the result.
     */
    public void onActivityResultCompat(int requestCode, int resultCode, @Nullable Intent data) {
    }

    /**
     * Requests the given permissions.
     *
     * @param permissions The permissions that are needed to be granted.
     * @param requestCode The request code to identify the result.
     */
    public void requestPermissionsCompat(@NonNull String[] permissions, int requestCode) {
        // Results come back through onRequestPermissionsResultCompat and, when all are granted,
        // allPermissionsGranted.
        permissionResultHelper.requestPermissions(permissions, requestCode);
    }

    /**
     * Same method as onRequestPermissionsResult, but override to get the result.
     *
     * @param requestCode  The request code to identify the result.
     * @param permissions  The permissions list that has been handled.
     * @param grantResults The results for the permissions.
     * @see #allPermissionsGranted()
     */
    public void onRequestPermissionsResultCompat(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }

    /**
     * Override this method to get a callback the moment that all permissions have been granted as requested.
     */
    @Override
    public void allPermissionsGranted() {
    }

    protected void resetScreenViewTracked() {
        screenViewTracked = false;
    }

    // Resets persisted child ids that no longer belong to the member
    private void clearInvalidChildren(MemberViewModel memberViewModel) {
        // Example: with children 5 and 9 and a stored active id of 7, 7 is not in the list, so the
        // primary id is set to -1, while a stored secondary id of 9 is kept.
        List<Long> validChildIds = new ArrayList<>();
        for (ChildViewModel child : memberViewModel.getChildren()) {
            validChildIds.add(child.getId());
        }

        if (!validChildIds.contains(mDatastore.getActiveChildId())) {
            mDatastore.setPrimaryChildId(-1L);
        }

        if (!validChildIds.contains(mDatastore.getSecondaryChildId())) {
            mDatastore.setSecondaryChildId(-1L);
        }
    }

    public void updateAdParams() {
        // Public, so other code can drop the application's ad parameters the same way
        // applyMemberUpdate does after a member change.
        mApplication.invalidateAdParams();
    }
}
