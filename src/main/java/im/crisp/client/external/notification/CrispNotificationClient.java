package im.crisp.client.external.notification;

import androidx.core.app.NotificationCompat;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import im.crisp.client.R;
import im.crisp.client.external.ChatActivity;
import im.crisp.client.external.Crisp;
import im.crisp.client.external.Logger;
import im.crisp.client.internal.network.events.inbound.SessionJoinedEvent;
import im.crisp.client.internal.storage.NotificationStore;
import im.crisp.client.internal.storage.SessionStore;
import im.crisp.client.internal.theme.ThemeColor;
import im.crisp.client.internal.util.PermissionsUtil;
import im.crisp.client.internal.util.ResourceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import unnamed.ErrorReporter;
import unnamed.FirebaseApp;
import unnamed.NotificationBuilder;
import unnamed.NotificationCompatHelper;
import unnamed.RemoteMessage;
import unnamed.TaskStackBuilder;

/**
 * Utility used to handle notifications from Crisp.
 *
 * This utility helps receiving and handling messages from Crisp
 * when used on Android environment, with the help of Firebase.
 *
 */
public final class CrispNotificationClient {

    /**
     * Notification channel creation state, used by {@link NotificationStore}
     */
    private static final int CHANNEL_CREATED = 1;

    /**
     * Key for notification title
     */
    private static final String TITLE_KEY = "title";

    /**
     * Key for notification description
     */
    private static final String BODY_KEY = "body";

    /**
     * Key for website ID
     */
    private static final String WEBSITE_ID_KEY = "website_id";

    /**
     * Key for session ID
     */
    private static final String SESSION_ID_KEY = "session_id";

    /**
     * Key of the sender field
     */
    private static final String SENDER_KEY = "sender";

    /**
     * Value of the sender field belonging to Crisp
     */
    private static final String CRISP_SENDER = "crisp";

    /**
     * Firebase {@link android.app.Service} meta for default icon resource
     */
    private static final String DEFAULT_ICON_META_KEY = "com.google.firebase.messaging.default_notification_icon";

    /**
     * Firebase {@link android.app.Service} meta for default color resource
     */
    private static final String DEFAULT_COLOR_META_KEY = "com.google.firebase.messaging.default_notification_color";

    /**
     * Callback receiving a FCM registration token after requesting it with
     * {@link CrispNotificationClient#fetchToken(TokenCallback)}.
     *
     */
    public interface TokenCallback {
        /**
         * Called with the fetched token, or null if fetching failed.
         *
         */
        void onToken(String token);
    }

    /**
     * Initializes Firebase Cloud Messaging and creates a default notification channel.
     *
     * Should be called in {@link android.app.Activity#onCreate(Bundle)} or {@link
     * android.app.Application#onCreate()}.
     * <p>
     * FCM initialization is a prerequisite for invoking {@link FirebaseMessaging#getToken()}, to
     * obtain your device token.
     *
     */
    @SuppressWarnings({"WeakerAccess", "unused"})
    public static void initFirebaseMessaging(@NonNull Context context, @NonNull String websiteId, @NonNull String websiteName) {
        Crisp.log(Logger.Level.INFO, "Crisp", "FCM init");
        // Lets Firebase generate the registration token on its own, so a token can reach
        // onNewToken without an explicit fetch.
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        // The channel is created at most once per website. See createChannel for why its settings
        // stick after the first run.
        createChannel(context, websiteId, websiteName);
    }

    /**
     * Sends a FCM token to Crisp, attaching it to current Chatbox session.
     *
     * Call this method when providing a FCM token to Crisp.
     *
     */
    @SuppressWarnings({"WeakerAccess", "unused"})
    public static void sendTokenToCrisp(@NonNull Context context, @NonNull String token) {
        final SessionStore nvStorage = SessionStore.get(context);
        // Crisp is only told about the token when the store's updateToken returns true.
        if (nvStorage.updateToken(token)) {
            Crisp.registerToken(context, token);
        }
    }

    /**
     * Checks if the FCM message received from remote is a Crisp notification.
     *
     * @param message Incoming Firebase message received from remote.
     * @return true if the message received is a Crisp notification.
     */
    @SuppressWarnings({"WeakerAccess", "unused"})
    public static boolean isCrispNotification(@NonNull RemoteMessage message) {
        return isCrispNotification(message.getData());
    }

    /**
     * @see #isCrispNotification(RemoteMessage)
     */
    @SuppressWarnings({"WeakerAccess", "unused"})
    public static boolean isCrispNotification(@NonNull Map<String, String> data) {
        final String crispSender = data.get(SENDER_KEY);
        // The constant is on the left, so a missing sender key (null) yields false instead of
        // throwing.
        return CRISP_SENDER.equals(crispSender);
    }

    /**
     * Checks if the Intent comes from a notification sent by Crisp.
     * An intent is considered to be issued by Crisp if it has the expected sender identity.
     *
     * Use this method when handling intents received by custom notification {@link PendingIntent}s
     * in order to ensure safety of data extracted from intents.
     * It is meant to be used in conjunction with {@link CrispNotificationClient#isSessionExist(Context, Intent)}
     * and {@link CrispNotificationClient#isCurrentSession(Context, Intent)}.
     *
     * @param intent Delivered to {@link android.app.Activity}.
     * @return true if the intent is considered as a Crisp intent.
     */
    @SuppressWarnings({"WeakerAccess", "unused"})
    public static boolean isCrispIntent(@NonNull Intent intent) {
        final String crispSender = intent.getStringExtra(SENDER_KEY);
        // Only the sender string extra is compared. A missing extra yields false.
        return CRISP_SENDER.equals(crispSender);
    }

    /**
     * Checks if a Chatbox session is the current one (i.e. is marked as <em>current</em>).
     *
     * @param context Application context.
     * @param intent  Intent to extract session and website from.
     * @return true if the session is marked as <em>current</em>.
     */
    @SuppressWarnings({"WeakerAccess", "unused"})
    public static boolean isCurrentSession(@NonNull Context context, @NonNull Intent intent) {
        final String targetWebsite = intent.getStringExtra(WEBSITE_ID_KEY);
        final String targetSession = intent.getStringExtra(SESSION_ID_KEY);
        // A missing extra is passed on as null. matchesCurrentSession treats null as equal to a
        // stored null.
        return matchesCurrentSession(context, targetWebsite, targetSession);
    }

    /**
     * Checks if a Chatbox session exists for the website carried by the intent.
     *
     * @param context Application context.
     * @param intent  Intent to extract session and website from.
     * @return true if the session exists.
     */
    @SuppressWarnings({"WeakerAccess", "unused"})
    public static boolean isSessionExist(@NonNull Context context, @NonNull Intent intent) {
        final String targetWebsite = intent.getStringExtra(WEBSITE_ID_KEY);
        final String targetSession = intent.getStringExtra(SESSION_ID_KEY);
        // A missing website extra makes this false, because sessionExists rejects a null website.
        return sessionExists(context, targetWebsite, targetSession);
    }

    /**
     * Opens a Chatbox chat session.
     *
     * Call this on handling custom notification {@link PendingIntent}s delivered to your app {@link android.app.Activity}.
     *
     * This method may access the SDK : only proceed after {@link Crisp#configure(Context, String)} was called.
     * If your Activity accepts intents while its process was killed, call {@link Crisp#configure(Context, String)}
     * in {@link android.app.Activity#onCreate(Bundle)} or {@link android.app.Application#onCreate()} before calling
     * this method.
     *
     * @param context Application context.
     * @param intent  Intent to be opened, carrying target {@link ChatActivity} session identifier and website identifier.
     * @return true if chatbox session was opened.
     */
    @SuppressWarnings({"WeakerAccess", "unused"})
    public static boolean openChatbox(@NonNull Context context, @NonNull Intent intent) {
        // The sender check comes first, so website and session extras are only read from intents
        // that carry the Crisp sender.
        if (!isCrispIntent(intent)) {
            final String logMessage = "Intent is not a Crisp one, abort chatbox opening...";
            Crisp.log(Logger.Level.WARN, "Crisp", logMessage);
            return false;
        }
        final String targetWebsite = getWebsite(intent);
        final String targetSession = getSessionId(intent);
        // Website and session ids are written into log messages only when DEBUG logging is
        // enabled.
        final boolean isDebug = Crisp.getLogLevel().isAtLeast(Logger.Level.DEBUG);
        String logSessionTail = targetWebsite != null && targetSession != null
                ? targetSession + " (website: " + targetWebsite + ") "
                : null;
        // Test if the session is the current one
        if (matchesCurrentSession(context, targetWebsite, targetSession)) {
            final String logMessage = "Session " + (!isDebug ? "" : logSessionTail)
                    + "is current, opening chatbox...";
            Crisp.log(Logger.Level.INFO, "Crisp", logMessage);
            // Open ChatActivity directly
            final Intent chatIntent = new Intent(context, ChatActivity.class);
            context.startActivity(chatIntent);
            return true;
        // Session exists for another website: switch website before opening
        } else if (sessionExists(context, targetWebsite, targetSession)) {
            final String logMessage = "Session " + (!isDebug ? "" : logSessionTail)
                    + "exists, switching website and opening chatbox...";
            Crisp.log(Logger.Level.INFO, "Crisp", logMessage);
            // Must run before starting ChatActivity so the activity opens on the target website
            // rather than the previous one.
            Crisp.configure(context, targetWebsite);
            final Intent chatIntent = new Intent(context, ChatActivity.class);
            context.startActivity(chatIntent);
            return true;
        } else {
            final String logMessage = "Session " + (!isDebug ? "" : logSessionTail)
                    + "not found, abort chatbox opening...";
            Crisp.log(Logger.Level.WARN, "Crisp", logMessage);
        }
        return false;
    }

    @SuppressWarnings({"WeakerAccess", "unused"})
    public static boolean hasNotificationPermission(@NonNull Context context) {
        // POST_NOTIFICATIONS is a runtime permission only from Android 13 (API 33).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            final PermissionsUtil permissionsUtil = PermissionsUtil.getInstance();
            return permissionsUtil.isGranted(context, Manifest.permission.POST_NOTIFICATIONS);
        }
        // Granted by default below Android 13
        return true;
    }

    /**
     * @see #handleNotification(Context, Map, boolean)
     */
    @SuppressWarnings({"WeakerAccess", "unused"})
    public static void handleNotification(@NonNull Context context, @NonNull RemoteMessage message) {
        handleNotification(context, message, true);
    }

    /**
     * @see #handleNotification(Context, Map, boolean)
     */
    @SuppressWarnings({"WeakerAccess", "unused"})
    public static void handleNotification(@NonNull Context context, @NonNull RemoteMessage message, boolean newIntent) {
        handleNotification(context, message, null, newIntent);
    }

    /**
     * @see #handleNotification(Context, Map, TaskStackBuilder, boolean)
     */
    @SuppressWarnings({"WeakerAccess", "unused"})
    public static void handleNotification(@NonNull Context context, @NonNull RemoteMessage message, TaskStackBuilder stackBuilder) {
        handleNotification(context, message, stackBuilder, true);
    }

    /**
     * @see #handleNotification(Context, Map, TaskStackBuilder, boolean)
     */
    @SuppressWarnings({"WeakerAccess", "unused"})
    public static void handleNotification(@NonNull Context context, @NonNull RemoteMessage message, TaskStackBuilder stackBuilder, boolean newIntent) {
        handleNotification(context, message.getData(), stackBuilder, newIntent);
    }

    /**
     * @see #handleNotification(Context, Map, boolean)
     */
    @SuppressWarnings({"WeakerAccess", "unused"})
    public static void handleNotification(@NonNull Context context, @NonNull Map<String, String> message) {
        handleNotification(context, message, true);
    }

    /**
     * @see #handleNotification(Context, Map, boolean)
     */
    @SuppressWarnings({"WeakerAccess", "unused"})
    public static void handleNotification(@NonNull Context context, @NonNull Map<String, String> message, boolean newIntent) {
        handleNotification(context, message, null, newIntent);
    }

    /**
     * @see #handleNotification(Context, Map, TaskStackBuilder, boolean)
     */
    @SuppressWarnings({"WeakerAccess", "unused"})
    public static void handleNotification(@NonNull Context context, @NonNull Map<String, String> message, TaskStackBuilder stackBuilder) {
        handleNotification(context, message, stackBuilder, true);
    }

    /**
     * Handles a remote message fetched from a notification sent by Crisp, received by Firebase Cloud Messaging,
     * and displays a new notification to the user.
     *
     * <p>
     * Call this from {@link com.google.firebase.messaging.FirebaseMessagingService#onMessageReceived(RemoteMessage)}
     * callback or within it.
     *
     * @param context     Application context.
     * @param message     Incoming message received from Firebase, as a {@link Map}.
     * @param stackBuilder Custom {@link TaskStackBuilder} used to override the single stacked
     *                    {@link PendingIntent} that will be delivered on the user tapping on notification.
     * @param newIntent   true if you want Crisp to automatically append a new {@link ChatActivity} intent to
     *                    {@link PendingIntent} stack.
     * </p>
     * <p>
     * If the message session is not found, this method logs a warning and does not display anything.
     * If you aim at performing operations based on whether the message is from Crisp, use
     * the {@link #isCrispNotification(Map)} method for a convenient check.
     * </p>
     */
    @SuppressLint("MissingPermission") // Permission is manually checked
    @SuppressWarnings({"WeakerAccess", "unused"})
    public static void handleNotification(@NonNull Context context, @NonNull Map<String, String> message, TaskStackBuilder stackBuilder, boolean newIntent) {
        final NotificationCompatHelper manager = new NotificationCompatHelper(context);
        // Either condition drops the message without posting anything.
        if (!manager.notificationManager.areNotificationsEnabled() || !hasNotificationPermission(context)) {
            final String logMessage = "Notifications are disabled or permission is denied";
            Crisp.log(Logger.Level.WARN, "Crisp", logMessage);
            return;
        }
        final String title = message.get(TITLE_KEY);
        final String body = message.get(BODY_KEY);
        final String websiteId = message.get(WEBSITE_ID_KEY);
        final String sessionId = message.get(SESSION_ID_KEY);
        // Payloads whose session_id differs from the session stored for their website are dropped.
        // A missing website_id is dropped too.
        if (!sessionExists(context, websiteId, sessionId)) {
            final String logMessage = "Notification session "
                    + (!Crisp.getLogLevel().isAtLeast(Logger.Level.DEBUG) ? "" : sessionId + " (website: " + websiteId + ") ")
                    + "not found, ignoring...";
            Crisp.log(Logger.Level.WARN, "Crisp", logMessage);
            return;
        }
        // Uses the same format string as createChannel, so the notification posts to the channel
        // created for this website.
        final String channelId = context.getString(R.string.crisp_sdk_notification_channel_id, websiteId);
        @DrawableRes final int defaultIconRes = getDefaultIconRes(context);
        @ColorInt final int defaultColor = getDefaultColor(context, websiteId);
        final StringBuilder textBuilder = new StringBuilder();
        // The notification below reuses the website tag and id 0, so it replaces any shown one.
        // The "[…]" line signals that earlier messages were collapsed into it.
        final String textHeader = hasActiveNotification(context, websiteId) ? "[…]\n" : "";
        final String text = textBuilder.append(textHeader).append(body).toString();
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        final Notification notification = builder.notification;
        notification.icon = defaultIconRes;
        builder.contentTitle = NotificationCompat.Builder.limitCharSequenceLength(title);
        builder.contentText = NotificationCompat.Builder.limitCharSequenceLength(text);
        // Timestamp in epoch milliseconds, shown because showWhen is set.
        notification.when = new Date().getTime();
        builder.showWhen = true;
        // The notification is dismissed when the user taps it.
        builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
        builder.category = Notification.CATEGORY_MESSAGE;
        // May be null when no back stack can be built; the notification then opens nothing on tap.
        builder.contentIntent = buildPendingIntent(context, stackBuilder, newIntent, websiteId, sessionId);
        builder.color = defaultColor;
        // LED blinks in the theme color, 500 ms on and 2000 ms off.
        builder.setLights(defaultColor, 500, 2000);
        // Priority and visibility apply before Android 8. From Android 8 on, the channel's
        // importance and lockscreen visibility govern instead.
        builder.priority = Notification.PRIORITY_HIGH;
        builder.visibility = Notification.VISIBILITY_PRIVATE;
        // Sound and audio fields are read before Android 8. From Android 8 on, the sound comes
        // from the channel.
        notification.sound = getNotificationSoundUri(context);
        notification.audioStreamType = Notification.STREAM_DEFAULT;
        notification.audioAttributes = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build();
        notification.defaults = Notification.DEFAULT_VIBRATE;
        // OR keeps the flags already set on the notification, such as auto-cancel.
        notification.flags |= Notification.FLAG_SHOW_LIGHTS;

        // Tag websiteId with id 0 allows one notification per website. A newer message replaces
        // the older one, and hasActiveNotification relies on this tag.
        manager.notify(websiteId, 0, builder.build());
    }

    /**
     * Retrieves Website ID in the notification intent of a Crisp notification.
     * This is useful when {@link ChatActivity} (or any other activity) was killed (i.e. its process
     * cleaned-up by the Android OS) while waiting to handle the intent.
     * The returned Website ID can then be used to invoke {@link Crisp#configure(Context, String)}.
     *
     * @param intent Intent containing a Crisp notification.
     * @return Website ID with which the notification was sent.
     */
    @SuppressWarnings({"WeakerAccess", "unused"})
    public static String getWebsite(@NonNull Intent intent) {
        return intent.getStringExtra(WEBSITE_ID_KEY);
    }

    /**
     * Retrieves Session ID in the notification intent of a Crisp notification.
     * This is useful when {@link ChatActivity} (or any other activity) was killed (i.e. its process
     * cleaned-up by the Android OS) while waiting to handle the intent.
     *
     * @param crispIntent Intent containing a Crisp notification.
     * @return Session ID with which the notification was sent.
     */
    @SuppressWarnings({"WeakerAccess", "unused"})
    public static String getSessionId(@NonNull Intent crispIntent) {
        return crispIntent.getStringExtra(SESSION_ID_KEY);
    }

    /**
     * Fetches the current FCM device token.
     */
    public static void fetchToken(@NonNull TokenCallback callback) {
        // Asynchronous: the callback runs once the Firebase task completes, not before this method
        // returns.
        FirebaseMessaging.getInstance()
                .getToken()
                .addOnCompleteListener(task -> deliverToken(callback, task));
    }

    public static boolean isFirebaseConfigured() {
        // Returns false, with a warning, instead of letting the IllegalStateException propagate.
        try {
            // This will throw ISE if Firebase is not initialized yet.
            FirebaseApp.getInstance();
            return true;
        } catch (IllegalStateException e) {
            Crisp.log(Logger.Level.WARN, "Crisp",
                    "Firebase is not configured, notifications are disabled.");
            return false;
        }
    }

    /**
     * Checks whether a notification with the given tag is currently shown.
     *
     * @return true if an active notification has the given tag
     */
    private static boolean hasActiveNotification(@NonNull Context context,
                                                 @NonNull String tag) {
        final NotificationCompatHelper manager = new NotificationCompatHelper(context);
        final StatusBarNotification[] activeNotifications = manager.notificationManager.getActiveNotifications();
        // A null array is treated as no active notifications.
        final List<StatusBarNotification> notifications = activeNotifications == null
                ? new ArrayList<StatusBarNotification>()
                : Arrays.asList(activeNotifications);

        for (StatusBarNotification notification : notifications) {
            // Tag first, so notifications without a tag (null) simply don't match.
            if (tag.equals(notification.getTag())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the notification icon declared in the Firebase meta-data of this package,
     * or the SDK icon when none is declared.
     */
    private static int getDefaultIconRes(@NonNull Context context) {
        final Bundle metaDataBundle = getMetaData(context);
        @DrawableRes final int iconRes;

        if (metaDataBundle != null) {
            // getInt returns the SDK icon when the key is absent.
            iconRes = metaDataBundle.getInt(DEFAULT_ICON_META_KEY, R.drawable.crisp_sdk_notification_icon);
        } else {
            // No meta found, fallback to SDK icon
            iconRes = R.drawable.crisp_sdk_notification_icon;
        }
        return iconRes;
    }

    /**
     * Returns the default color associated with Firebase for notifications.
     */
    @ColorInt
    private static int getDefaultColor(@NonNull Context context, @NonNull String websiteId) {
        final Bundle metaDataBundle = getMetaData(context);
        @ColorRes final int colorRes;

        if (metaDataBundle != null) {
            // 0 stands for "no color resource declared", since 0 is never a valid resource id.
            colorRes = metaDataBundle.getInt(DEFAULT_COLOR_META_KEY, 0);
        } else {
            // No meta found (default)
            colorRes = 0;
        }

        if (colorRes != 0) {
            // FCM color resource overrides SDK theme color
            return context.getResources().getColor(colorRes);
        } else {
            // Fallback to website theme color
            return ThemeColor.Companion.getThemeColor(context, websiteId)
                    .getRegular(context, websiteId);
        }
    }

    @SuppressWarnings("SameReturnValue")
    private static Uri getNotificationSoundUri(@NonNull Context context) {
        return Uri.parse(
                ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                        + context.getApplicationContext().getPackageName()
                        + "/"
                        + ResourceUtils.getRawResourceId(context, "crisp_chat_message_receive"));
    }

    private static Bundle getMetaData(@NonNull Context context) {
        try {
            final ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // Can be null when the manifest declares no meta-data; callers handle a null bundle.
            return info.metaData;
        } catch (PackageManager.NameNotFoundException ignore) {
            // A null return makes icon and color fall back to SDK defaults.
            return null;
        }
    }

    /**
     * The host app's launcher activity becomes the root of the stack, so Back from the chat lands
     * in the app. Returns null when the package has no launch intent.
     */
    private static TaskStackBuilder buildBackStack(@NonNull Context context) {
        final TaskStackBuilder taskStackBuilder = new TaskStackBuilder(context);
        final Intent newIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (newIntent != null) {
            taskStackBuilder.mIntents.add(newIntent);
            return taskStackBuilder;
        } else {
            return null;
        }
    }

    private static PendingIntent buildPendingIntent(@NonNull Context context,
                                                    TaskStackBuilder stackBuilder,
                                                    boolean newIntent,
                                                    String website,
                                                    String sessionId) {
        // A caller-provided builder is used as is. The default stack is only built when none is
        // given.
        if (stackBuilder == null) {
            stackBuilder = buildBackStack(context);
        }
        if (stackBuilder != null) {
            // true appends a ChatActivity carrying the session extras. false instead tags the
            // caller's last intent, so the host activity can use isCrispIntent and openChatbox.
            if (newIntent) {
                stackBuilder.mIntents.add(createChatIntent(context, website, sessionId));
            } else {
                // Append Crisp session id to latest activity
                final ArrayList<Intent> intents = stackBuilder.mIntents;
                final int intentsCount = intents.size();
                final Intent latestIntent;
                if (intentsCount > 0
                        && (latestIntent = intents.get(intentsCount - 1)) != null) {
                    putSessionExtras(latestIntent, website, sessionId);
                }
            }
        }
        if (stackBuilder != null) {
            if (!stackBuilder.mIntents.isEmpty()) {
                // The first intent is copied before adding flags, so the Intent held in the
                // builder's list is left unchanged.
                final Intent[] intents = stackBuilder.mIntents.toArray(new Intent[0]);
                // The first intent starts a new task on top of the home screen, clearing the existing one
                intents[0] = new Intent(intents[0])
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK
                                | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
                // PendingIntent identity ignores extras, so the request code is derived from the
                // website, giving each website its own PendingIntent. FLAG_UPDATE_CURRENT refreshes
                // it with the latest session. FLAG_IMMUTABLE is the mutability flag Android 12+ requires.
                final int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
                return PendingIntent.getActivities(stackBuilder.mSourceContext, Objects.hashCode(website), intents, flags, null);
            }
            // Reached only when the stack holds no intents; null is returned.
            ErrorReporter.report("No intents added to TaskStackBuilder; cannot getPendingIntent");
        }
        return null;
    }

    @SuppressWarnings("SameParameterValue")
    private static void createChannel(@NonNull Context context, @NonNull String websiteId, @NonNull String webSiteName) {
        final NotificationStore crispNotificationStore = NotificationStore.get(context);

        // The state is persisted per website, so the channel is set up only on the first call.
        // Once a channel exists, Android ignores later changes to its importance, sound, vibration
        // and lights, so edits below don't reach existing installs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && crispNotificationStore.getChannelState(websiteId) < CHANNEL_CREATED) {
            // Create a notification channel (for Android O and later)
            final NotificationCompatHelper notificationManager = new NotificationCompatHelper(context);

            // Create or update notification channel in Android manager
            final String channelId = context.getString(R.string.crisp_sdk_notification_channel_id, websiteId);
            final String channelName = context.getString(R.string.crisp_sdk_notification_channel_name, webSiteName);
            // High importance allows heads-up display from Android 8 on.
            final int notificationType = NotificationManager.IMPORTANCE_HIGH;

            final NotificationChannel channel = new NotificationChannel(channelId, channelName, notificationType);

            // Contents are hidden on a secure lockscreen.
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            channel.setShowBadge(false);
            channel.setSound(getNotificationSoundUri(context), new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build());
            channel.enableVibration(true);
            channel.enableLights(true);
            // Same color source as the notification, so channel lights match the per-notification
            // color.
            channel.setLightColor(getDefaultColor(context, websiteId));

            notificationManager.notificationManager.createNotificationChannel(channel);

            final boolean isDebug = Crisp.getLogLevel().isAtLeast(Logger.Level.DEBUG);
            final String logMessage = "Notification channel created for website" + (isDebug ? " " + websiteId : "");
            Crisp.log(Logger.Level.INFO, "Crisp", logMessage);

            // Marked only after the channel was registered. A failure before this point leaves the
            // state unset, and the next call retries.
            crispNotificationStore.setChannelState(websiteId, CHANNEL_CREATED);
        }
    }

    private static Intent createChatIntent(@NonNull Context context,
                                           String website,
                                           String sessionId) {
        final Intent intent = new Intent(context, ChatActivity.class);

        // An existing ChatActivity at or below the top is brought forward and receives the intent,
        // instead of stacking another instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        putSessionExtras(intent, website, sessionId);

        return intent;
    }

    private static void putSessionExtras(@NonNull Intent intent, String website, String sessionId) {
        // This sender value is what isCrispIntent checks on delivery.
        intent.putExtra(SENDER_KEY, CRISP_SENDER);
        intent.putExtra(WEBSITE_ID_KEY, website);
        intent.putExtra(SESSION_ID_KEY, sessionId);
    }

    private static boolean sessionExists(@NonNull Context context, String websiteId, String sessionId) {
        // Without a website there is nothing to look up.
        if (websiteId == null) {
            return false;
        }
        // Compare the session identifier extracted from the notification payload
        // with the session stored for this website
        final SessionJoinedEvent currentSession = SessionStore.get(context).getSession(websiteId);
        final String currentSessionId = currentSession != null ? currentSession.getSessionId() : null;
        // Both null counts as a match: no stored session for the website and no session_id in the
        // payload.
        return Objects.equals(sessionId, currentSessionId);
    }

    private static boolean matchesCurrentSession(@NonNull Context context, String targetWebsite, String targetSession) {
        final SessionStore nvStorage = SessionStore.get(context);
        final String currentWebsite = nvStorage.getWebsiteId();
        final SessionJoinedEvent currentSession = nvStorage.getCurrentSession();
        final String currentSessionId = currentSession != null ? currentSession.getSessionId() : null;
        // Both website and session must equal the store's current ones. Null on both sides counts
        // as equal.
        return Objects.equals(targetWebsite, currentWebsite) && Objects.equals(targetSession, currentSessionId);
    }

    private static void deliverToken(TokenCallback callback, Task<String> task) {
        String token = null;

        // A successful task with a null result is treated as a failure.
        if (task.isSuccessful()) {
            token = task.getResult();
            if (token != null) {
                final String logMessage = "FCM registration token fetched";
                Crisp.log(Logger.Level.INFO, "Crisp", logMessage);
                callback.onToken(token);
                return;
            }
        }

        final Exception exception = task.getException();
        // The exception can be null, for example after a success with a null result.
        final String cause = exception != null ? exception.getLocalizedMessage() : null;
        final String exceptionMessage = cause != null
                ? " (cause: " + cause + ')'
                : "";
        Crisp.log(Logger.Level.WARN, "Crisp", "FCM registration token fetch failed" + exceptionMessage);
        // token is null here, so the callback always runs, with or without a token.
        callback.onToken(token);
    }

    public enum PermissionStatus {
        NONE,
        ASKED,
        REPLIED
    }
}
