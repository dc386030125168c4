/*
 * Plays lullabies bundled as app assets in a foreground service, driven by action intents that
 * onStartCommand sends to small handlers. playSong loads a track and calls prepareAsync.
 * onPrepared then starts playback through updatePlaybackForFocus, which also applies the current
 * audio focus. onCompletion either stops everything once the sleep deadline has passed or loads
 * the next track. One RemoteViews notification, a lock-screen RemoteControlClient and
 * playbackState (Stopped, Preparing, Playing, Paused) are shared by all handlers. Bound screens
 * use LocalBinder to read a PlaybackInfo snapshot and to show or hide the notification's remove
 * button.
 */
package com.fenvetix.pregbaby.ui.nav.tools.sleepguide.lullaby.player;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.RemoteControlClient;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.fenvetix.pregbaby.ui.nav.tools.sleepguide.lullaby.LullabyActivity;
import com.fenvetix.pregbaby.ui.nav.tools.sleepguide.lullaby.LullabyTrack;
import com.fenvetix.pregbaby.util.service.BaseService;
import com.fenvetix.pregnancytracker.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * The service is itself the player's prepared, completion and error listener and the focus
 * listener, so player events and focus changes update the same fields.
 */
public class LullabyService extends BaseService implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, AudioFocusListener {
    /**
     * onStartCommand dispatches on these action strings. PLAY, PAUSE and STOP are also built into
     * notification buttons, and SKIP, REWIND and TOGGLE are sent by the static helpers.
     */
    private static final String SHUFFLE_ACTION = "com.fenvetix.mybabytoday.lullaby.musicplayer.action.SHUFFLE";
    private static final String SKIP_ACTION = "com.fenvetix.mybabytoday.lullaby.musicplayer.action.SKIP";
    private static final String URL_ACTION = "com.fenvetix.mybabytoday.lullaby.musicplayer.action.URL";
    private static final String TOGGLE_ACTION = "com.fenvetix.mybabytoday.lullaby.musicplayer.action.TOGGLE";
    private static final String PLAY_ACTION = "com.fenvetix.mybabytoday.lullaby.musicplayer.action.PLAY";
    private static final String PAUSE_ACTION = "com.fenvetix.mybabytoday.lullaby.musicplayer.action.PAUSE";
    private static final String STOP_ACTION = "com.fenvetix.mybabytoday.lullaby.musicplayer.action.STOP";
    private static final String CHANGE_TIME_ACTION = "com.fenvetix.mybabytoday.lullaby.musicplayer.action.CHANGE_TIME";
    private static final String REWIND_ACTION = "com.fenvetix.mybabytoday.lullaby.musicplayer.action.REWIND";
    /**
     * notify, cancel and startForeground all use this id, so they act on one notification. It is
     * also the request code of the stop PendingIntent.
     */
    private static final int NOTIFICATION_ID = 1;

    /**
     * acquireFocus and abandonFocus read this local copy, so they call the helper only when the
     * state would change.
     */
    enum AudioFocus {
        NoFocusNoDuck, // we don't have audio focus
        NoFocusCanDuck, // we don't have focus but can play at a low volume
        // ("ducking")
        Focused // we have full audio focus
    }
    /**
     * playSong moves from Stopped to Preparing, onPrepared sets Playing, and only pausePlayback
     * sets Paused.
     */
    enum PlaybackState {
        Stopped, // playback stopped
        Preparing, // playback preparing
        Playing, // playback active and not paused
        Paused // playback paused by user
    }

    private final int wakeMode = 1;
    /**
     * Field initialisers run in order, so this list exists before currentSong takes its first
     * entry. An empty list would throw during construction.
     */
    private final ArrayList<LullabyTrack> songs = LullabyTrack.getAll();

    private MediaPlayer mediaPlayer = null;
    private AudioFocusHelper audioFocusHelper = null;
    /**
     * Wall-clock milliseconds after which onCompletion stops the service instead of loading
     * another track. Selecting a track, starting playback or changing the time resets it to now
     * plus sleepMinutes.
     */
    private long sleepDeadline;
    /**
     * This is the track reloaded when playSong runs with repeating true or with shuffle off. The
     * URL action replaces it.
     */
    private LullabyTrack currentSong = songs.get(0);
    private WifiManager.WifiLock wifiLock;
    private boolean notificationHidden = false;
    private int sleepMinutes = 20;
    /**
     * Title of the track actually loaded. Under shuffle it can differ from currentSong.
     */
    private int songTitleRes;
    /**
     * When on, completion and skip take a random track from PlaylistManager.
     */
    private boolean shuffle = true;

    private PlaybackState playbackState = PlaybackState.Stopped;
    private AudioFocus audioFocus = AudioFocus.NoFocusNoDuck;
    private Notification.Builder notificationBuilder;
    private NotificationManager notificationManager;
    private RemoteViews notificationViews;
    private RemoteControlClient remoteControlClient;
    private PlaylistManager playlistManager;

    /**
     * Registers the media-button receiver and a fresh RemoteControlClient that carries the loaded
     * title. Any earlier client is unregistered first, so only one stays registered. It runs
     * before each start, so the lock screen follows songTitleRes.
     */
    private void setUpRemoteControl() {
        AudioManager audioManager = ((AudioManager) this.getSystemService(Context.AUDIO_SERVICE));
        ComponentName mediaButtonReceiver = new ComponentName(this.getPackageName(), MediaButtonReceiver.class.getName());
        audioManager.registerMediaButtonEventReceiver(mediaButtonReceiver);

        Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        mediaButtonIntent.setComponent(mediaButtonReceiver);
        // From Android 12 (S) a PendingIntent must declare its mutability; older releases take 0.
        PendingIntent pi = PendingIntent.getBroadcast(getApplicationContext(), 0, mediaButtonIntent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);

        if (remoteControlClient != null) {
            audioManager.unregisterRemoteControlClient(remoteControlClient);
        }
        remoteControlClient = new RemoteControlClient(pi);
        remoteControlClient.editMetadata(false)
                .putString(MediaMetadataRetriever.METADATA_KEY_TITLE, getString(songTitleRes))
                .apply();

        // Reports playing, because this method is only reached when the player is about to start
        // or playback is already Playing.
        updatePlaybackState(true);
        remoteControlClient.setTransportControlFlags(
                RemoteControlClient.FLAG_KEY_MEDIA_PREVIOUS |
                        RemoteControlClient.FLAG_KEY_MEDIA_PLAY_PAUSE |
                        RemoteControlClient.FLAG_KEY_MEDIA_NEXT);

        audioManager.registerRemoteControlClient(remoteControlClient);
    }

    /**
     * Does nothing until setUpRemoteControl has created a client.
     */
    private void updatePlaybackState(boolean playing) {
        if (remoteControlClient != null) {
            remoteControlClient.setPlaybackState(playing ? RemoteControlClient.PLAYSTATE_PLAYING : RemoteControlClient.PLAYSTATE_PAUSED);
        }
    }

    /**
     * Sets Focused only when the helper grants the request. If the request is denied, the state
     * stays NoFocusNoDuck, and updatePlaybackForFocus will then not start the player.
     */
    private void acquireFocus() {
        if (audioFocus != AudioFocus.Focused && audioFocusHelper != null && audioFocusHelper.request()) {
            audioFocus = AudioFocus.Focused;
        }
    }

    /**
     * Gives up focus only when the service thinks it holds it, and resets the state only if the
     * helper reports success.
     */
    private void abandonFocus() {
        if (audioFocus == AudioFocus.Focused && audioFocusHelper != null && audioFocusHelper.abandon()) {
            audioFocus = AudioFocus.NoFocusNoDuck;
        }
    }

    /**
     * Applies audioFocus to the live player. With no focus it pauses. Otherwise it sets volume 0.1
     * when ducking or 1.0 when focused, and starts the player if it is idle. It needs a non-null,
     * prepared player; both onPrepared and resuming from Paused meet that.
     */
    private void updatePlaybackForFocus() {
        if (audioFocus == AudioFocus.NoFocusNoDuck) {
            // If we don't have audio focus and can't duck, we have to pause
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        } else {
            // we have audio focus or may duck, so set the volume and unpause
            final boolean ducked = audioFocus == AudioFocus.NoFocusCanDuck;
            mediaPlayer.setVolume(ducked ? 0.1f : 1, ducked ? 0.1f : 1);

            if (!mediaPlayer.isPlaying()) {
                setUpRemoteControl();
                mediaPlayer.start();
            }
        }
    }

    /**
     * stopForeground(false) leaves the foreground state but keeps the notification posted, so a
     * paused track keeps its controls. With release true the player is freed, and
     * prepareMediaPlayer must create a new one later.
     */
    private void cleanUp(boolean release) {
        stopForeground(false);

        if (release) {
            if (mediaPlayer != null) {
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }

        // Releasing a WifiLock that is not held throws, so the lock is checked first.
        if (wifiLock.isHeld()) {
            wifiLock.release();
        }
    }

    private void cancelNotification() {
        notificationManager.cancel(NOTIFICATION_ID);
    }

    /**
     * Edits the existing RemoteViews in place and reposts them. It does nothing until
     * showForegroundNotification has built the builder. A null tickerText keeps the previous title
     * and ticker; pause and the binder rely on this.
     */
    private void updateNotification(String tickerText) {
        if (notificationBuilder == null) return;

        final boolean playing = (playbackState == PlaybackState.Playing);

        final Intent playActionIntent = new Intent(this, LullabyService.class);
        // The button sends the reverse of the current state: PAUSE while Playing, PLAY in every
        // other state, including Preparing.
        playActionIntent.setAction(playing ? PAUSE_ACTION : PLAY_ACTION);
        final PendingIntent playPendingIntent = PendingIntent.getService(getApplicationContext(), 1, playActionIntent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);

        if (tickerText != null) {
            notificationViews.setTextViewText(R.id.titleView, tickerText);
        }
        notificationViews.setOnClickPendingIntent(R.id.playPauseView, playPendingIntent);
        notificationViews.setImageViewResource(R.id.playPauseView,
                playing ? R.drawable.btn_notification_pause : R.drawable.btn_notification_play);

        if (notificationHidden) {
            notificationViews.setViewVisibility(R.id.removeView, View.GONE);
        } else {
            notificationViews.setViewVisibility(R.id.removeView, View.VISIBLE);
        }

        if (tickerText != null) {
            notificationBuilder.setTicker(tickerText);
        }
        notificationBuilder.setContent(notificationViews);
        // The notification is ongoing only while Playing, so the user can swipe away a paused one.
        notificationBuilder.setOngoing(playing);

        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
    }

    /**
     * The first call builds the views, the builder and the channel; later calls only refresh them.
     * Both paths then put the service back in the foreground.
     */
    private void showForegroundNotification(String tickerText) {
        if (notificationBuilder != null) {
            updateNotification(tickerText);

        } else {
            // Notification open activity intent
            final Intent lullabyIntent = new Intent(getApplicationContext(), LullabyActivity.class);
            // This extra lets LullabyActivity tell that it was opened from the notification.
            lullabyIntent.putExtra("EXTRA_FROM_NOTIFICATION", true);
            final PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, lullabyIntent ,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : 0);

            final boolean playing = (playbackState == PlaybackState.Playing);

            // Stop music intent
            Intent stopMusicIntent = new Intent(getApplicationContext(), LullabyService.class);
            stopMusicIntent.setAction(STOP_ACTION);
            PendingIntent stopPendingIntent = PendingIntent.getService(getApplicationContext(), NOTIFICATION_ID, stopMusicIntent,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);

            notificationViews = new RemoteViews(getPackageName(), R.layout.lullaby_notification);
            notificationViews.setOnClickPendingIntent(R.id.removeView, stopPendingIntent);
            // The remove button starts hidden; updateNotification then shows it unless
            // notificationHidden is set.
            notificationViews.setViewVisibility(R.id.removeView, View.GONE);

            notificationBuilder = new Notification.Builder(this).setSmallIcon(R.drawable.ic_bc)
                    .setColor(ContextCompat.getColor(this, R.color.accent))
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(false)
                    .setTicker(tickerText)
                    .setContent(notificationViews)
                    .setOngoing(true);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From Android 7 (N) the same views also serve as the expanded layout.
                notificationBuilder.setCustomBigContentView(notificationViews);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Create the NotificationChannel
                NotificationChannel channel = new NotificationChannel("lullabyNotificationChannel", this.getResources().getString(R.string.lullaby_notifications), NotificationManager.IMPORTANCE_MIN);
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.createNotificationChannel(channel);
                notificationBuilder.setChannelId("lullabyNotificationChannel");
            }

            updateNotification(tickerText);

            // When not yet playing, updatePlaybackForFocus sets up the remote control once the
            // player starts.
            if (playing) {
                setUpRemoteControl();
            }
        }

        startForeground(NOTIFICATION_ID, notificationBuilder.build());
    }

    /**
     * Loads a track and begins asynchronous preparation; onPrepared starts the sound. With
     * repeating false and shuffle on, it picks a random track. Otherwise it reloads currentSong.
     * Selecting a track or starting from Stopped replays the chosen track, while completion and
     * skip move on.
     */
    private void playSong(boolean repeating) {
        playbackState = PlaybackState.Stopped;
        // Drops the foreground state and the Wi-Fi lock but keeps the player object, which
        // prepareMediaPlayer then resets for reuse.
        cleanUp(false);

        try {
            if (!repeating && shuffle) {
                final LullabyTrack track = playlistManager.getRandomTrack();
                prepareMediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                final AssetFileDescriptor descriptor = getAssets().openFd(track.assetPath);
                // setDataSource keeps its own reference to the file, so the descriptor can be
                // closed right after. Offset and length locate the track inside the packaged
                // assets.
                mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                descriptor.close();
                // Under shuffle only songTitleRes follows the random track; currentSong keeps the
                // last chosen one.
                songTitleRes = track.titleRes;

            } else {
                prepareMediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                final AssetFileDescriptor descriptor = getAssets().openFd(currentSong.assetPath);
                mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                descriptor.close();
                songTitleRes = currentSong.titleRes;
            }

            // While Preparing, skip and rewind are ignored, and TOGGLE or PLAY only refresh focus
            // and the deadline.
            playbackState = PlaybackState.Preparing;
            showForegroundNotification(getString(songTitleRes) + " (loading)");

            // Returns at once; onPrepared or onError follows later.
            mediaPlayer.prepareAsync();

            if (wifiLock.isHeld()) {
                wifiLock.release();
            }

        } catch (IOException ex) {
            // A failed asset open or data source is only logged and reported. playbackState stays
            // Stopped because the assignment to Preparing was never reached.
            Log.e("MusicService", "IOException playing next song: " + ex.getMessage());
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().c(ex.toString());
        }
    }

    /**
     * Creates and wires a player on first use or after a release. Otherwise it resets the existing
     * player to idle so that a new data source can be set.
     */
    private void prepareMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setWakeMode(getApplicationContext(), wakeMode);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);

        } else {
            mediaPlayer.reset();
        }
    }

    private void playSelectedSong(Intent intent) {
        acquireFocus();

        // Falls back to the all_through_the_night title when the intent carries no title extra.
        final int titleRes = intent.getIntExtra("EXTRA_TITLE_RES", R.string.lullaby_song_all_through_the_night);
        currentSong = playlistManager.getTrackByTitle(titleRes);

        long millis = System.currentTimeMillis();
        // Example: with the default 20 minutes and a clock of 1,000,000 ms, sleepDeadline becomes
        // 1,000,000 + 1,200,000 = 2,200,000 ms.
        millis += TimeUnit.MILLISECONDS.convert(sleepMinutes, TimeUnit.MINUTES);
        sleepDeadline = millis;

        playSong(true);
    }

    /**
     * Only the deadline moves. A playing track is not interrupted, and the new limit is checked at
     * the next completion.
     */
    private void changeSleepTime(Intent intent) {
        sleepMinutes = intent.getIntExtra("EXTRA_MINUTES", 20);
        long millis = System.currentTimeMillis();
        millis += TimeUnit.MILLISECONDS.convert(sleepMinutes, TimeUnit.MINUTES);
        sleepDeadline = millis;
    }

    /**
     * Pauses only from Playing. cleanUp(false) keeps the prepared player, so a resume can continue
     * from the same position. The notification refresh runs in every state and turns its button
     * into PLAY.
     */
    private void pausePlayback() {
        if (playbackState == PlaybackState.Playing) {
            playbackState = PlaybackState.Paused;
            mediaPlayer.pause();
            cleanUp(false);
            updatePlaybackState(false);
        }

        updateNotification(null);
    }

    /**
     * Restarts the sleep timer. From Stopped it reloads currentSong; from Paused it resumes
     * through updatePlaybackForFocus. In Preparing or Playing only focus and the deadline change.
     */
    private void startPlayback() {
        acquireFocus();

        long millis = System.currentTimeMillis();
        millis += TimeUnit.MILLISECONDS.convert(sleepMinutes, TimeUnit.MINUTES);
        sleepDeadline = millis;

        if (playbackState == PlaybackState.Stopped) {
            playSong(true);

        } else if (playbackState == PlaybackState.Paused) {
            playbackState = PlaybackState.Playing;
            showForegroundNotification(getString(songTitleRes) + " (playing)");
            updatePlaybackForFocus();
        }
    }

    /**
     * Seeks to the start without reloading the track. Stopped and Preparing are ignored, because
     * the player is then absent or not ready.
     */
    private void restartTrack() {
        if (playbackState == PlaybackState.Playing || playbackState == PlaybackState.Paused) {
            mediaPlayer.seekTo(0);
        }
    }

    private void setShuffle(Intent intent) {
        // An intent without the extra turns shuffle back on.
        shuffle = intent.getBooleanExtra("EXTRA_SHUFFLE", true);
    }

    private void skipToNext() {
        if (playbackState == PlaybackState.Playing || playbackState == PlaybackState.Paused) {
            acquireFocus();
            // Moves on through playSong(false): a random track under shuffle, otherwise
            // currentSong again from its start.
            playSong(false);
        }
    }

    /**
     * Full teardown: frees the player, gives up focus, unregisters the remote control and stops
     * the service. It then removes the notification that stopForeground(false) had left posted.
     */
    private void stopPlayback() {
        playbackState = PlaybackState.Stopped;

        cleanUp(true);
        abandonFocus();

        AudioManager audioManager = ((AudioManager)this.getSystemService(Context.AUDIO_SERVICE));
        audioManager.unregisterRemoteControlClient(remoteControlClient);
        stopSelf();
        cancelNotification();
    }

    /**
     * Each helper delivers its action through startService, which also creates the service if it
     * is not running.
     */
    public static void skip(Context context) {
        final Intent intent = new Intent(context, LullabyService.class);
        intent.setAction(SKIP_ACTION);
        context.startService(intent);
    }

    public static void rewind(Context context) {
        final Intent intent = new Intent(context, LullabyService.class);
        intent.setAction(REWIND_ACTION);
        context.startService(intent);
    }

    public static void togglePlayback(Context context) {
        final Intent intent = new Intent(context, LullabyService.class);
        intent.setAction(TOGGLE_ACTION);
        context.startService(intent);
    }

    /**
     * Resumes at full volume only when playbackState is Playing. A paused or preparing player is
     * left alone.
     */
    @Override
    public void onAudioFocusGained() {
        audioFocus = AudioFocus.Focused;

        if (playbackState == PlaybackState.Playing) {
            updatePlaybackForFocus();
        }
    }

    /**
     * Applies the loss only to a player that is sounding. A no-duck loss pauses the player while
     * playbackState stays Playing, so a later gain restarts it.
     */
    @Override
    public void onAudioFocusLost(boolean canDuck) {
        audioFocus = canDuck ? AudioFocus.NoFocusCanDuck : AudioFocus.NoFocusNoDuck;
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            updatePlaybackForFocus();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    /**
     * The deadline is checked only here, so a track that began before the deadline plays to its
     * end.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        if (System.currentTimeMillis() > sleepDeadline) {
            stopPlayback();

        } else {
            playSong(false);
        }
    }

    /**
     * onStartCommand and cleanUp depend on wifiLock, notificationManager, playlistManager and
     * audioFocusHelper, which are created here.
     */
    @Override
    public void onCreate() {
        // Create the Wifi lock (this does not acquire the lock, this just creates it)
        Log.i("LullabyMusicPlayer", "debug: Creating service");
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, "my_lock");

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        playlistManager = new PlaylistManager();
        audioFocusHelper = new AudioFocusHelper(getApplicationContext(), this);
    }

    @Override
    public void onDestroy() {
        playbackState = PlaybackState.Stopped;
        cleanUp(true);
        abandonFocus();
    }

    /**
     * Returning true marks the error as handled, so onCompletion is not also called. The player is
     * freed, and the next PLAY or TOGGLE builds a new one from Stopped.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Toast.makeText(getApplicationContext(), "Media player error! Resetting.", Toast.LENGTH_SHORT).show();
        Log.e("LullabyMusicPlayer", "Error: what=" + String.valueOf(what) + ", extra=" + String.valueOf(extra));

        playbackState = PlaybackState.Stopped;

        cleanUp(true);
        abandonFocus();
        return true;
    }

    /**
     * Preparation is done. The method marks Playing, refreshes the title and button, then lets
     * updatePlaybackForFocus decide the volume and whether the player starts.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        playbackState = PlaybackState.Playing;
        updateNotification(getString(songTitleRes) + " (playing)");
        updatePlaybackForFocus();
    }

    /**
     * Unknown actions fall through and do nothing. START_NOT_STICKY means the system will not
     * restart the service after killing it.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final String action = intent.getAction();

        switch (action) {
            case CHANGE_TIME_ACTION:
                changeSleepTime(intent);
                break;
            case SHUFFLE_ACTION:
                setShuffle(intent);
                break;
            case URL_ACTION:
                playSelectedSong(intent);
                break;
            case TOGGLE_ACTION:
                // TOGGLE pauses only from Playing; from Stopped, Paused or Preparing it calls
                // startPlayback.
                if (playbackState == PlaybackState.Playing) {
                    pausePlayback();
                } else {
                    startPlayback();
                }
                break;
            case PLAY_ACTION:
                startPlayback();
                break;
            case PAUSE_ACTION:
                pausePlayback();
                break;
            case STOP_ACTION:
                stopPlayback();
                break;
            case SKIP_ACTION:
                skipToNext();
                break;
            case REWIND_ACTION:
                restartTrack();
                break;
        }

        return START_NOT_STICKY;
    }

    /**
     * Bound screens use this binder to switch the remove button and read playback. getPlaybackInfo
     * overwrites and returns the same PlaybackInfo object on each call.
     */
    public class LocalBinder extends Binder {
        final PlaybackInfo playbackInfo = new PlaybackInfo();

        public void hideRemoveButton() {
            notificationHidden = true;
            updateNotification(null);
        }

        /**
         * Showing the remove button ends a service that is not playing. While playing, it only
         * refreshes the notification.
         */
        public void showRemoveButton() {
            notificationHidden = false;

            if (playbackState != PlaybackState.Playing) {
                stopPlayback();
            } else {
                updateNotification(null);
            }
        }

        /**
         * Position and duration are read from the player only in Playing or Paused, where it
         * exists and is prepared. In other states it reports zeros and currentSong's title.
         */
        public PlaybackInfo getPlaybackInfo() {
            playbackInfo.playing = LullabyService.this.playbackState == PlaybackState.Playing;

            if (playbackInfo.playing || LullabyService.this.playbackState == PlaybackState.Paused) {
                playbackInfo.position = mediaPlayer.getCurrentPosition();
                playbackInfo.duration = mediaPlayer.getDuration();
                playbackInfo.songTitleRes = LullabyService.this.songTitleRes;

            } else {
                playbackInfo.position = 0;
                playbackInfo.duration = 0;
                playbackInfo.songTitleRes = currentSong.titleRes;
            }

            playbackInfo.shuffle = shuffle;
            playbackInfo.sleepMinutes = sleepMinutes;
            return playbackInfo;
        }
    }
}
