/*
 * Runs one of several startup jobs on the given context, chosen by taskId, so one Runnable type
 * serves them all. Job 0 migrates per-app locales on API 33 and later and then sets
 * AppDelegate.initialized. Job 1 starts an install-referrer lookup on first run, and job 2 hands
 * the context to the ads SDK's session manager. Job 3 builds an instance with id 4 and runs it on
 * a fresh executor, where it installs a baseline profile.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.LocaleList;

import com.amazon.device.ads.DtbOmSdkSessionManager;
import com.android.installreferrer.api.InstallReferrerClient;

import java.lang.ref.WeakReference;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class StartupTask2 implements Runnable {

    /**
     * Picks the job in run; any value other than 0 to 3 reaches the default branch.
     */
    public final int taskId;
    public final Context context;

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                // Locale migration runs only on API 33 or higher; below that only the initialized
                // flag is set.
                int i = Build.VERSION.SDK_INT;
                if (i >= 33) {
                    Context context = this.context;
                    ComponentName componentName = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // 1 is the enabled state, which this job sets at the end, so once it has run
                    // the migration is skipped on later starts.
                    if (context.getPackageManager().getComponentEnabledSetting(componentName) != 1) {
                        LocaleListHolder locales = LocaleListHolder.EMPTY;
                        if (i >= 33) {
                            Object obj;
                            // Walks the weakly held delegates and takes the locale service from
                            // the first one still alive whose context is non-null; cleared
                            // references and null contexts are skipped.
                            WeakReferenceList weakReferenceList = AppDelegate.delegates;
                            WeakReferenceIterator it = new WeakReferenceIterator(weakReferenceList);
                            while (true) {
                                if (!it.hasNext()) {
                                    obj = null;
                                    break;
                                }
                                AppDelegate appDelegate = (AppDelegate) ((WeakReference) it.next()).get();
                                if (appDelegate != null) {
                                    Context context2 = ((AppDelegateBase) appDelegate).context;
                                    if (context2 != null) {
                                        obj = context2.getSystemService("locale");
                                        break;
                                    }
                                }
                            }
                            // If no live delegate had a context, obj stays null and locales
                            // remains EMPTY.
                            if (obj != null) {
                                LocaleList localeList = LocaleManagerHelper.getApplicationLocales3(obj);
                                locales = new LocaleListHolder(new LocaleListWrapper(localeList));
                            }
                        } else {
                            LocaleListHolder localeListHolder = AppDelegate.savedLocales;
                            if (localeListHolder != null) {
                                locales = localeListHolder;
                            }
                        }
                        // An empty application locale list, including the EMPTY fallback, causes
                        // the saved locale tags to be read and applied through the locale service;
                        // a non-empty list is left as is.
                        if (locales.wrapper.list.isEmpty()) {
                            String savedLocaleTags = CalendarTimestampConverter.getSavedLocaleTags(context);
                            Object systemService = context.getSystemService("locale");
                            if (systemService != null) {
                                LocaleManagerHelper.setApplicationLocales2(systemService, LocaleTagParser.forLanguageTags(savedLocaleTags));
                            }
                        }
                        // Enables the holder component with flag 1, which keeps the app process
                        // alive during the change; this enabled state is what marks the migration
                        // done.
                        context.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
                    }
                }
                // Reached on every path of job 0, including API levels below 33 and installs
                // already migrated.
                AppDelegate.initialized = true;
                return;
            case 1:
                Context context3 = this.context;
                android.content.SharedPreferences preferenceProvider = android.preference.PreferenceManager.getDefaultSharedPreferences(context3);
                // A missing installed_before string marks a first run, and only then is a referrer
                // connection started; the listener receives both the client and the dispatch
                // function.
                if (preferenceProvider.getString("installed_before", null) == null) {
                    TrackingEventSource trackingEventSource = new TrackingEventSource();
                    DispatchFunction3 dispatchFunction3 = new DispatchFunction3(5, trackingEventSource, context3);
                    InstallReferrerClient build = InstallReferrerClient.newBuilder(context3).build();
                    build.startConnection(new InstallReferrerListener(build, dispatchFunction3));
                    return;
                }
                return;
            case 2:
                DtbOmSdkSessionManager.f(this.context);
                return;
            case 3:
                final Context context4 = this.context;
                // Core size 0 and maximum 1 give at most one worker thread, which ends once the
                // queue is empty because keep-alive is 0 ms; job 4 thus runs off the calling
                // thread.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>()).execute(new StartupTask2(context4, 4));
                return;
            default:
                BaselineProfileInstaller.installBaselineProfile(this.context, new BaselineProfileCallback(1), MiscHelpers.clockSource, false);
                return;
        }
    }

    public StartupTask2(Context context, int i) {
        this.taskId = i;
        this.context = context;
    }
}
