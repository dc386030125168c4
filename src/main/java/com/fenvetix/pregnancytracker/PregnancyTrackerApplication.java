package com.fenvetix.pregnancytracker;

import android.content.ComponentName;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.TabHost;

import com.fenvetix.app.BcEnv;
import com.fenvetix.app.InjectorFactory;
import com.fenvetix.app.LocaleUtils;
import com.fenvetix.app.model.Child;
import com.fenvetix.pregbaby.util.migration.ChildExtendedInfo;
import com.fenvetix.app.model.Member;
import com.fenvetix.pregbaby.util.migration.NotificationData;
import com.fenvetix.app.service.Logout;
import com.fenvetix.app.widget.SplashAdService;
import com.fenvetix.calendarapp.app.BaseApplication;
import com.fenvetix.calendarapp.app.CalendarApp;
import com.fenvetix.calendarapp.app.ClassConfig;
import com.fenvetix.calendarapp.app.ThemeConfig;
import com.fenvetix.calendarapp.app.TrackingHelper;
import com.fenvetix.calendarapp.app.service.NotificationService;
import com.fenvetix.calendarapp.common.Artifact;
import com.fenvetix.pregbaby.ui.nav.tools.sleepguide.common.CalendarContainer;
import com.fenvetix.pregbaby.ui.nav.tools.sleepguide.common.ContainerAndDay;
import com.fenvetix.pregbaby.ui.nav.tools.sleepguide.common.Day;
import com.fenvetix.calendarapp.common.PregnancyStageContent;
import com.fenvetix.calendarapp.common.Week;
import com.fenvetix.calendarapp.common.WeekAndDay;
import com.fenvetix.calendarapp.util.CalendarHelper;
import com.fenvetix.calendarapp.util.PregnancyStageContentHelper;
import com.fenvetix.calendarapp.util.PregnancyStageMapper;
import com.fenvetix.pregnancytracker.app.MemberSyncHelper;
import com.fenvetix.pregnancytracker.app.PregDatastore;
import com.fenvetix.pregnancytracker.app.PregLocaleUtils;
import com.fenvetix.pregnancytracker.app.PregnancyClassConfig;
import com.fenvetix.pregnancytracker.app.PregnancyThemeConfig;
import com.fenvetix.pregnancytracker.app.Widget1;
import com.example.android.SharedPreferencesCompat;
import com.facebook.AppEventsLogger;
import com.google.inject.Injector;
import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.UAirship;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;

public class PregnancyTrackerApplication extends BaseApplication implements CalendarApp {
    public final static String LOGTAG = "PregnancyTracker";

    /**
     * Preferences key for the last rate us reminder
     */
    static final String RATE_US_REMIND_PREFS_KEY = "RATE_US_REMIND";
    /**
     * Preferences key for the last widget reminder
     */
    static final String WIDGET_REMIND_PREFS_KEY = "WIDGET_REMIND";
    /**
     * Preferences key for the last widget update
     */
    static final String WIDGET_UPDATE_PREFS_KEY = "WIDGET_UPDATE";
    /**
     * Frequency of view counts for rate in market dialog. So that we don't tax
     * users when doing operations
     */
    public static final int SHOW_RATE_IN_MARKET_DIALOG_FREQUENCY = 20;
    /**
     * Minimum days before we allow ourselves to prompt the user to rate us
     */
    public static final int SHOW_RATE_IN_MARKET_DIALOG_MIN_DAYS = 7;
    /**
     * Broadcast action for clicks / interactions with notifications
     */
    public static final String ACTION_NOTIFICATION_CLICK = "com.fenvetix.pregnancytracker.ACTION_NOTIFICATION_CLICK";
    /**
     * Broadcast action for clicks / interactions widget
     */
    public static final String ACTION_WIDGET_CLICK = "com.fenvetix.pregnancytracker.ACTION_WIDGET_CLICK";
    /**
     * Broadcast intent extra parameter for calculated weeks
     */
    public static final String WEEKS_IN_PREGNANCY_EXTRA = "weeksInPregnancy";
    /**
     * Broadcast action to force widget update
     */
    public static final String FORCE_WIDGET_UPDATE = "com.fenvetix.pregnancytracker.FORCE_WIDGET_UPDATE";

    /**
     * The current weekAndDay, lenient means that we only care about week
     */
    private WeekAndDay currentWeekAndDayLenient;
    /**
     * The current weekAndDay, the higher level of accuracy
     */
    private WeekAndDay currentWeekAndDayStrict;
    /**
     * The current date that content is populated off of
     */
    private DateTime today;

    /**
     * The due date cached from preferences.
     */
    private DateTime mDueDateFromPrefs;

    /**
     * Lock guarding the cached state of this class.
     */
    final Object lock = new Object();
    private boolean initialized = false;

    private PregnancyStageContent mStageContent;

    private Injector mInjector;
    private LocaleUtils mLocaleUtils;

    private Locale locale;

    private PregnancyStageMapper mStageMapper;

    private PregnancyStageContentHelper mStageContentHelper;
    private DateTime lastRateUsReminderDate;
    private DateTime lastWidgetReminderDate;
    private TabHost tabHost;
    private List<Artifact> videoArtifacts = new ArrayList<Artifact>();
    private List<Artifact> allArtifacts = new ArrayList<Artifact>();
    private List<Artifact> checkListArtifacts = new ArrayList<Artifact>();

    public DateTime getToday() {
        return today;
    }

    /**
     * Keys used to store the due date in shared prefs
     */
    public enum DueDatePrefsKey {
        DUEDATE_DATE("DUEDATEDATE"), 
        DUEDATE_MONTH("DUEDATEMONTH"), 
        DUEDATE_YEAR("DUEDATEYEAR"), 
        DUEDATE_TZ("DUEDATETZ");

        private String _key;

        /**
         * The key string is what is written to preferences. Changing it would orphan due dates
         * already stored under the old key.
         */
        private DueDatePrefsKey(String key) {
            this._key = key;
        }

        @Override
        public String toString() {
            return this._key;
        }
    }
    
    //against production
    private static final BcEnv BCENV = BcEnv.PROD;
    
    /**
     * Caches start null so that each getter loads its value lazily on first use.
     */
    public PregnancyTrackerApplication() {
        mDueDateFromPrefs = null;
        initialized = false;
        mStageContent = null;
        currentWeekAndDayLenient = null;
        currentWeekAndDayStrict = null;
        tabHost = null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        
    }
    
    @Override
    protected void preBoot() {
    	super.preBoot();
    	
        setLocale(Locale.getDefault());
		
		// need to set up the instance earlier than other static objects, to assure the correct configuration is used  
		ThemeConfig.setInstance(new PregnancyThemeConfig());
		ClassConfig.setInstance(new PregnancyClassConfig());
		
        // This needs the theme and class configs above already set. It must come before the
        // injector, which is built from it.
        mLocaleUtils = new PregLocaleUtils(
		        Locale.getDefault(),
		        this.getDatastore(),
		        Arrays.asList(getResources().getStringArray(R.array.reggated_countries)),
		        Arrays.asList(getResources().getStringArray(R.array.reggated_countries_exceptions)));
		
		mInjector = new InjectorFactory(mLocaleUtils, this, BCENV).get();
		
		// Only the country code "KR" is compared, so the widget is disabled for any language with
		// that country. DONT_KILL_APP keeps the running process alive while the component is
		// disabled.
		if (Locale.getDefault().getCountry().equals(new Locale("ko", "KR").getCountry())){
        	// disable widget for korean audience
        	PackageManager pm = getPackageManager();
        	pm.setComponentEnabledSetting(
        			new ComponentName(this, Widget1.class),
        			PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
        			PackageManager.DONT_KILL_APP);
        }
    }
    
    @Override
    protected void postBoot() {
    	super.postBoot();

        // false keeps any notification data already stored; only a missing entry gets the default.
        initDefaultNotification(false);
        initFacebook();

        startSplashAdService();
    }

    public Locale getLocale() {
        return locale;
    }

    protected void setLocale(Locale newLocale)
    {
        locale = newLocale;
    }
    
    @Override
    public void onAppResume() {
    	Log.d(LOGTAG, "App was resumed");
    	
		// This runs on every resume, so member data is refreshed each time the app returns to the
		// foreground.
		MemberSyncHelper helper = new MemberSyncHelper();
		helper.execute(this);
    }

    @Override
    public LocaleUtils getLocaleUtils() {
        return mLocaleUtils;
    }

    @Override
    public Injector getInjector() {
        return mInjector;
    }

    @Override
    protected void doAppUpgrade(int previousVersionCode, int currentVersionCode) {
        // If we have a member with no extended child info, migrate the due date
        // out of shared preferences and into member as the new source of truth
        DateTime dueDatePref = getDueDateFromPrefs();
        Member member = getMember();
        // Migration runs only for a legacy prefs due date, with no extended child info yet and a
        // signed-in member. Otherwise the prefs date is left alone, apart from the member check
        // below.
        if (dueDatePref != null && getChildExtendedInfo() == null && member != null) 
        {
            Child possibleFetus = member.getChildWithDueDate(dueDatePref);
            if (possibleFetus == null) {
                // Create a new child for the member and add it to member
                Child newMemberFetus = new Child();
                // A locally created child gets uid 0. The extended info is linked to it by that
                // uid.
                newMemberFetus.setUid(0);
                newMemberFetus.setBirthDate(dueDatePref);
                member.addChild(newMemberFetus);

                ChildExtendedInfo info = new ChildExtendedInfo();
                info.setChildUid(newMemberFetus.getUid());
                persistChildExtendedInfo(info);
                // setMember persists the member with the new child and may fire dueDateChanged.
                // The other branch needs no call because the member already holds that child.
                setMember(member);
            }
            else {
                ChildExtendedInfo info = new ChildExtendedInfo();
                info.setChildUid(possibleFetus.getUid());
                persistChildExtendedInfo(info);
            }
            // now clear the pref
            clearDueDatePref();
        }
        
        DateTime dueDateFromMember = getDueDateFromMember();
        if (dueDatePref != null && dueDateFromMember != null) {
            // IF the member gave us a non-local DD, the preferences was stale and should be removed
            clearDueDatePref();
        }      
        
        // the skip was given a default value of "false", which had the undesirable side-effect of overriding
        // the content that comes from member (isSkipped becomes irrelevant once there is member content)
        if (member != null) {
            // This runs on every upgrade with a member, even when no migration took place.
            getDatastore().setSkipped(false);
        }
    }

    public PregDatastore getDatastore() {
        return PregDatastore.getInstance(this);
    }

    public boolean isCountryRegGated() {
        return mLocaleUtils.isRegGated();
    }

    public boolean hasPassedSkipRegGatingOption() {
        // Having a member counts as having passed the skip option, whatever the datastore flag
        // says.
        return getDatastore().hasPassedSkipRegGatingOption() || (getMember() != null);
    }

    public boolean didSkipRegGating() {
        return hasPassedSkipRegGatingOption() && getDatastore().isSkipped();
    }

    public boolean isLegacyUser() {
        // A due date still in preferences marks a user who has not been migrated to member data.
        return getDueDateFromPrefs() != null;
    }

    public boolean shouldShowRegGating() {
        // The gate shows only in reg-gated countries and only until the user has skipped it or has
        // a member.
        return isCountryRegGated() && !hasPassedSkipRegGatingOption();
    }

    /**
     * Persists the default notification data if none is stored or if forced
     */
    private void initDefaultNotification(boolean forceSet) {
        NotificationData nd = getDatastore().getNotificationData();

        if (nd == null || forceSet) {

            nd = new NotificationData();
            nd.setPreference(2);
            getDatastore().persistNotificationData(nd);
        }
    }

    private void initFacebook() {
    	AppEventsLogger.activateApp(this, getString(R.string.facebook_app_id));
    }
    
    private void startSplashAdService() {
    	Intent service = new Intent(this, SplashAdService.class);
    	startService(service);
    }

    private void initUrbanAirship() {
        try {
            AirshipConfigOptions options = AirshipConfigOptions.loadDefaultOptions(this);
            UAirship.takeOff(this, options);
        } catch (Exception e) {
            if (e.getMessage() != null) {
                Log.d("OK", e.getMessage());
            }
        }
    }
    
    @Override
    public String getNotificationClickAction() {
        return PregnancyTrackerApplication.ACTION_NOTIFICATION_CLICK;
    }

    @Override
    public void resetAllUserData() {
        synchronized (lock) {
            // All three preference files are cleared under the lock, so readers of the cached
            // fields cannot see a half-reset state.
            SharedPreferencesCompat.apply(preferences.edit().clear());
            SharedPreferencesCompat.apply(checked.edit().clear());
            SharedPreferencesCompat.apply(modified.edit().clear());
            
            if (isLegacyUser()) {
                clearDueDatePref();
            }
            getDatastore().resetAllData();

            TrackingHelper.getInstance().trackSimpleEvent("informationReset", null);
            TrackingHelper.getInstance().reset();

            // Clears session cookies and logs out
            if (this.mLocaleUtils.isRegGated()) {
                // Failures clearing cookies or logging out are swallowed so the reset still
                // completes.
                try {
                    CookieManager.getInstance().removeAllCookie();
                    CookieSyncManager.getInstance().sync();
                } catch (Exception e) {
                    // Don't care
                }

                try {
                    // This uses the injector from before the reset; it is replaced below.
                    this.mInjector.getInstance(Logout.class).execute();
                } catch (Exception e) {
                    // Don't care either
                }
            }

            // Locale utils are rebuilt after the datastore reset so they read the cleared
            // datastore and the current default locale. The injector is recreated last because it
            // is built from them.
            this.mLocaleUtils = new PregLocaleUtils(
                    Locale.getDefault(),
                    this.getDatastore(),
                    Arrays.asList(getResources().getStringArray(R.array.reggated_countries)),
                    Arrays.asList(getResources().getStringArray(R.array.reggated_countries_exceptions)));

            // Initializes default notification
            this.initDefaultNotification(false);

            // Recreates injector to make sure locale and country code are up to date.
            this.mInjector = (new InjectorFactory(this.mLocaleUtils, this, BCENV)).get();
        }
    }

    /**
     * Replaces due date with member's fetus value.
     * 
     * @param newMember - member to be set
     */
    public void setMember(Member newMember)
    {
        // The old fetus must be read before persistMember below. After that, the datastore would
        // return the new one and no change would ever be detected.
        Child existingFetus = getDatastore().getChild(false);
        Child possibleNewFetus = newMember.getFetus();

        // Save due date change to reference stores
        getDatastore().persistMember(newMember);

        if (possibleNewFetus != null) {
            ChildExtendedInfo existingChildInfo = getDatastore().getChildExtendedInfo();
            if (existingChildInfo == null) {
                // this is a new child
                existingChildInfo = new ChildExtendedInfo();
                existingChildInfo.setChildUid(possibleNewFetus.getUid());
                getDatastore().persistChildExtendedInfo(existingChildInfo);
            }
            // dueDateChanged fires when there was no fetus before, or when the same child (same
            // uid) now has a different birth date. A fetus with a different uid does not fire it
            // here.
            if (existingFetus == null || (possibleNewFetus.getUid() == existingFetus.getUid() && !existingFetus.getBirthDate().equals(possibleNewFetus.getBirthDate()))) {
                dueDateChanged();
            }
            
            // The mapper is rebuilt from the member's fetus birth date whenever a fetus is
            // present, so stage content follows the member rather than preferences.
            mStageMapper = new PregnancyStageMapper(
                    getResources().getInteger(R.integer.stagemapper_first_days_in),
                    getResources().getInteger(R.integer.stagemapper_length_of_preg_in_days), 
                    possibleNewFetus.getBirthDate());
            mStageContentHelper = new PregnancyStageContentHelper(mStageContent, mStageMapper);
            resetStageContentDayDates();
        }
    }

    /**
     * Resets the due date as unset, deletes from preferences
     */
    public void resetDueDate() {
        // Unlike clearDueDatePref, this clears the cached fields under the lock.
        synchronized (lock) {
            SharedPreferencesCompat.apply(preferences
                    .edit()
                    .remove(DueDatePrefsKey.DUEDATE_YEAR.toString())
            );
            SharedPreferencesCompat.apply(preferences
                    .edit()
                    .remove(DueDatePrefsKey.DUEDATE_MONTH
                    .toString()));
            SharedPreferencesCompat.apply(preferences
                    .edit()
                    .remove(DueDatePrefsKey.DUEDATE_DATE.toString())
            );
            SharedPreferencesCompat.apply(preferences
                    .edit()
                    .remove(DueDatePrefsKey.DUEDATE_TZ.toString())
            );

            this.mDueDateFromPrefs = null;
            this.currentWeekAndDayLenient = null;
            this.currentWeekAndDayStrict = null;
        }
    }
    
    public Member getMember() {
        return getDatastore().getMember();
    }

    /**
     * Persists child extended info
     */
    public void persistChildExtendedInfo(ChildExtendedInfo info)
    {
        getDatastore().persistChildExtendedInfo(info);
    }
    
    /**
     * Gets child extended info persisted on device
     */
    public ChildExtendedInfo getChildExtendedInfo()
    {
        return getDatastore().getChildExtendedInfo();
    }
    
    /**
     * Gets fetus from member
     * 
     * @return Fetus or null if no member
     */
    public Child getChild()
    {
        return getDatastore().getChild();
    }

    /**
     * Gets the fetus uid from member if it exists.
     * 
     * @return uid or null if no member
     */
    public Long getChildUid() {
        Child child = getChild();
        // This returns null when there is no child, not 0. Callers must check before unboxing.
        return (child == null) ? null : child.getUid();
    }

    /**
     * Gets the reference date for the child 
     * We assume that we donnot have multiple children in pregnancy mode
     */
	@Override
    public DateTime getRefDate() {
        return getDueDate();
	}
    
    /**
     * Retrieves a DateTime instance representing a DueDate
     * 
     * <p>
     * Retrieves from member object first, and if no match retrieves from
     * preferences, else returns null.
     * </p>
     * 
     * @return DateTime instance if a due date is set, else null.
     * @see #getDueDateFromMember()
     * @see #getDueDateFromPrefs()
     */
    public DateTime getDueDate()
    {
        DateTime fromMember = getDueDateFromMember();
        // The member's fetus takes precedence; the preferences date is used only when there is
        // none.
        return fromMember == null ? getDueDateFromPrefs() : fromMember;
    }

    /**
     * Retrieves a DateTime instance representing a DueDate from
     * member object.
     * 
     * @return DateTime instance if member was set, else null.
     * @see #getDueDate()
     */
    public DateTime getDueDateFromMember() {

        Child fetus = getChild();
        
        if (fetus == null) {
            return null;
        }
        
        return fetus.getBirthDate();
    }
    
    /**
     * Retrieves a DateTime instance representing a DueDate from
     * preferences.
     * 
     * <p>
     * If the mDueDateFromPrefs member variable has already been set from
     * preferences, it's returned without reading preferences again.
     * </p>
     * 
     * @return DateTime instance if reliably loaded, else null.
     * @see #getDueDate()
     */
    public DateTime getDueDateFromPrefs() {

        // This is an unsynchronized fast path. Once the date is cached it is returned without
        // touching preferences; the lock is taken only on a cache miss.
        if (mDueDateFromPrefs != null) {
            return mDueDateFromPrefs;
        }

        // check again in a synch block in case some other thread has assigned mDueDateFromPrefs
        synchronized(lock) {
        
        	if (mDueDateFromPrefs != null) {
        		return mDueDateFromPrefs;
        	}
        
	        // All three parts use -1 as "absent". A date is built only when all three are present,
	        // so a partial write yields null rather than a guessed date.
	        int mDueDate = preferences.getInt(DueDatePrefsKey.DUEDATE_DATE.toString(), -1);
	        int mDueMonth = preferences.getInt(DueDatePrefsKey.DUEDATE_MONTH.toString(), -1);
	        int mDueYear = preferences.getInt(DueDatePrefsKey.DUEDATE_YEAR.toString(), -1);
	        String dueTz = preferences.getString(DueDatePrefsKey.DUEDATE_TZ.toString(), null);
	        
	        // A missing zone falls back to the device's current default zone. The same stored
	        // numbers can then give a different instant once the device zone changes.
	        if (dueTz == null) {
	            dueTz = TimeZone.getDefault().getID();
	        }
	
	        if ((-1 != mDueDate) && (-1 != mDueMonth) && (-1 != mDueYear)) {
	        	mDueDateFromPrefs = CalendarHelper.getDateFromJDKCalendarComponents(mDueYear, mDueMonth, mDueDate,
	                 DateTimeZone.forID(dueTz));
	        }
	        return mDueDateFromPrefs;
	    }
    }

	/**
     * Persists a due date to local cache, sets in content helper.
     * 
     * @param dt the due date to persist
     */
    public void setDueDateInPrefs(DateTime dt) {

        // The date is stored in JDK Calendar style so getDueDateFromPrefs can read it back through
        // getDateFromJDKCalendarComponents. The month is zero-based and the year is an offset from
        // 1900, so month-of-year 3 is stored as 2 and year 2000 as 100. The mapper and helper are
        // rebuilt even when the date has not changed.
        assert (dt != null) : "Assuming validation prevents a null being passed in";
        
        this.mStageMapper = new PregnancyStageMapper(
                getResources().getInteger(R.integer.stagemapper_first_days_in),
                getResources().getInteger(R.integer.stagemapper_length_of_preg_in_days), dt);
        this.mStageContentHelper = new PregnancyStageContentHelper(mStageContent, mStageMapper);
        synchronized (lock) {
            if (dt.equals(mDueDateFromPrefs)) {
                // Prefs already current
            }
            else {
                mDueDateFromPrefs = dt;
                SharedPreferencesCompat.apply(preferences
                        .edit()
                        .putInt(DueDatePrefsKey.DUEDATE_DATE.toString(), dt
                                .getDayOfMonth()));

                SharedPreferencesCompat.apply(preferences
                        .edit()
                        .putInt(DueDatePrefsKey.DUEDATE_MONTH
                        .toString(), dt.getMonthOfYear() - 1));
                SharedPreferencesCompat.apply(preferences
                        .edit()
                        .putInt(DueDatePrefsKey.DUEDATE_YEAR.toString(), dt
                                .getYear() - 1900));
                SharedPreferencesCompat.apply(preferences
                        .edit()
                        .putString(DueDatePrefsKey.DUEDATE_TZ.toString(), dt
                                .getZone().getID()));
                dueDateChanged();
            }
        }
    }

    public void clearDueDatePref() {
        mDueDateFromPrefs = null;
        SharedPreferencesCompat.apply(preferences.edit().remove(DueDatePrefsKey.DUEDATE_YEAR.toString()));
        SharedPreferencesCompat.apply(preferences.edit().remove(DueDatePrefsKey.DUEDATE_MONTH.toString()));
        SharedPreferencesCompat.apply(preferences.edit().remove(DueDatePrefsKey.DUEDATE_DATE.toString()));
        SharedPreferencesCompat.apply(preferences.edit().remove(DueDatePrefsKey.DUEDATE_TZ.toString()));

        currentWeekAndDayLenient = null;
        currentWeekAndDayStrict = null;
    }
    
    /**
     * Executes when the due date changes
     */
    private void dueDateChanged() {

    	// Both week/day caches are cleared before the broadcast, so listeners that query the
    	// current week recompute it from the new date.
    	this.currentWeekAndDayLenient = null;
        this.currentWeekAndDayStrict = null;
        TrackingHelper.getInstance().reset();

        // notify all listeners that due date has changed
        broadcastRefDateChanged(getRefDate());

    	// Reset notifications
    	Intent notService = new Intent(this, NotificationService.class);
    	// Notification data is forced back to the default before the service starts, so the
    	// service sees the reset preference.
    	initDefaultNotification(true);
    	this.getApplicationContext().startService(notService);

        // Force widget to be re-initialized
        sendBroadcast(new Intent(PregnancyTrackerApplication.FORCE_WIDGET_UPDATE));
    }

	@Override
	public ContainerAndDay getCurrentContainerAndDay(boolean lenient) {
		return getCurrentWeekAndDay(lenient);
	}
	
    /**
     * Get the current week and day that corresponds to the current due date.
     * The value is cached; call "validateToday()" to check whether it is
     * still up to date for the current date.
     * 
     * @param lenient
     *            whether the lenient or the strict week and day is wanted
     * @return The current week and day, or null if the due date isn't set.
     */
    public WeekAndDay getCurrentWeekAndDay(boolean lenient) {

        WeekAndDay weekAndDayToReturn;

        // Each mode has its own cache, loaded lazily on first request. With no due date nothing is
        // loaded and null is returned. A cached value stays until something clears it, even past
        // midnight.
        synchronized(lock) {
            if (lenient) {
                // populate the lenient property when fetching
                if ((currentWeekAndDayLenient == null) && (getDueDate() != null)) {
                    currentWeekAndDayLenient = this.loadCurrentWeekAndDay(lenient);
                }
                weekAndDayToReturn = currentWeekAndDayLenient;
            }
            else {
                // populate the strict property when fetching
                if ((currentWeekAndDayStrict == null) && (getDueDate() != null)) {
                    currentWeekAndDayStrict = this.loadCurrentWeekAndDay(lenient);
                }
                weekAndDayToReturn = currentWeekAndDayStrict;
            }
        }

        return weekAndDayToReturn;
    }    

    /**
     * Get all videos artifacts
     * 
     * @return the videoArtifacts The app's list of video artifacts
     */
    @Override
    public List<Artifact> getVideoArtifacts() {
        // The lock covers only the read of the reference. Callers receive the live internal list,
        // which unmarshallStageContent clears and refills.
        synchronized(lock) {
            return this.videoArtifacts;
        }
    }

    /**
     * Get all artifacts
     * 
     * @return the all artifacts
     */
    @Override
    public List<Artifact> getAllArtifacts() {
        synchronized(lock) {
            return this.allArtifacts;
        }
    }

    /**
     * Get all check list artifacts
     * 
     * @return the checkListArtifacts
     */
    @Override
    public List<Artifact> getCheckListArtifacts() {
        synchronized(lock) {
            return checkListArtifacts;
        }
    }

    /**
     * Tests whether the "today" field is up-to-date with the current date.
     * 
     * @return True if the date is out-of-date, false otherwise.
     */
    @Override
    public boolean validateToday() {
        Log.d(LOGTAG, "Validate today called!");
        synchronized(lock) {
            // This always recomputes strict week/day and bypasses the cache. It returns false when
            // no week/day can be computed, and true when today was never set or differs from the
            // day content is placed on.
            if (getStageContentHelper() == null) {
                return false;
            }
            WeekAndDay currWeekAndDay = this.loadCurrentWeekAndDay(false);
            if (currWeekAndDay == null) {
                return false;
            }
            DateTime correctDisplayedDate = currWeekAndDay.getDay().getDate();
            return this.today == null || !correctDisplayedDate.equals(today);
        }
    }
 
    /**
     * Loads the serialized content from the raw resource
     */
	@Override
	protected void unmarshallStageContent(boolean forceReload) {

        // Content is read only once unless a reload is forced, such as after a locale change.
        if (null == mStageContent || forceReload) {
	        InputStream is = getResources().openRawResource(R.raw.pregnancy_tracker_calendar);
	        assert (null != is);
	        
	        ObjectInputStream ois = null;
			try {
				ois = new ObjectInputStream(is);
				mStageContent = (PregnancyStageContent) ois.readObject();
			} catch (Exception e) {
				Log.e(LOGTAG, e.getMessage(), e);
			} finally {
				try {
					if (ois != null) {
						ois.close();
					}
					is.close();
				} catch (IOException e) {
					Log.e(LOGTAG, e.getMessage(), e);
				}
			}

			// load artifacts into memory
			List<Week> containers = mStageContent.getCalendarContainerList();

			// The lists are cleared before refilling, so a reload does not duplicate artifacts. An
			// artifact can land in both the video and checklist lists, and every artifact goes
			// into allArtifacts.
			videoArtifacts.clear();
			checkListArtifacts.clear();
			allArtifacts.clear();

			// collect the artifacts into collections for easier access
			for (CalendarContainer c : containers) {
				// Each container is assumed to be a Week; another container type would throw
				// ClassCastException.
				Week weekFromJson = (Week) c;
				List<Day> daysList = weekFromJson.getDays();
				for (Day d : daysList) {
					List<Artifact> artifacts = d.getArtifacts();
					for (Artifact artifact : artifacts) {
						// artifact type 5 is a video
						if (artifact.artifactType == 5) {
							videoArtifacts.add(artifact);
						}

						if (artifact.isChecklistArtifact()) {
							checkListArtifacts.add(artifact);
						}
						allArtifacts.add(artifact);
					}
				}
			}
        }
	}

	public PregnancyStageContentHelper getStageContentHelper() {
        // The helper is built lazily and only once a reference date exists. Without a due date
        // this returns null.
        if (null == this.mStageContentHelper && this.getRefDate() != null) {
            this.mStageMapper = new PregnancyStageMapper(
                    getResources().getInteger(R.integer.stagemapper_first_days_in),
                    getResources().getInteger(R.integer.stagemapper_length_of_preg_in_days),
                    this.getRefDate());
            this.mStageContentHelper = new PregnancyStageContentHelper(mStageContent, mStageMapper);
        }
        return this.mStageContentHelper;
    }

	@Override
	public void resetStageContentDayDates() {
        // This does nothing when there is no due date, because there is no helper. Otherwise the
        // day dates are recomputed, so both week/day caches are cleared.
        if (getStageContentHelper() != null) {
            today = CalendarHelper.getTodayNoTime();
            String dateFormat = getString(com.fenvetix.calendarapp.R.string.calendar_date_format);
            getStageContentHelper()
                    .resetStageContentDayDates(CalendarHelper.getTodayNoTime(), dateFormat);
            currentWeekAndDayLenient = null;
            currentWeekAndDayStrict = null;
        }
	}

    public void resetStageContentDayDatesFromLanguageChange() {
        // Dropping the helper forces it to be rebuilt against the content reloaded for the new
        // language.
        mStageContentHelper = null;
        resetStageContentDayDates();
    }
    
    /**
     * Computes the current week and day from the stage content helper,
     * moving the stage mapper to today if needed.
     */
    public WeekAndDay loadCurrentWeekAndDay(boolean lenient) {

        /*
         * It's worth noting that in normal operation, this loads the MOST RECENT
         * cached instance of dueDate, regardless of source.
         */
        DateTime dueDate = getDueDate();
        // These assert checks only run when assertions are enabled. mStageMapper must also be set,
        // because it is dereferenced below. It is built together with the helper.
        assert (dueDate != null);
        assert (this.mStageContentHelper != null);

        DateTime nowDate = CalendarHelper.getTodayNoTime();
        DateTime arrowDate = mStageMapper.getTodayDate();
        
        // The mapper's "today" is moved to the current date, so the week and day reflect now and
        // not when the mapper was built. today is updated with it.
        if (!nowDate.equals(arrowDate)) {
            today = nowDate;
            mStageMapper.setTodayDt(nowDate);
        }
        
        ContainerAndDay containerDay = this.mStageContentHelper.getWeekAndDay(lenient);
        WeekAndDay currentWeekDay = (WeekAndDay) containerDay;

        return currentWeekDay;
    }

    /**
     * Get the current calendar/weekly stage related content.
     * 
     * @return all week content.
     */
    @Override
    public PregnancyStageContent getStageContent() {
        synchronized (lock) {
            return mStageContent;
        }
    }

    public TabHost getTabHost() {
        return tabHost;
    }

    public void setTabHost(TabHost tabHost) {
        this.tabHost = tabHost;
    }

    /**
     * The default calls will reset the calendar store when a 
     * configuration change is detected
     */
    @Override
    public void onConfigurationChanged(Configuration config) {

        super.onConfigurationChanged(config);

        Locale newLocale = config.locale;
        Locale currLocale = this.getLocale();

        synchronized(lock) {
            // Only a locale change triggers the reload. Other configuration changes just pass
            // through to the base class.
            if (!newLocale.equals(currLocale)) {
                setLocale(newLocale);
                // Reload content for the new locale
                this.unmarshallStageContent(true);
                // Day dates can only be recomputed when a due date exists.
                if (getDueDate() != null) {
                    resetStageContentDayDates();
                }
                sendBroadcast(new Intent(PregnancyTrackerApplication.FORCE_WIDGET_UPDATE));
                birthClubPost = null;
            }
        }
    }
    
    /**
     * Gets the last time user was prompted to rate us on Market
     * 
     * @return DateTime for last time
     */
    public DateTime getLastRateUsReminder() {

        // After the first read the reminder is cached, and later calls do not read preferences.
        if (null != this.lastRateUsReminderDate) {
            return this.lastRateUsReminderDate;
        }

        // check again in synch block in case some other thread assigned member var
        synchronized(lock) {

            if (null != this.lastRateUsReminderDate) {
                return this.lastRateUsReminderDate;
            }

            Long timeInMills = preferences.getLong(RATE_US_REMIND_PREFS_KEY, 0);
            // A missing or non-positive stored value means there has been no reminder yet, and
            // null is returned.
            if (timeInMills <= 0) {
                return null;
            }

            return (this.lastRateUsReminderDate = new DateTime(timeInMills));
        }
    }
    
    public DateTime getNextRateUsReminder()
    {
        // This is the last reminder plus SHOW_RATE_IN_MARKET_DIALOG_MIN_DAYS (7) days. It expects
        // a reminder to have been stored first.
        return new DateTime(getLastRateUsReminder().plus(Days.days(SHOW_RATE_IN_MARKET_DIALOG_MIN_DAYS)));
    }

    /**
     * Sets the last time user was prompted to rate us to preferences
     * 
     * @param remind DateTime for last time
     */
    public void setLastRateUsReminder(DateTime remind) {
        synchronized (lock) {
            // Preferences and the cached field are updated together under the lock, so the
            // double-checked getter stays consistent.
            SharedPreferencesCompat.apply(preferences.edit().putLong(RATE_US_REMIND_PREFS_KEY, remind.getMillis()));        
            this.lastRateUsReminderDate = remind;
        }
    }

    /**
     * Gets the last time widget update was prompted
     * 
     * @return DateTime for last time
     */
    public DateTime getLastWidgetReminder() {

        if (null != this.lastWidgetReminderDate) {
            return this.lastWidgetReminderDate;
        }

        // check again in synch block in case some other thread assigned member var
        synchronized (lock) {
            if (null != this.lastWidgetReminderDate) {
                return this.lastWidgetReminderDate;
            }

            Long timeInMills = preferences.getLong(WIDGET_REMIND_PREFS_KEY, 0);
            // As with the rate-us reminder, a non-positive value means none has been recorded.
            if (timeInMills <= 0) {
                return null;
            }

            return (this.lastWidgetReminderDate = new DateTime(timeInMills));
        }
    }

    /**
     * Sets the last time the widget update was prompted in preferences
     * 
     * @param remind DateTime for last time
     */
    public void setLastWidgetReminder(DateTime remind) {
        synchronized (lock) {
            SharedPreferencesCompat.apply(preferences.edit().putLong(WIDGET_REMIND_PREFS_KEY, remind.getMillis()));
            this.lastWidgetReminderDate = remind;
        }
    }

    /**
     * Gets the last time widget was displayed stored in preferences
     * 
     * @return DateTime for last time widget updated
     */
    public DateTime getLastWidgetUpdate() {
        // This is not cached and is read from preferences on every call.
        synchronized (lock) {
            Long timeInMills = preferences.getLong(WIDGET_UPDATE_PREFS_KEY, 0);
            return (timeInMills <= 0) ? null : new DateTime(timeInMills);
        }
    }

    /**
     * Sets the last time the widget was displayed in preferences
     * 
     * @param updateTime DateTime for last time
     */
    public void setLastWidgetUpdate(DateTime updateTime) {
        synchronized (lock) {
            SharedPreferencesCompat.apply(preferences.edit().putLong(WIDGET_UPDATE_PREFS_KEY, updateTime.getMillis()));        
        }
    }
    
    /**
     * Gets the week header text for the given week.
     * 
     * @param contextWrapper
     *            Context to get resources from
     * @param weekInPregnancy
     *            Week to convert into header text
     * @return header text of week
     */
    public static String getWeekHeaderText(ContextWrapper contextWrapper, int weekInPregnancy) {

        int weeksPregnant = 0;
        int weekChild = 0;
        
        // assign 0 to negative values
        if (weekInPregnancy < 0) {
            weekInPregnancy = 0;
        }
        
        // This branch matches on country only, so any language in the US takes it. It also matches
        // Spanish in any country. Newborn starts at week 42 here, so 43 gives newborn_week1 with
        // 1.
        if (Locale.getDefault().getCountry().equals(new Locale("en", "US").getCountry())
        		|| Locale.getDefault().getLanguage().equals(new Locale("es").getLanguage())) {
	        switch (weekInPregnancy) {
	
	            case 42:
	                weeksPregnant = R.string.newborn;
	                weekChild = 0;
	                break;
	            case 43:
	                weeksPregnant = R.string.newborn_week1;
	                weekChild = 1;
	                break;
	            case 44:
	                weeksPregnant = R.string.newborn_week2;
	                weekChild = 2;
	                break;
	            default:
	                weeksPregnant = R.string.pregnancy_weeks;
	                // Week in pregnancy
	                weekChild = weekInPregnancy;
	                break;
	        }
        }
        else if (Locale.getDefault().getLanguage().equals(new Locale("zh", "CH").getLanguage())) {
            // one week's diff for zh
	        switch (weekInPregnancy) {
	
	            case 42:
	                weeksPregnant = R.string.newborn;
	                weekChild = 1;
	                break;
	            case 43:
	                weeksPregnant = R.string.newborn_week1;
	                weekChild = 2;
	                break;
	            case 44:
	                weeksPregnant = R.string.newborn_week2;
	                weekChild = 3;
	                break;
	            case 45:
	                weeksPregnant = R.string.newborn_week3;
	                weekChild = 4;
	                break;
	            case 46:
	                weeksPregnant = R.string.newborn_week4;
	                weekChild = 5;
	                break;
	            default:
	                weeksPregnant = R.string.pregnancy_weeks;
	                // Week in pregnancy
	                weekChild = weekInPregnancy;
	                break;
	        }
        }
        else {
        	// In all other locales newborn starts one week earlier, at 41. So 43 gives
        	// newborn_week2 with 2.
        	switch (weekInPregnancy) {
        		case 41:
        			weeksPregnant = R.string.newborn;
	                weekChild = 0;
	                break;
	            case 42:
	                weeksPregnant = R.string.newborn_week1;
	                weekChild = 1;
	                break;
	            case 43:
	                weeksPregnant = R.string.newborn_week2;
	                weekChild = 2;
	                break;
	            default:
	                weeksPregnant = R.string.pregnancy_weeks;
	                // Week in pregnancy
	                weekChild = weekInPregnancy;
	                break;
        	}
        }

        // weekChild is passed as the format argument of the chosen string resource.
        return contextWrapper.getResources().getString(weeksPregnant, weekChild);
    }
}
