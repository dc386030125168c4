package com.fenvetix.pregbaby;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.fenvetix.pregbaby.ui.nav.signup.LoginActivity;
import com.fenvetix.abtests.BcRemoteConfig;
import com.fenvetix.advertisement.AdConstants;
import com.fenvetix.advertisement.AppParams;
import com.fenvetix.advertisement.Advertisement;
import com.fenvetix.authentication.AccessTokenInterceptor;
import com.fenvetix.authentication.AuthController;
import com.fenvetix.authentication.AuthCookieManager;
import com.fenvetix.authentication.AuthEndpoint;
import com.fenvetix.authentication.UserAgentRequestInterceptor;
import com.fenvetix.authentication.model.BCMember;
import com.fenvetix.pregbaby.api.model.MemberViewModel;
import com.fenvetix.pregbaby.api.repository.NotificationRepository;
import com.fenvetix.pregbaby.di.ApplicationComponent;
import com.fenvetix.pregbaby.di.ApplicationModule;
import com.fenvetix.pregbaby.di.DaggerApplicationComponent;
import com.fenvetix.pregbaby.persistence.Datastore;
import com.fenvetix.pregbaby.persistence.PreferencesStore;
import com.fenvetix.pregbaby.util.LocaleUtil;
import com.fenvetix.pregbaby.util.PregBabyAppLifeCycleObserver;
import com.google.gson.Gson;

import java.util.concurrent.Executor;

import javax.inject.Inject;

import unnamed.AdRequestFactory2;
import unnamed.AppGraphModule;
import unnamed.AlphabetFactory;
import unnamed.AppComponent;
import unnamed.AppComponentHolder;
import unnamed.AppParameters;
import unnamed.AppParamsLogMessage;
import unnamed.AppPreferences;
import unnamed.AppUtils3;
import unnamed.AppUtils5;
import unnamed.AuthType;
import unnamed.Logger2;
import unnamed.MediaNavigationHelper;
import unnamed.Module;
import unnamed.PreconceptionWrapper;
import unnamed.SingleInstanceProvider;
import unnamed.StageUtils;
import unnamed.User2;
import unnamed.UserChild;
import unnamed.VisibilityObserver;

/**
 * The application object: builds the one dependency graph, keeps the signed-in member and
 * configures the auth endpoint and access-token client for it.
 */
public class PregBabyApplication extends Application implements AuthController {

    private static final String TAG = "PregBabyApplication";

    private static PregBabyApplication instance;
    private static ApplicationComponent daggerComponent;

    @Inject
    public AuthCookieManager authCookieManager;
    @Inject
    public UserAgentRequestInterceptor userAgentRequestInterceptor;
    @Inject
    public Datastore datastore;
    @Inject
    public AuthEndpoint authEndpoint;
    @Inject
    public Gson mGson;
    @Inject
    public NotificationRepository notificationRepository;
    @Inject
    public PregBabyAppLifeCycleObserver pregBabyAppLifecycleObserver;
    @Inject
    public AccessTokenInterceptor accessTokenInterceptor;
    @Inject
    public BcRemoteConfig remoteConfig;
    @Inject
    public Advertisement advertisement;
    @Inject
    public Executor backgroundExecutor;

    private MemberViewModel member;

    /** Feature switches of this build, read by the member model. */
    public final Features features = new Features(true);

    /**
     * Set before the graph injects this object, so that objects built during that injection
     * (the lifecycle observer) already find the application here.
     */
    public static PregBabyApplication getInstance() {
        return instance;
    }

    public static ApplicationComponent getDaggerComponent() {
        return daggerComponent;
    }

    public static ApplicationComponent getAppComponent() {
        return getDaggerComponent();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        daggerComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
        daggerComponent.inject(this);
        // The newer screens, services and workers read the second graph through
        // AppComponentHolder; its modules keep no state, and the application is its one instance.
        AppComponentHolder.setAppComponent(new AppComponent(new AppGraphModule(), new Module(),
                new MediaNavigationHelper(), new AlphabetFactory(), new AppUtils3(0),
                SingleInstanceProvider.ofInstance(this)));
        // The newer screens' foreground flag and interstitial session count follow the process.
        addLifecycleObserver(new VisibilityObserver(getPrefs()));
        initAuthEndpoint();
        initDatastore();
        // The ad requests' unit and targeting, from the start: no user is loaded yet (AppRepository renews them for
        // each user it loads).
        invalidateAdParams(null);
        // The older screens (com.fenvetix.calendarapp) read their resource ids from ThemeConfig.
        com.fenvetix.calendarapp.app.ThemeConfig.setInstance(new com.fenvetix.pregnancytracker.app.PregnancyThemeConfig());
    }

    /**
     * Restores the signed-in member saved by an earlier session, if any.
     */
    @Override
    public void initDatastore() {
        if (member != null) {
            return;
        }
        String memberJson = datastore.getFenveTixMemberObject();
        if (TextUtils.isEmpty(memberJson)) {
            return;
        }
        try {
            BCMember bcMember = mGson.fromJson(memberJson, BCMember.class);
            if (bcMember != null && bcMember.payload != null && bcMember.payload.member != null) {
                setMemberViewModel(new MemberViewModel(bcMember, -1L));
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "Stored member could not be read", e);
        }
    }

    /**
     * Points the auth endpoint at the environment chosen in the debug panel: 0 production,
     * 1 staging, 2 the chosen content QA url. Adapters built afterwards use the new url.
     */
    @Override
    public void initAuthEndpoint() {
        String url;
        switch (datastore.getBaseUrlChoice()) {
            case 1:
                url = getString(R.string.base_staging_endpoint);
                break;
            case 2:
                String[] urls = getResources().getStringArray(R.array.content_qa_urls);
                url = urls[datastore.getQaBaseUrlChoice()];
                break;
            default:
                url = getString(R.string.base_endpoint);
        }
        authEndpoint.setUrl(url);
    }

    @Override
    public void logout() {
        member = null;
        // The stored member too, which initDatastore would restore at the next start.
        datastore.saveMember(null);
        authCookieManager.clearAllCookies();
        datastore.clearAuthCookies();
        accessTokenInterceptor.setAuthToken(null);
        accessTokenInterceptor.setAccessToken(null);
        invalidateAdParams();
    }

    /** Opens the login screen from [activity] (a screen that needs a signed-in member). */
    public void startLogin(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    /**
     * The member's session was refused: signs out and opens the login screen in a new task, closing
     * [activity].
     */
    public void reauthenticate(Activity activity) {
        logout();
        activity.startActivity(new Intent(activity, LoginActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        activity.finish();
    }

    public MemberViewModel getMember() {
        return member;
    }

    public boolean isLoggedIn() {
        return member != null;
    }

    public void setMemberViewModel(MemberViewModel memberViewModel) {
        member = memberViewModel;
        if (memberViewModel != null) {
            initAccessTokenInterceptor(memberViewModel);
        }
        invalidateAdParams();
    }

    public boolean hasActiveChild() {
        return member != null && member.getPrimaryChild() != null;
    }

    public Datastore getDatastore() {
        return datastore;
    }

    public PreferencesStore preferencesStore() {
        return datastore;
    }

    /** The app's preferences (the one AppPreferences of the graph that the newer screens read). */
    public AppPreferences getPrefs() {
        return AppComponentHolder.getAppComponent().getSettingsProvider().get();
    }

    /**
     * Applies the app's locale to its resources again (after a system locale change), then
     * rebuilds the ad parameters, whose strings depend on it.
     */
    public void updateLocale(Context context, boolean localeChanged) {
        Configuration config = LocaleUtil.getLocalizedContext(context).getResources().getConfiguration();
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        if (localeChanged) {
            invalidateAdParams();
        }
    }

    /**
     * Hands the member's tokens to the access-token client, so that requests carry the current
     * ones after a refresh.
     */
    public void initAccessTokenInterceptor(MemberViewModel memberViewModel) {
        accessTokenInterceptor.setAuthToken(memberViewModel.getAuthToken());
        accessTokenInterceptor.setAccessToken(memberViewModel.getAuthAccessToken());
    }

    /**
     * Rebuilds the ad targeting parameters (the older requests' and the newer ones') from the
     * current user (AppRepository's) and their current child (a member trying to conceive: the
     * preconception child of their mode).
     */
    public void invalidateAdParams() {
        invalidateAdParams(AppUtils5.getAppState());
    }

    private void invalidateAdParams(User2 user) {
        UserChild child = user == null ? null : user.getMode() instanceof PreconceptionWrapper
                ? ((PreconceptionWrapper) user.getMode()).getFakeChild() : user.getCurrentChild();
        String appVersion;
        try {
            appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            appVersion = "";
        }
        advertisement.invalidateAppParameters(
                getString(R.string.ad_unit_id),
                getString(R.string.prebid_config_id),
                AdConstants.BCAdEnvironment.PROD,
                child == null ? null : StageUtils.isPreconception(child.getStageDay()) ? "Preconception"
                        : child.isPregnancy() ? "Pregnancy" : "Baby",
                child == null ? null : child.getStageKey(),
                user == null ? null : user.getGlobalId(),
                appVersion,
                user == null ? "0" : String.valueOf(user.getChildren().size()));
        AppParams params = advertisement.getAppParams();
        AppParameters old = AdRequestFactory2.emptyConfig;
        AdRequestFactory2.emptyConfig = new AppParameters(params.getAdUnitId(), params.getPrebidConfigId(),
                params.getEnvironment(), params.getPhase(), params.getUserStage(), user == null ? "" : user.getGlobalId(),
                params.getPublishedProvidedIdHash() == null ? "" : params.getPublishedProvidedIdHash(), appVersion,
                params.getNoOfChildren(), old.zdc, old.contentUrl);
        Logger2.log("BCAds", new AppParamsLogMessage(old, 1));
    }

    /**
     * Observes the whole process: started when the first activity starts, stopped when the last
     * one stops.
     */
    public void addLifecycleObserver(LifecycleObserver observer) {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(observer);
    }

    /**
     * Which optional features this build has.
     */
    public static final class Features {
        private final boolean preconEnabled;

        Features(boolean preconEnabled) {
            this.preconEnabled = preconEnabled;
        }

        public boolean isPreconEnabled() {
            return preconEnabled;
        }
    }

    /**
     * Signs the member out ([category]: by the user or after an authentication failure; [action]
     * names who started it): the session and cookies here, then the app repository's logout (the
     * stored user, cookies and user preferences), after which the welcome screen opens as the new task.
     */
    public void logEvent(String action, AuthType category) {
        Log.i(TAG, category + ": " + action);
        logout();
        AppComponentHolder.getAppComponent().getAppRepository().get().logout(action, category, () -> {
            startActivity(new Intent(this, com.fenvetix.pregbaby.ui.welcome.WelcomeActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            return kotlin.Unit.INSTANCE;
        });
    }
}
