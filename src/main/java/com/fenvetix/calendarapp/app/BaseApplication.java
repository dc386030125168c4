/*
 * Sets up the application once at launch and keeps per-user checklist state in three private
 * preference files. Startup runs preBoot, boot and postBoot in that order: the static context is
 * set first, then tracking starts, the preference files open, the checked count is computed and
 * the upgrade check runs, and finally stage content is loaded, with a fallback to assets, before
 * day dates are reset against the reference date. Checking an item writes its id to the checked
 * file and a unique timestamp to the modified file, which getRecentCheckedItems reads back newest
 * first. Most public accessors synchronize on one shared lock, while subclasses supply content
 * loading, artifact lists and upgrade steps.
 */
package com.fenvetix.calendarapp.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.fenvetix.app.BaseDatastore;
import com.fenvetix.calendarapp.common.Artifact;
import com.fenvetix.pregbaby.ui.nav.tools.sleepguide.common.CalendarContainer;
import com.fenvetix.pregbaby.ui.nav.tools.sleepguide.common.Day;
import com.fenvetix.calendarapp.common.StageContent;
import com.fenvetix.calendarapp.util.CalendarHelper;
import com.example.android.SharedPreferencesCompat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

public abstract class BaseApplication extends Application implements CalendarApp  {
    
    final static String LOGTAG = "CalendarApp";
    
    public final static String TAG = "BaseApplication";

    public static final boolean DEBUG = true;

    public static final String REMOTE_STACKTRACE_URL = "http://www.stacktrace-reports.example/androidStacktrace.htm";

    public static final String EXTRA_ARTIFACT_ID = "extra_artifact_id";
    public static final String EXTRA_WEEKS_IN_SEQUENCE = "extra_weeks_in_sequence";

    /**
     * Guards the checked count, the birth club post and the preference reads and writes done by
     * the public accessors; the protected helpers checkItem and uncheckItem are called while it is
     * held.
     */
    protected final Object lock = new Object();

    private String versionName;

    protected static final String USERDATA_SHARED_PREFS = "USERDATA";
    protected static final String CHECKED_SHARED_PREFS = "ARTIFACT_CHECKED";
    protected static final String MODIFIED_SHARED_PREFS = "ARTIFACT_MODIFED";
    /**
     * The three preference files are opened in boot and stay null until then, so every method that
     * reads them depends on boot having run.
     */
    protected SharedPreferences preferences = null;
    protected SharedPreferences checked = null;
    protected SharedPreferences modified = null;

    static final String SHOW_RATE_US_PREFS_KEY = "SHOW_RATE_US";
    static final String APP_USAGE_COUNT_PREFS_KEY = "APP_USAGE_COUNT";

    /**
     * Set only after all three boot phases finish, so a later calendarAppBoot call does nothing.
     */
    private boolean initialized = false;
    /**
     * Mirrors the number of entries in the checked file; it is counted once in boot and afterwards
     * adjusted by one in checkItem and uncheckItem rather than recounted.
     */
    private Integer checkedItemCount = null;

    protected BirthClub.BirthClubPost birthClubPost = null;
    
    private static final int RECENT_ARTIFACT_COUNT = 3;


    @Override
    public void onCreate() {
        super.onCreate();
        calendarAppBoot();
    }



    protected void calendarAppBoot() {
        if (!initialized) {
            // preBoot stores the application context statically before the other phases run, so it
            // is available through getContextInstance during boot.
            preBoot();
            boot();
            postBoot();
            initialized = true;
        }
    }
    
    /**
     * This function is called before Calendar Data is read from file
     */
    protected void preBoot() {
        //Resets the static context instance to the application context.
        setContextInstance(getApplicationContext());
    }

    protected void boot() {

        TrackingHelper.getInstance().initializeTracking(this);
        if(preferences == null) {
            preferences = getSharedPreferences(USERDATA_SHARED_PREFS, MODE_PRIVATE);
        }

        if(checked == null) {
            checked = getSharedPreferences(CHECKED_SHARED_PREFS, MODE_PRIVATE);
        }
        
        if(modified == null) {
            modified = getSharedPreferences(MODIFIED_SHARED_PREFS, MODE_PRIVATE);
        }
        // Counting only while the value is still null keeps the running count if boot is entered
        // again on an instance that already has one.
        if(checkedItemCount == null) {
            calculateCheckedItemCount();
        }

        // Runs last in boot, so upgrade steps find all three preference files already open.
        checkForAppUpgrade();
        
    }

    protected void postBoot() {
        // Tries a load without forcing assets first; only when that leaves no stage content is it
        // loaded again from assets.
        unmarshallStageContent(false);

        if(getStageContent() == null) {
            unmarshallStageContent(true);
        }

        // Day dates are recomputed only when a reference date exists.
        if (getRefDate() != null) {
            resetStageContentDayDates();
        }
    }
    
    /**
     * Sends the new reference date as a serializable extra under the REF_DATE_CHANGED action.
     */
    protected void broadcastRefDateChanged(DateTime newRefDate) {
        Intent dueDateUpdateBroadcast = new Intent("com.fenvetix.calendarapp.app.REF_DATE_CHANGED");
        dueDateUpdateBroadcast.putExtra("com.fenvetix.calendarapp.app.EXTRA_REF_DATE", newRefDate);

        sendBroadcast(dueDateUpdateBroadcast);
    }

    /**
     * Volatile so a context set on one thread is seen by threads calling getContextInstance.
     */
    private static volatile Context context;

    public static Context getContextInstance() {
        return context;
    }

    public static void setContextInstance(Context context) {
        BaseApplication.context = context;
    }

    /**
     * Any difference between the stored and installed version codes, in either direction, triggers
     * doAppUpgrade, and only afterwards is the new code saved; if doAppUpgrade throws, nothing is
     * saved and the upgrade runs again on the next launch.
     */
    protected void checkForAppUpgrade() {
        BaseDatastore baseDatastore = BaseDatastore.getInstance(this);
        int previousVersionCode = baseDatastore.getInstallVersion();
        int currentVersionCode = this.getVersionCode();

        if(currentVersionCode != previousVersionCode) {
            Log.d(TAG, "Upgrading from " + previousVersionCode + " to " + currentVersionCode);
            doAppUpgrade(previousVersionCode, currentVersionCode);
            baseDatastore.persistInstallVersion(currentVersionCode);
        }
    }

    protected abstract void doAppUpgrade(int previousVersionCode, int currentVersionCode);

    public BirthClub.BirthClubPost getBirthClubPost(){
        synchronized(lock){
            return this.birthClubPost;
        }
    }

    public void setBirthClubPost(BirthClub.BirthClubPost birthClubPost) {
        synchronized(lock){
            this.birthClubPost = birthClubPost;
        }
    }

    /**
     * With background true the task runs asynchronously through execute; otherwise doInForeground
     * runs on the calling thread. The no-argument overload uses background.
     */
    public void fetchBirthClubPost(boolean background) {
        BirthClub birthClub = new BirthClub();
        BirthClub.BirthClubTask bct = birthClub.new BirthClubTask(this, birthClub);

        if (background) {
            bct.execute();
        } else {
            bct.doInForeground();
        }

    }
    
    public void fetchBirthClubPost(){
    	fetchBirthClubPost(true);
    }
    
    public boolean shouldHaveBirthClub(){
    String BC_ID = this.getString(ThemeConfig.getInstance().string.birth_club);
    // True only when the theme's birth club string is non-null and non-empty.
    return BC_ID != null && BC_ID.equals("") == false ? true : false;
    }
    
    public int getCheckedItemCount(){
        synchronized(lock){
            return checkedItemCount;
        }
    }
    
    /**
     * This method returns the list of artifacts which were checked most recently
     * @return
     */
    public List<Artifact> getRecentCheckedItems(){
        // Builds a map from each stored timestamp back to its artifact id, then walks the
        // timestamps from newest to oldest until three artifacts are found. Timestamps are unique
        // because checkItem bumps duplicates, so the reverse map loses no ids. Example: ids 5, 9
        // and 12 stamped 100, 300 and 200 come back as artifacts 9, 12, 5.
        synchronized(lock){
            
            //first create a hash table where the keys are the time stamps indicating when 
            //the item was checked and value is the artifact id
            HashMap<Long, Long> hashtable = new HashMap<Long, Long>();
            
            Map<String, ?> allKeys = modified.getAll();
            
            for(String key: allKeys.keySet()){
                hashtable.put(modified.getLong(key, 0), Long.parseLong(key));;
            }
            
            //get the sorted list of time stamps
            List<Long> timeStamps = getSortedCheckedTimestamps();
            
            //From the list of sorted timestamps, collect the late timestamps, starting 
            //from the end of the list and stop when we reach 3
            List<Artifact> recentArtifact = new ArrayList<Artifact>();
            Artifact a;
            long timeStamp;
            long id;
            
            for(int i = timeStamps.size() - 1; i >= 0; i--){
                timeStamp = timeStamps.get(i);
                id = hashtable.get(timeStamp);
                // Ids whose artifact no longer exists in the stage content are skipped, so fewer
                // than three may be returned.
                a = findArtifact(id);
                if(a != null){
                    recentArtifact.add(a);
                }
                if(recentArtifact.size() >= RECENT_ARTIFACT_COUNT){
                    break;
                }
            }
            
            return recentArtifact;
        }
    }
    
    public Artifact getArtifact(long id){
        synchronized(lock){
            return findArtifact(id);
        }
    }
    
    /**
     * Find artifact with the given id
     * @param id
     * @return
     */
    protected Artifact findArtifact(long id){
        // Scans every container, day and artifact of the loaded stage content and returns null
        // when no artifact has the id.
        Artifact retVal = null;
        List<? extends CalendarContainer> calendarContainers = getStageContent().getCalendarContainerList();
        for(CalendarContainer c : calendarContainers) {
            for(Day day : c.getDays()) {
                for(Artifact artifact : day.getArtifacts()) {
                    if(id == artifact.getId()) 
                    {
                        retVal = artifact;
                        break;
                    }
                }
            }
        }
        return retVal;
    }

    public abstract List<Artifact> getCheckListArtifacts();

    /** Returns all of the artifacts associated with the calendar */
    public abstract List<Artifact> getAllArtifacts();

    public abstract List<Artifact> getVideoArtifacts();

    @Override
    public abstract StageContent<? extends CalendarContainer> getStageContent();

    protected abstract void unmarshallStageContent(boolean forceLoadFromAssets);

    protected abstract void resetStageContentDayDates();

    @Override
    public abstract boolean validateToday();

    @Override
    public abstract DateTime getRefDate();
    
    @Override
    public abstract void resetAllUserData();
    
    /**
     * The checked state changes under the lock, then both tracking calls run outside it; the
     * second map copies the four parameters and adds a detail entry such as "Week 12 | title".
     */
    public void setChecklistItemState(final Artifact item, final boolean check, Object mPageName) {
        synchronized(lock){
            String id = Long.toString(item.getId());

            if(check) {
                checkItem(id);
            } else {
                uncheckItem(id);
            }
        }

        // The map is filled in an anonymous subclass's instance initializer; the initial capacity
        // of 1 only sizes the table, which grows to hold all four entries.
        Map<String, String> eventParameters = new HashMap<String, String>(1)
        {{
            put("check", Boolean.toString(check));
            put("id", Long.toString(item.getId()));
            put("week", Long.toString(item.getWeeksIn()));
            put("title", item.getTitle());
        }};

        Hashtable<String, Object> hs = new Hashtable<String, Object>(eventParameters);
        hs.put("checklistDetail", "Week " + item.getWeeksIn() + " | " + item.getTitle());

        TrackingHelper.getInstance().trackFlurryEvent("checklistItemSet", false, eventParameters);
        TrackingHelper.getInstance().trackOmnitureEvent("checklistItemSet", hs, mPageName);

    }

    public boolean getChecklistItemState(long idval) {
        synchronized(lock) {
            String id = Long.toString(idval);
            // Ids that were never checked read as false.
            return checked.getBoolean(id, false);
        }
    }

    public void registerCheckedListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        synchronized(lock){
            checked.registerOnSharedPreferenceChangeListener(listener);
        }
    }

    public void unregisterCheckedListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        synchronized(lock){
            checked.unregisterOnSharedPreferenceChangeListener(listener);
        }
    }

    protected void checkItem(String id) {
        // An id already present is left alone, so the count cannot be incremented twice for one
        // item.
        if(!checked.contains(id)) {
            this.checkedItemCount++;
            SharedPreferencesCompat.apply(checked.edit().putBoolean(id, true));
            
            //also, get the current time as time in milliseconds and store it
            long timestamp = CalendarHelper.getNow().getMillis();
            // Raises the timestamp one millisecond at a time until no other item holds it, e.g.
            // two checks at 1000 store 1000 and 1001, which keeps the reverse lookup in
            // getRecentCheckedItems one-to-one.
            while(modified.getAll().containsValue(timestamp)){
                timestamp++;
            }
            SharedPreferencesCompat.apply(modified.edit().putLong(id, timestamp));
        }
    }
    
    protected List<Long> getSortedCheckedTimestamps() {
        // The cast relies on every value in the modified file being a Long, which is what
        // checkItem writes; the result is ordered oldest first.
        ArrayList<Long> timestamps = new ArrayList<Long>((Collection<Long>) modified.getAll().values());
        Collections.sort(timestamps);
        return timestamps;
    }

    public String getVersionName() {
        // The name is looked up once and cached, while getVersionCode queries the package manager
        // on every call.
        if(versionName == null) {
            PackageInfo pInfo = getPackageInfo();
            versionName = pInfo.versionName;
        }
        return versionName;
    }

    protected int getVersionCode() {
        PackageInfo packageInfo = getPackageInfo();
        return packageInfo.versionCode;
    }

    /**
     * Returns null when the package manager cannot find this package, after logging the error.
     */
    private PackageInfo getPackageInfo() {
        PackageInfo pInfo = null;
        try {
            PackageManager pManager = this.getPackageManager();
            pInfo = pManager.getPackageInfo(this.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, e.getMessage());
        }
        return pInfo;
    }


    public int getAppUsageCount() {
        synchronized(lock){
            // Returns the value cached by incrementAppUsageCount, which is 0 until that method
            // runs in this process, whatever count is stored.
            return currentUsageCount;
        }
    }

    public boolean isShowRatePreference() {
        synchronized(lock){
            // Defaults to true when nothing has been stored.
            return preferences.getBoolean(SHOW_RATE_US_PREFS_KEY, true);
        }
    }

    public void setShowRatePreference(boolean showRatePref) {
        synchronized(lock){
            SharedPreferencesCompat.apply(preferences.edit().putBoolean(SHOW_RATE_US_PREFS_KEY, showRatePref));
        }
    }

    protected int currentUsageCount;
    /**
     * Reads the stored count, adds one, writes it back and caches the new value, e.g. a stored 4
     * becomes 5 in both places.
     */
    public void incrementAppUsageCount() {
        int currentCount = preferences.getInt(APP_USAGE_COUNT_PREFS_KEY, 0);
        currentCount++;
        SharedPreferencesCompat.apply(preferences.edit().putInt(APP_USAGE_COUNT_PREFS_KEY, currentCount));
        currentUsageCount = currentCount;
    }
       
    
    protected void uncheckItem(String id) {
        // Unknown ids are ignored, so the count never drops for them; removing the timestamp as
        // well takes the item out of the recent list.
        if(checked.contains(id)) {
            this.checkedItemCount--;
            SharedPreferencesCompat.apply(checked.edit().remove(id));
            SharedPreferencesCompat.apply(modified.edit().remove(id));            
        }
    }

    protected void calculateCheckedItemCount() {
        // Counts every key in the checked file, which holds only checked ids.
        checkedItemCount = checked.getAll().size();
    }

}
