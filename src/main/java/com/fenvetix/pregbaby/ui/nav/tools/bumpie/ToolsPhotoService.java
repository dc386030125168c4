/*
 * Base foreground service that uploads or downloads a batch of bumpie and memory photo records in
 * parallel, with the per-record transfer and the completion step left to subclasses.
 * startPhotoSyncProcess checks connectivity and login and loads records on a background thread.
 * Back on the main thread, it either starts the upload service with those records or, when there
 * are none, reports 50 percent progress and enqueues the sync worker. onStartCommand passes each
 * intent's records to the injected executor, which spreads them over a pool sized to the core
 * count, waits for it to drain, then calls onUploadDownloadCompleted. A stop action shuts down
 * every pool created so far. Status reaches listeners through local broadcasts.
 */
package com.fenvetix.pregbaby.ui.nav.tools.bumpie;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.api.retrofit.ToolsSyncApi;
import com.fenvetix.pregbaby.api.service.tool.ToolDataWorker;
import com.fenvetix.pregbaby.api.service.tool.ToolSyncManagerType;
import com.fenvetix.pregbaby.util.NetworkUtil;
import com.fenvetix.pregbaby.util.service.BaseService;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public abstract class ToolsPhotoService extends BaseService {

    /**
     * Local broadcast actions and the progress extra key; the started and finished broadcasts
     * carry no extras.
     */
    public static final String PHOTOS_SYNC_STARTED_RECEIVER = "upload_process_started_receiver";
    public static final String PHOTOS_SYNC_FINISHED_RECEIVER = "sync_process_finished";
    public static final String PHOTOS_PROGRESS_PERCENTAGE_RECEIVER = "progress_percentage_receiver";
    public static final String EXTRA_PROGRESS_PERCENTAGE = "progressPercentage";
    /**
     * Intent action that onStartCommand treats as a cancel request rather than a new batch.
     */
    public static final String STOP_FOREGROUND_ACTION = "stopAction";
    @Inject Executor backgroundExecutor;
    @Inject ToolsSyncApi toolsSyncApi;
    double progress;
    /**
     * Replaced by each processImageRecords call, on the injected executor's thread.
     */
    List<BumpieMemoryRecord> imageRecords;
    /**
     * Pool of the most recent batch; read and written only while holding the service lock.
     */
    private ThreadPoolExecutor executor;
    /**
     * Set once under the service lock and never cleared, so after a stop no later batch in this
     * instance queues tasks.
     */
    private boolean stopped;
    /**
     * Every pool this instance has created, kept so that a stop can shut all of them down,
     * including earlier batches still running.
     */
    private final List<ThreadPoolExecutor> pools = new ArrayList<>();

    /**
     * Wraps one record so the pool can run the subclass transfer for it.
     */
    class UploadDownloadTask implements Runnable {
        BumpieMemoryRecord record;

        private UploadDownloadTask(BumpieMemoryRecord record) {
            this.record = record;
        }

        @Override
        public void run() {
            performUploadDownload(record);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Entering the foreground as soon as the service is created meets the requirement that a
        // service started through startForegroundService call startForeground promptly. The
        // injected fields stay null until the next line runs.
        startForegroundNotification();
        PregBabyApplication.getDaggerComponent().inject(this);
    }

    /*
     * Runs the service in the foreground with an ongoing sync notification that offers a cancel action
     */
    private void startForegroundNotification() {
        createSyncNotificationChannel();
        int REQUEST_CODE = 7;
        // Tapping the notification and tapping its cancel action both send the same broadcast to
        // CancelImageUploadDownloadReceiver.
        Intent stopIntent = new Intent(this, CancelImageUploadDownloadReceiver.class);
        PendingIntent cancelPendingIntent = PendingIntent.getBroadcast(this, REQUEST_CODE, stopIntent, 0);
        // Notification id 3 on channel "2". The channel id must match the one created in
        // createSyncNotificationChannel. setProgress(0, 0, true) shows an indeterminate bar.
        startForeground(3, new NotificationCompat.Builder(this, "2")
                .setContentTitle(getString(R.string.photos_sync_in_progress))
                .setSmallIcon(R.drawable.ic_bc)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setContentIntent(cancelPendingIntent)
                .addAction(0, getString(R.string.cancel_sync), cancelPendingIntent)
                .setProgress(0, 0, true)
                .build());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart delivers a null intent; with nothing to process, the service stops.
        if (intent != null) {
            // Listeners are told the sync finished before the pools are stopped; shutdownNow
            // interrupts running tasks and drops queued ones.
            if (intent.getAction() != null && intent.getAction().equals(STOP_FOREGROUND_ACTION)) {
                stopForeground(true);
                sendSyncFinishedBroadcast(this);
                // Shares the lock with processImageRecords. A batch either registers its pool
                // before this block runs and is shut down here, or sees stopped and queues
                // nothing.
                synchronized (this) {
                    stopped = true;
                    if (executor != null) {
                        executor.shutdownNow();
                    }
                    for (ThreadPoolExecutor pool : pools) {
                        pool.shutdownNow();
                    }
                }
                stopSelf();
            } else {
                // Handed off the main thread because processImageRecords blocks until the whole
                // batch has ended.
                backgroundExecutor.execute(() -> processImageRecords(intent));
            }
        } else {
            stopForeground(true);
            stopSelf(startId);
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null; // binding is not supported
    }

    /*
     * Creates the notification channel used by the sync notification on Android O and later
     */
    private void createSyncNotificationChannel() {
        // Notification channels exist only from Android O. Creating a channel that already exists
        // again does no harm, so this can run on every create.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            String CHANNEL_ID = "2";
            CharSequence CHANNEL_NAME = getString(R.string.sync_notifications_name);
            NotificationChannel chan = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
            NotificationManager manager = getSystemService(NotificationManager.class);
            if (manager != null) {
                manager.createNotificationChannel(chan);
            }
        }
    }

    /**
     * Returns the foreground flag of the first running service whose class name matches, or false
     * if none matches or the manager is missing.
     */
    public static boolean isServiceRunningInForeground(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        if (manager != null) {
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (serviceClass.getName().equals(service.service.getClassName())) {
                    return service.foreground;
                }
            }
        }
        return false;
    }

    /*
     * Runs an upload/download task for each record in a thread pool and waits for all of them to finish
     */
    private void processImageRecords(Intent intent) {

        // The extra is read back as the serializable ArrayList that dispatchUploads puts under the
        // same key.
        imageRecords = (List<BumpieMemoryRecord>) intent.getSerializableExtra("imageRecords");

        if ((imageRecords != null) && (imageRecords.size() > 0)) {
            // With 8 cores, up to 8 records transfer at once and the rest wait in the unbounded
            // queue.
            int numCores = Runtime.getRuntime().availableProcessors();
            ThreadPoolExecutor pool = new ThreadPoolExecutor(numCores, numCores, 60L, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<>());
            synchronized (this) {
                executor = pool;
                pools.add(pool);
                // If a stop came first, the pool is still created but gets no tasks, so it
                // terminates at once and completion still runs.
                if (!stopped) {
                    for (BumpieMemoryRecord record : imageRecords) {
                        pool.execute(new ToolsPhotoService.UploadDownloadTask(record));
                    }
                }
                // shutdown lets tasks already queued finish but accepts no new ones, which is what
                // allows awaitTermination below to return.
                pool.shutdown();
            }
            try {
                // Waits in 50-second slices until every task ends. An interrupt leaves the loop
                // through the catch, is logged, and completion still follows.
                while (!pool.awaitTermination(50, TimeUnit.SECONDS)) {
                    // keep waiting until all tasks are done
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().log(e.toString());
            }
        }
        // Runs even when the list is null or empty and after a stop, so subclasses always get
        // their completion call.
        onUploadDownloadCompleted();
    }

    private static void queueRecordsForUpload(Context context, Handler mainThreadHandler) {
        // Records are loaded on the application's background executor; only the dispatch is posted
        // to the main thread.
        ArrayList<BumpieMemoryRecord> imageRecords = ToolsPhotoUploadService.loadRecords(context);
        mainThreadHandler.post(() -> dispatchUploads(imageRecords, context));
    }

    private static void dispatchUploads(ArrayList<BumpieMemoryRecord> imageRecords, Context context) {
        // With nothing to upload, listeners get 50 percent and the worker starts directly, with no
        // upload service.
        if (imageRecords.isEmpty()) {
            //Send progress percentage of 50%
            ToolsPhotoService.sendProgressBroadcast(context, 50);
            ToolDataWorker.enqueueWork(context, true, ToolSyncManagerType.BumpieMemorySyncManager);
        } else {
            sendUploadStartedBroadcast(context);
            Intent intent = new Intent(context, ToolsPhotoUploadService.class);
            // ArrayList is serializable, which is why the list is passed as that type.
            intent.putExtra("imageRecords", imageRecords);
            ContextCompat.startForegroundService(context, intent);
        }
    }

    /*
     * Collects the records to upload on a background thread, then either starts the upload service
     * or, when there is nothing to upload, starts the sync worker
     */
    public static void startPhotoSyncProcess(Context context, PregBabyApplication application) {
        // If any of the three checks fails, the finished broadcast goes out at once so listeners
        // are not left waiting for a sync that never starts.
        if (!NetworkUtil.networkConnectionAvailable(context) ||
                TextUtils.isEmpty(application.getMember().getGlobalId()) ||
                TextUtils.isEmpty(application.getMember().getAuthAccessToken())) {
            //If user is not logged in or has no connection,  call finished sync immediately
            sendSyncFinishedBroadcast(context);
            return;
        }

        // Bound to the main looper, so the handler works whichever thread calls this method.
        Handler mainThreadHandler = new Handler(Looper.getMainLooper());
        application.backgroundExecutor.execute(() ->
                queueRecordsForUpload(context, mainThreadHandler));
    }

    /*
     * Performs the upload or download of a single record; called from the thread pool
     */
    protected abstract void performUploadDownload(BumpieMemoryRecord record);

    /*
     * Called after all upload/download tasks have finished
     */
    protected abstract void onUploadDownloadCompleted();


    /**
     * LocalBroadcastManager delivers these only to receivers in this app process.
     */
    static void sendSyncFinishedBroadcast(Context context) {
        Intent intentFinishedReceiver = new Intent(PHOTOS_SYNC_FINISHED_RECEIVER);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intentFinishedReceiver);
    }

    static void sendUploadStartedBroadcast(Context context) {
        Intent intent = new Intent(PHOTOS_SYNC_STARTED_RECEIVER);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    static void sendProgressBroadcast(Context context, int progressPercentage) {
        Intent intent = new Intent(PHOTOS_PROGRESS_PERCENTAGE_RECEIVER);
        intent.putExtra(EXTRA_PROGRESS_PERCENTAGE, progressPercentage);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }


}
