/*
 * Keeps a platform media session and a media-style notification in step with a player's playback
 * events. The constructor runs the teardown path on fields that are still null, then, given a
 * callback, creates a session, subscribes to ten player events and pushes the current item and
 * state at once. Each event handler picks a PlayerState and calls updatePlaybackState, which
 * builds a playback state, broadcasts it to controller callbacks, sets it on the platform session,
 * and then posts or cancels notification NOTIFICATION_ID. showMedia writes metadata and starts an
 * image download, keeping the task so a newer item cancels the older one. destroySession undoes
 * both halves: it releases the session, removes the listeners, cancels the notification and stops
 * the download.
 */
package unnamed;

import androidx.core.app.NotificationCompat;
import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.os.SystemClock;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.fenvetix.pregnancytracker.R;
import com.jwplayer.api.background.BGAFactory;

import java.lang.reflect.Field;
import java.util.ArrayList;

public final class PlaybackNotificationController implements ResultListener2, Resettable, PlayerEventListener, PauseListener, BufferListener, ErrorListener, PlaylistItemListener, AdPlayListener, AdSkippedListener, AdCompleteListener {
    /**
     * Every notify and cancel in this class uses this one ID, so each update replaces the same
     * notification in place instead of adding another.
     */
    private static final int NOTIFICATION_ID = 2005;

    public final Context context;
    public final BGAFactory factory;
    /**
     * Set in setUpMediaSession and cleared at the end of destroySession; updateMetadata,
     * updatePlaybackState and onPlay cast it to PlayerWrapper to read the player's status.
     */
    public PlayerEventSource eventSource;
    public final NotificationHelper notifier;
    /**
     * Null before setup and after teardown; while it is null, updateMetadata and
     * updatePlaybackState return without doing anything.
     */
    public MediaSessionUpdater mediaSession;
    /**
     * Supplies the available-action flags and the action queue used when building the
     * notification; updatePlaybackState does nothing while it is null.
     */
    public PlayerMediaCallback mediaSessionCallback;
    /**
     * Holds at most one image download at a time; showMedia cancels the previous task before
     * starting a new one, and destroySession cancels it.
     */
    public ImageDownloadTask imageTask;

    /**
     * Without a callback no session is created and no listeners are added, so state updates have
     * no effect until a session exists.
     */
    public PlaybackNotificationController(ParentActivityHost context, NotificationHelper notifier, PlayerMediaCallback callback) {
        this.factory = new BGAFactory();
        this.context = context;
        this.notifier = notifier;

        // On a new instance both mediaSession and eventSource are still null, so both branches of
        // destroySession are skipped here.
        destroySession();
        if (callback != null) {
            setUpMediaSession(callback);
        }
    }

    /**
     * Teardown runs in order: deactivate the session, detach the transport callback, kill the
     * controller callback list, release the platform session, then remove player listeners, cancel
     * the notification and stop any image download. Each half checks its own field, so calling it
     * twice is harmless.
     */
    private void destroySession() {
        if (this.mediaSession != null) {
            // The session is marked inactive before release so connected controllers see it end
            // before it goes away.
            this.mediaSession.setSessionActive(false);
            this.mediaSessionCallback = null;
            MediaSessionWrapper msw = (MediaSessionWrapper) this.mediaSession.holder.impl;
            // Detaching the callback first means no more transport commands reach the player
            // callback while the rest of teardown runs.
            msw.setCallback(null, null);

            MediaSessionWrapper mediaSessionWrapper = (MediaSessionWrapper) this.mediaSession.holder.impl;
            MediaSession mediaSession2 = mediaSessionWrapper.session;
            // Killing the RemoteCallbackList unregisters every controller callback, so no later
            // broadcast can reach them.
            mediaSessionWrapper.callbacks.kill();
            // On API 27 the pending messages of the session's callback handler are cleared by reflection.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
                // A reflection failure is only logged; teardown then continues with the normal
                // release steps.
                try {
                    Field handlerField = mediaSession2.getClass().getDeclaredField("mCallback");
                    handlerField.setAccessible(true);
                    Handler handler = (Handler) handlerField.get(mediaSession2);
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                } catch (Exception exception) {
                    Log.w("MediaSessionCompat", "Exception happened while accessing MediaSession.mCallback.", exception);
                }
            }

            // The platform callback is cleared before release so the released session holds no
            // reference to the wrapper's callback.
            mediaSession2.setCallback(null);
            // Clearing the stub's reference stops the binder stub from pointing at this wrapper
            // after release.
            mediaSessionWrapper.sessionStub.sessionReference.set(null);
            // After release the platform session cannot be used again, which is why mediaSession
            // is set to null right after.
            mediaSession2.release();
            this.mediaSession = null;
        }

        if (this.eventSource != null) {
            // This list must match the one in setUpMediaSession so that every registration has a
            // matching removal.
            PlayerEvent[] events = new PlayerEvent[]{PlayerEvent.PLAY, PlayerEvent.PAUSE,
                    PlayerEvent.BUFFER, PlayerEvent.ERROR, PlayerEvent.PLAYLIST_ITEM, PlayerEvent.PLAYLIST_COMPLETE,
                    PlayerEvent.AD_PLAY, PlayerEvent.AD_SKIPPED, PlayerEvent.AD_COMPLETE, PlayerEvent.AD_ERROR};
            PlayerWrapper wrapper = (PlayerWrapper) this.eventSource;
            boolean allRemoved = true;
            // The switch maps each PlayerEvent to the event group and type it was registered
            // under; with this array, only the ten matching cases are reached.
            for (PlayerEvent ev : events) {
                boolean removed = false;
                switch (ev) {
                    case READY: removed = wrapper.setupEvents.removeListener(SetupEvent.READY, this); break;
                    case SETUP_ERROR: removed = wrapper.setupEvents.removeListener(SetupEvent.SETUP_ERROR, this); break;
                    case PLAYLIST: removed = wrapper.playlistEvents.removeListener(PlaylistEventType.PLAYLIST, this); break;
                    case PLAYLIST_ITEM: removed = wrapper.playlistEvents.removeListener(PlaylistEventType.PLAYLIST_ITEM, this); break;
                    case PLAY: removed = wrapper.playbackEvents.removeListener(PlaybackEventType.PLAY, this); break;
                    case PAUSE: removed = wrapper.playbackEvents.removeListener(PlaybackEventType.PAUSE, this); break;
                    case BUFFER: removed = wrapper.playbackEvents.removeListener(PlaybackEventType.BUFFER, this); break;
                    case IDLE: removed = wrapper.playbackEvents.removeListener(PlaybackEventType.IDLE, this); break;
                    case WARNING: removed = wrapper.playbackEvents.removeListener(PlaybackEventType.WARNING, this); break;
                    case ERROR: removed = wrapper.playbackEvents.removeListener(PlaybackEventType.ERROR, this); break;
                    case SEEK: removed = wrapper.seekEvents.removeListener(SeekEventType.SEEK, this); break;
                    case TIME: removed = wrapper.seekEvents.removeListener(SeekEventType.TIME, this); break;
                    case FULLSCREEN: removed = wrapper.fullscreenEvents.removeListener(DisplayMode.FULLSCREEN, this); break;
                    case CAST: removed = wrapper.castEvents.removeListener(CastEvent.CAST, this); break;
                    case LEVELS: removed = wrapper.qualityEvents.removeListener(QualityEvent.LEVELS, this); break;
                    case LEVELS_CHANGED: removed = wrapper.qualityEvents.removeListener(QualityEvent.LEVELS_CHANGED, this); break;
                    case VISUAL_QUALITY: removed = wrapper.qualityEvents.removeListener(QualityEvent.VISUAL_QUALITY, this); break;
                    case AUDIO_TRACKS: removed = wrapper.audioEvents.removeListener(AudioEvent.AUDIO_TRACKS, this); break;
                    case MUTE: removed = wrapper.volumeEvents.removeListener(VolumeEventType.MUTE, this); break;
                    case VOLUME: removed = wrapper.volumeEvents.removeListener(VolumeEventType.VOLUME, this); break;
                    case AUDIO_TRACK_CHANGED: removed = wrapper.audioEvents.removeListener(AudioEvent.AUDIO_TRACK_CHANGED, this); break;
                    case AD_BREAK_START: removed = wrapper.adEvents.removeListener(AdEventType.AD_BREAK_START, this); break;
                    case AD_BREAK_END: removed = wrapper.adEvents.removeListener(AdEventType.AD_BREAK_END, this); break;
                    case AD_BREAK_IGNORED: removed = wrapper.adEvents.removeListener(AdEventType.AD_BREAK_IGNORED, this); break;
                    case AD_CLICK: removed = wrapper.adEvents.removeListener(AdEventType.AD_CLICK, this); break;
                    case AD_COMPANIONS: removed = wrapper.adEvents.removeListener(AdEventType.AD_COMPANIONS, this); break;
                    case AD_LOADED: removed = wrapper.adEvents.removeListener(AdEventType.AD_LOADED, this); break;
                    case AD_LOADED_XML: removed = wrapper.adEvents.removeListener(AdEventType.AD_LOADED_XML, this); break;
                    case AD_COMPLETE: removed = wrapper.adEvents.removeListener(AdEventType.AD_COMPLETE, this); break;
                    case AD_ERROR: removed = wrapper.adEvents.removeListener(AdEventType.AD_ERROR, this); break;
                    case AD_WARNING: removed = wrapper.adEvents.removeListener(AdEventType.AD_WARNING, this); break;
                    case AD_IMPRESSION: removed = wrapper.adEvents.removeListener(AdEventType.AD_IMPRESSION, this); break;
                    case AD_META: removed = wrapper.adEvents.removeListener(AdEventType.AD_META, this); break;
                    case AD_PAUSE: removed = wrapper.adEvents.removeListener(AdEventType.AD_PAUSE, this); break;
                    case AD_PLAY: removed = wrapper.adEvents.removeListener(AdEventType.AD_PLAY, this); break;
                    case AD_REQUEST: removed = wrapper.adEvents.removeListener(AdEventType.AD_REQUEST, this); break;
                    case AD_SCHEDULE: removed = wrapper.adEvents.removeListener(AdEventType.AD_SCHEDULE, this); break;
                    case AD_SKIPPED: removed = wrapper.adEvents.removeListener(AdEventType.AD_SKIPPED, this); break;
                    case AD_STARTED: removed = wrapper.adEvents.removeListener(AdEventType.AD_STARTED, this); break;
                    case AD_TIME: removed = wrapper.adEvents.removeListener(AdEventType.AD_TIME, this); break;
                    case BEFORE_PLAY: removed = wrapper.adEvents.removeListener(AdEventType.BEFORE_PLAY, this); break;
                    case BEFORE_COMPLETE: removed = wrapper.adEvents.removeListener(AdEventType.BEFORE_COMPLETE, this); break;
                    case AD_VIEWABLE_IMPRESSION: removed = wrapper.adEvents.removeListener(AdEventType.AD_VIEWABLE_IMPRESSION, this); break;
                    case IN_PLAYLIST_TIMED_METADATA: ErrorLog.unsupported(); throw null;
                    case EVENT_MESSAGE_METADATA: ErrorLog.unsupported(); throw null;
                    case EXTERNAL_METADATA: ErrorLog.unsupported(); throw null;
                    case COMPLETE: removed = wrapper.playbackEvents.removeListener(PlaybackEventType.COMPLETE, this); break;
                    case DISPLAY_CLICK: removed = wrapper.controlsEvents.removeListener(PlayerEventType.DISPLAY_CLICK, this); break;
                    case BUFFER_CHANGE: removed = wrapper.bufferEvents.removeListener(BufferEvent.BUFFER_CHANGE, this); break;
                    case META: removed = wrapper.metadataEvents.removeListener(MetadataEventType.META, this); break;
                    case PLAYLIST_COMPLETE: removed = wrapper.playlistEvents.removeListener(PlaylistEventType.PLAYLIST_COMPLETE, this); break;
                    case METADATA_CUE_PARSED: removed = wrapper.metadataEvents.removeListener(MetadataEventType.METADATA_CUE_PARSED, this); break;
                    case CAPTIONS_CHANGED: removed = wrapper.captionEvents.removeListener(CaptionEvent.CAPTIONS_CHANGED, this); break;
                    case CAPTIONS_LIST: removed = wrapper.captionEvents.removeListener(CaptionEvent.CAPTIONS_LIST, this); break;
                    case CAPTION_TEXT: removed = wrapper.captionEvents.removeListener(CaptionEvent.CAPTION_TEXT, this); break;
                    case CONTROLS: removed = wrapper.controlsEvents.removeListener(PlayerEventType.CONTROLS, this); break;
                    case CONTROLBAR_VISIBILITY: removed = wrapper.controlsEvents.removeListener(PlayerEventType.CONTROLBAR_VISIBILITY, this); break;
                    case PLAYBACK_RATE_CHANGED: removed = wrapper.playbackEvents.removeListener(PlaybackEventType.PLAYBACK_RATE_CHANGED, this); break;
                    case FIRST_FRAME: removed = wrapper.playbackEvents.removeListener(PlaybackEventType.FIRST_FRAME, this); break;
                    case SEEKED: removed = wrapper.seekEvents.removeListener(SeekEventType.SEEKED, this); break;
                    case VIEWABLE: removed = wrapper.viewabilityEvents.removeListener(Viewability.VIEWABLE, this); break;
                    case PIP_OPEN: removed = wrapper.pipEvents.removeListener(FullscreenState.OPEN, this); break;
                    case PIP_CLOSE: removed = wrapper.pipEvents.removeListener(FullscreenState.CLOSE, this); break;
                    case RELATED_PLAY: removed = wrapper.relatedEvents.removeListener(PlaybackAction.PLAY, this); break;
                    case RELATED_OPEN: removed = wrapper.relatedEvents.removeListener(PlaybackAction.OPEN, this); break;
                    case RELATED_CLOSE: removed = wrapper.relatedEvents.removeListener(PlaybackAction.CLOSE, this); break;
                    default: break;
                }
                // Ends true only if every removal reported success; a single false keeps it false.
                allRemoved = allRemoved && removed;
            }
            NotificationHelper notif = this.notifier;
            // Cancelling here removes the notification even when the session half was already torn
            // down.
            notif.notificationManager.cancel(NOTIFICATION_ID);

            if (this.imageTask != null) {
                // cancel(true) may interrupt a download that is still running, so its result does
                // not arrive after teardown.
                this.imageTask.cancel(true);
                this.imageTask = null;
            }

            this.eventSource = null;
        }
    }

    /**
     * eventSource and mediaSessionCallback are set before the two calls at the end, because
     * updateMetadata reads the player status and updatePlaybackState returns early unless the
     * session, callback and source are all non-null.
     */
    private void setUpMediaSession(PlayerMediaCallback cb) {
        this.eventSource = cb.player;
        MediaSessionUpdater session = this.factory.getMediaSession(this.context, PlaybackNotificationController.class.getSimpleName());
        this.mediaSession = session;

        this.mediaSessionCallback = cb;

        MediaSessionWrapper sess = (MediaSessionWrapper) session.holder.impl;
        // new Handler() binds to the calling thread's Looper, so session transport commands are
        // delivered on that thread; the thread must have a Looper or the constructor throws.
        sess.setCallback(cb, new Handler());

        PlayerEvent[] events = new PlayerEvent[]{PlayerEvent.PLAY, PlayerEvent.PAUSE,
                PlayerEvent.BUFFER, PlayerEvent.ERROR, PlayerEvent.PLAYLIST_ITEM, PlayerEvent.PLAYLIST_COMPLETE,
                PlayerEvent.AD_PLAY, PlayerEvent.AD_SKIPPED, PlayerEvent.AD_COMPLETE, PlayerEvent.AD_ERROR};

        PlayerWrapper playerWrapper = (PlayerWrapper) this.eventSource;
        // Subscribes to the same ten events that destroySession later removes.
        playerWrapper.addListeners(this, events);
        // Pushing the current item and state right away makes the session and notification correct
        // even if the player was already playing before setup.
        this.showMedia(playerWrapper.status.currentItem);
        this.updatePlaybackState(playerWrapper.status.state);
    }

    /**
     * A null item does nothing. Otherwise metadata is written at once, and the artwork download
     * runs separately.
     */
    public final void showMedia(PlaylistItem item) {
        if (item != null) {
            this.updateMetadata(item);

            // Only the newest item's artwork should arrive, so any earlier download is cancelled
            // before the new one starts.
            if (this.imageTask != null) {
                this.imageTask.cancel(true);
                this.imageTask = null;
            }

            // The holder keeps a reference to this controller and is handed to the download task
            // as its listener.
            ImageTaskHolder listener = new ImageTaskHolder(this);
            BGAFactory factory = this.factory;
            this.imageTask = factory.getDownloadImageTask(listener);
            // The task gets a single URL, the item's image URL.
            this.imageTask.execute(new String[]{item.imageUrl});
        }
    }

    /**
     * A null item or a missing session does nothing. The item description is written both as
     * display subtitle and as artist, and the title both as display title and as title.
     */
    public final void updateMetadata(PlaylistItem item) {
        if (item != null) {
            String title = item.title;
            String description = item.description;
            MediaSessionUpdater session = this.mediaSession;
            if (session != null) {
                // Starting from the session's current metadata keeps keys that this method does
                // not set.
                MetadataBuilder metadata = this.factory.getMetadataBuilder(session.getMetadata());
                metadata.putString("android.media.metadata.DISPLAY_TITLE", title);
                Bundle bundle = metadata.bundle;
                metadata.putString("android.media.metadata.DISPLAY_SUBTITLE", description);
                metadata.putString("android.media.metadata.MEDIA_ID", item.mediaId);
                metadata.putString("android.media.metadata.ARTIST", description);
                metadata.putString("android.media.metadata.TITLE", title);

                // The cast binds to duration before the multiply, so any fraction is dropped
                // first; for example, 125.8 becomes 125, then 125000.
                long duration = (long) ((PlayerWrapper) this.eventSource).status.duration * 1000L;
                KeyTypeMap keyTypes = MediaMetadataCompat.d;
                // If the key map has DURATION registered with a non-zero value, an argument error
                // is raised and the method returns without publishing metadata.
                if (keyTypes.containsKey("android.media.metadata.DURATION")
                        && ((Integer) keyTypes.get("android.media.metadata.DURATION")).intValue() != 0) {
                    ExceptionHelper.throwIllegalArgument("The android.media.metadata.DURATION key cannot be used to put a long");
                    return;
                }
                bundle.putLong("android.media.metadata.DURATION", duration);

                MediaMetadataCompat mdc = new MediaMetadataCompat(bundle);
                // Publishing replaces the session metadata, which updatePlaybackState later reads
                // to build the notification text.
                this.mediaSession.setMetadata(mdc);
            }
        }
    }

    /**
     * Does nothing unless the session, callback and event source are all set. It builds a playback
     * state from the given state, publishes it to controller callbacks and the platform session,
     * then deactivates the session and cancels the notification, or keeps it active and posts an
     * updated notification.
     */
    public final void updatePlaybackState(PlayerState state) {
        MediaSessionUpdater session = this.mediaSession;
        if (session != null && this.mediaSessionCallback != null && this.eventSource != null) {
            BundleUtils bundleUtils = session.holder;
            StateHolder state2;
            // Seeding the builder from the session's current playback state, when one exists,
            // keeps fields that are not set below.
            if (((AsyncOperationOwner) bundleUtils.controller).getPlaybackState() == null) {
                state2 = null;
            } else {
                PlaybackStateCompat playbackState2 = ((AsyncOperationOwner) bundleUtils.controller).getPlaybackState();
                StateHolder stateHolder = new StateHolder();
                stateHolder.playbackState = playbackState2;
                state2 = stateHolder;
            }
            BGAFactory factory = this.factory;
            PlaybackStateBuilder builder = factory.getPlaybackStateBuilder(state2);
            if (builder != null) {
                // The action flags come from the callback, so the session advertises exactly the
                // transport controls that the notification buttons use further down.
                long actions = this.mediaSessionCallback.getAvailableActions();
                builder.compatBuilder.f = actions;
                int playerState;
                // PLAYING, PAUSED, BUFFERING and ERROR map to the platform states of the same
                // names, IDLE maps to STATE_STOPPED, and any other value maps to STATE_NONE.
                switch (state) {
                    case PLAYING:
                        playerState = PlaybackState.STATE_PLAYING;
                        break;
                    case PAUSED:
                        playerState = PlaybackState.STATE_PAUSED;
                        break;
                    case BUFFERING:
                        playerState = PlaybackState.STATE_BUFFERING;
                        break;
                    case ERROR:
                        playerState = PlaybackState.STATE_ERROR;
                        break;
                    case IDLE:
                        playerState = PlaybackState.STATE_STOPPED;
                        break;
                    default:
                        playerState = PlaybackState.STATE_NONE;
                        break;
                }
                // As with duration, the fraction is dropped before scaling: a position of 42.9 is
                // reported as 42000.
                long position = (long) ((PlayerWrapper) this.eventSource).status.position * 1000L;
                // Pairing the position with an elapsedRealtime timestamp lets controllers work out
                // the current position from the speed and the time passed.
                long elapsedTime = SystemClock.elapsedRealtime();
                android.support.v4.media.session.d stateBuilder = builder.compatBuilder;
                stateBuilder.b = playerState;
                stateBuilder.c = position;
                stateBuilder.i = elapsedTime;
                // The speed is always reported as 1.0, whatever the player's real rate is.
                float playSpeed = 1.0f;
                stateBuilder.e = playSpeed;
                android.support.v4.media.session.d compatBuilder = builder.compatBuilder;
                int stateValue = compatBuilder.b;
                long positionValue = compatBuilder.c;
                long bufferedPosition = compatBuilder.d;
                float rate = compatBuilder.e;
                long actionsValue = compatBuilder.f;
                int errorCode = compatBuilder.g;
                CharSequence errorMessage = compatBuilder.h;
                long updateTime = compatBuilder.i;
                ArrayList customActions = compatBuilder.a;
                long activeItemId = compatBuilder.j;
                Bundle extras = compatBuilder.k;
                // The builder's values are copied into one PlaybackStateCompat, which is then both
                // broadcast and turned into the platform form.
                PlaybackStateCompat playbackState = new PlaybackStateCompat(
                        stateValue,
                        positionValue,
                        bufferedPosition,
                        rate,
                        actionsValue,
                        errorCode,
                        errorMessage,
                        updateTime,
                        customActions,
                        activeItemId,
                        extras
                );
                session = this.mediaSession;
                MediaSessionWrapper mediaSessionWrapper = (MediaSessionWrapper) session.holder.impl;
                // Stored on the wrapper before the broadcast, so anyone reading the wrapper's
                // state during or after it sees the new value.
                mediaSessionWrapper.playbackState = playbackState;
                // The broadcast runs under the wrapper's lock and goes through the list from the
                // last entry down. A RemoteException from a dead controller is ignored so the rest
                // still receive the state.
                synchronized (mediaSessionWrapper.lock) {
                    RemoteCallbackList callbacks = mediaSessionWrapper.callbacks;
                    for (int index = callbacks.beginBroadcast() - 1; index >= 0; index--) {
                        MediaControllerCallback callback = (MediaControllerCallback) callbacks.getBroadcastItem(index);
                        try {
                            callback.onPlaybackStateChanged(playbackState);
                        } catch (RemoteException ignored) {
                        }
                    }
                    // Every beginBroadcast needs a matching finishBroadcast, or the next
                    // beginBroadcast on this list throws IllegalStateException.
                    callbacks.finishBroadcast();
                }
                MediaSession platformSession = mediaSessionWrapper.session;
                // The platform PlaybackState is built only when none is cached on the compat
                // object yet, and the result is then cached for reuse.
                if (playbackState.l == null) {
                    PlaybackState.Builder builder2 = PlaybackStateApi21.createBuilder();
                    PlaybackStateApi21.setState(builder2, playbackState.a, playbackState.b, playbackState.d, playbackState.h);
                    PlaybackStateApi21.setBufferedPosition(builder2, playbackState.c);
                    PlaybackStateApi21.setActions(builder2, playbackState.e);
                    PlaybackStateApi21.setErrorMessage(builder2, playbackState.g);

                    // A custom action that has no platform form yet is built from its parts, along
                    // with its extras, before it is added.
                    for (PlaybackStateCompat.CustomAction action : (ArrayList<PlaybackStateCompat.CustomAction>) playbackState.i) {
                        PlaybackState.CustomAction platCustom = action.e;
                        if (platCustom == null) {
                            PlaybackState.CustomAction.Builder actionBuilder = PlaybackStateApi21.createCustomActionBuilder(action.a, action.b, action.c);
                            PlaybackStateApi21.setCustomActionExtras(actionBuilder, action.d);
                            platCustom = PlaybackStateApi21.buildCustomAction(actionBuilder);
                        }

                        PlaybackStateApi21.addCustomAction(builder2, platCustom);
                    }

                    PlaybackStateApi21.setActiveQueueItemId(builder2, playbackState.j);
                    // Extras go through a separate helper from the rest of the fields.
                    PlaybackStateApi22.setExtras(builder2, playbackState.k);

                    playbackState.l = PlaybackStateApi21.build(builder2);
                }
                platformSession.setPlaybackState(playbackState.l);
                // ERROR and IDLE make the session inactive and remove the notification; every
                // other state keeps the session active and posts the notification again.
                boolean isSessionActive = state != PlayerState.ERROR && state != PlayerState.IDLE;

                this.mediaSession.setSessionActive(isSessionActive);

                NotificationHelper notification = this.notifier;
                if (!isSessionActive) {
                    notification.notificationManager.cancel(NOTIFICATION_ID);
                } else {
                    Context cxt = this.context;
                    MediaSessionUpdater mediaSession2 = this.mediaSession;
                    PlayerMediaCallback player = this.mediaSessionCallback;
                    BGAFactory factory3 = notification.factory;
                    MediaMetadataCompat metadata3 = mediaSession2.getMetadata();
                    // With no metadata on the session, nothing is posted even though the session
                    // stays active.
                    if (metadata3 != null) {
                        Bundle metadataBundle = metadata3.a;
                        MediaDescriptionCompat desc = metadata3.c;
                        if (desc == null) {
                            // Build the description from the metadata bundle and cache it on the metadata.
                            CharSequence mediaIdText = metadataBundle.getCharSequence("android.media.metadata.MEDIA_ID");
                            String mediaId = mediaIdText != null ? mediaIdText.toString() : null;
                            CharSequence[] texts = new CharSequence[3];
                            CharSequence displayTitle = metadataBundle.getCharSequence("android.media.metadata.DISPLAY_TITLE");
                            // Without a display title, the loop walks the key array in order and
                            // fills the three slots with the first non-empty texts; for example,
                            // values empty, A, B, empty, C give A, B, C. It stops when three slots
                            // are filled or the keys run out.
                            if (TextUtils.isEmpty(displayTitle)) {
                                int textIndex = 0;
                                int keyIndex = 0;
                                while (textIndex < 3 && keyIndex < MediaMetadataCompat.e.length) {
                                    CharSequence text = metadataBundle.getCharSequence(MediaMetadataCompat.e[keyIndex]);
                                    keyIndex++;
                                    if (!TextUtils.isEmpty(text)) {
                                        texts[textIndex] = text;
                                        textIndex++;
                                    }
                                }
                            } else {
                                texts[0] = displayTitle;
                                texts[1] = metadataBundle.getCharSequence("android.media.metadata.DISPLAY_SUBTITLE");
                                texts[2] = metadataBundle.getCharSequence("android.media.metadata.DISPLAY_DESCRIPTION");
                            }

                            Bitmap icon = null;
                            // The first key whose value is a non-null Bitmap wins; a value that
                            // fails to load or cast is logged and treated as missing.
                            for (String key : MediaMetadataCompat.f) {
                                try {
                                    icon = (Bitmap) metadataBundle.getParcelable(key);
                                } catch (Exception exception) {
                                    Log.w("MediaMetadata", "Failed to retrieve a key as Bitmap.", exception);
                                    icon = null;
                                }
                                if (icon != null) {
                                    break;
                                }
                            }

                            Uri iconUri = null;
                            // The icon URI comes from the first key with a non-empty string; empty
                            // or missing values are skipped.
                            for (String key : MediaMetadataCompat.g) {
                                CharSequence uriText = metadata3.a.getCharSequence(key);
                                String uriString = uriText != null ? uriText.toString() : null;
                                if (!TextUtils.isEmpty(uriString)) {
                                    iconUri = Uri.parse(uriString);
                                    break;
                                }
                            }

                            CharSequence mediaUriText = metadata3.a.getCharSequence("android.media.metadata.MEDIA_URI");
                            String mediaUriString = mediaUriText != null ? mediaUriText.toString() : null;
                            Uri mediaUri = !TextUtils.isEmpty(mediaUriString) ? Uri.parse(mediaUriString) : null;

                            Bundle descriptionExtras = new Bundle();
                            // Only the two keys present in the metadata are copied, under their
                            // extra names; if neither is present, the description gets null
                            // extras.
                            if (metadataBundle.containsKey("android.media.metadata.BT_FOLDER_TYPE")) {
                                descriptionExtras.putLong("android.media.extra.BT_FOLDER_TYPE",
                                        metadata3.a.getLong("android.media.metadata.BT_FOLDER_TYPE", 0L));
                            }
                            if (metadataBundle.containsKey("android.media.metadata.DOWNLOAD_STATUS")) {
                                descriptionExtras.putLong("android.media.extra.DOWNLOAD_STATUS",
                                        metadata3.a.getLong("android.media.metadata.DOWNLOAD_STATUS", 0L));
                            }
                            Bundle extrasOrNull = descriptionExtras.isEmpty() ? null : descriptionExtras;
                            // The description is cached on the metadata object, so later calls
                            // skip this rebuild until updateMetadata replaces the metadata.
                            desc = metadata3.c = new MediaDescriptionCompat(mediaId, texts[0], texts[1], texts[2], icon,
                                    iconUri, extrasOrNull, mediaUri);
                        }

                        // The string passed here is the notification channel ID used for every
                        // notification this method posts.
                        NotificationCompat.Builder builder3 = factory3.getNotificationBuilder(cxt, "NotificationBarController");

                        BGAFactory mediaFactory = player.factory;
                        long availableActions = player.getAvailableActions();
                        ArrayList arraylist = player.queue;
                        // The queue is cleared and refilled with the flag of each button in the
                        // order the buttons are added, so a queue index matches a notification
                        // action index.
                        arraylist.clear();
                        // Each set flag adds one button in a fixed order: previous, play, pause,
                        // next. For example, flags with only the PLAY and SKIP_TO_NEXT bits give
                        // two buttons and the queue [ACTION_PLAY, ACTION_SKIP_TO_NEXT]; if both
                        // the PLAY and PAUSE bits are set, both buttons appear.
                        if ((availableActions & PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS) != 0L) {
                            builder3.addAction(R.drawable.exo_icon_previous, cxt.getString(R.string.jwplayer_previous_playlist_item), mediaFactory.getMediaButtonPendingIntent(cxt, KeyEvent.KEYCODE_MEDIA_PREVIOUS));
                            arraylist.add(PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS);
                        }

                        if ((availableActions & PlaybackStateCompat.ACTION_PLAY) != 0L) {
                            builder3.addAction(R.drawable.exo_icon_play, cxt.getString(R.string.jwplayer_play), mediaFactory.getMediaButtonPendingIntent(cxt, KeyEvent.KEYCODE_MEDIA_PLAY));
                            arraylist.add(PlaybackStateCompat.ACTION_PLAY);
                        }

                        if ((availableActions & PlaybackStateCompat.ACTION_PAUSE) != 0L) {
                            builder3.addAction(R.drawable.exo_icon_pause, cxt.getString(R.string.jwplayer_pause), mediaFactory.getMediaButtonPendingIntent(cxt, KeyEvent.KEYCODE_MEDIA_PAUSE));
                            arraylist.add(PlaybackStateCompat.ACTION_PAUSE);
                        }

                        if ((availableActions & PlaybackStateCompat.ACTION_SKIP_TO_NEXT) != 0L) {
                            builder3.addAction(R.drawable.exo_icon_next, cxt.getString(R.string.jwplayer_next), mediaFactory.getMediaButtonPendingIntent(cxt, KeyEvent.KEYCODE_MEDIA_NEXT));
                            arraylist.add(PlaybackStateCompat.ACTION_SKIP_TO_NEXT);
                        }

                        // The title, text and subtext come from the description's three text
                        // fields, and limitLength caps each one's length before display.
                        builder3.contentTitle = NotificationCompat.Builder.limitLength(desc.b);
                        builder3.contentText = NotificationCompat.Builder.limitLength(desc.c);
                        builder3.subText = NotificationCompat.Builder.limitLength(desc.d);
                        builder3.setLargeIcon(desc.e);
                        // FLAG_ONLY_ALERT_ONCE stops the repeated updates under the same ID from
                        // sounding or vibrating again.
                        builder3.setFlag(Notification.FLAG_ONLY_ALERT_ONCE, true);
                        builder3.setStyle(factory3.getStyle(mediaSession2, player));
                        // 1 is VISIBILITY_PUBLIC, so the full notification is shown on the lock
                        // screen.
                        builder3.visibility = 1;
                        builder3.notification.icon = R.drawable.ic_jw_play;
                        builder3.notification.deleteIntent = null;
                        builder3.contentIntent = factory3.getContentIntent(cxt);
                        Notification nLeased = builder3.build();
                        // Notifying under the same ID replaces the previous notification.
                        notification.notificationManager.notify(NOTIFICATION_ID, nLeased);
                    }
                }
            }
        }
    }

    @Override
    public final void onResult(AdvertisingEvent advertisingEvent) {
    }

    @Override
    public final void onPlaylistItem(PlaylistItemEvent playlist) {
        // A new playlist item refreshes the session metadata and starts loading its artwork.
        this.showMedia(playlist.item);
    }

    @Override
    public final void onPlay() {
        // If teardown has released the session, a new one is created and the callback is attached
        // again when there is one; player listeners are not registered again here.
        MediaSessionUpdater session = this.mediaSession;
        if (session == null) {
            this.mediaSession = this.factory.getMediaSession(this.context, PlaybackNotificationController.class.getSimpleName());
            MediaSessionWrapper sess = (MediaSessionWrapper) this.mediaSession.holder.impl;
            PlayerMediaCallback callback = this.mediaSessionCallback;
            if (callback == null) {
                sess.setCallback(null, null);
            } else {
                sess.setCallback(callback, new Handler());
            }
        }

        PlayerWrapper playerWrapper = (PlayerWrapper) this.eventSource;
        // Metadata is refreshed before the state so that the notification built in
        // updatePlaybackState uses the current item's text.
        this.updateMetadata(playerWrapper.status.currentItem);
        PlayerState playerState = PlayerState.PLAYING;
        this.updatePlaybackState(playerState);
    }

    @Override
    public final void onAdSkipped(AdSkippedEvent event) {
    }

    @Override
    public final void onBuffer() {
        // Reported as STATE_BUFFERING; the session stays active and the notification stays up.
        PlayerState playerState = PlayerState.BUFFERING;
        this.updatePlaybackState(playerState);
    }

    @Override
    public final void onError(KeyedCount lh) {
        // ERROR makes updatePlaybackState deactivate the session and cancel the notification; the
        // session object itself is kept.
        PlayerState playerState = PlayerState.ERROR;
        this.updatePlaybackState(playerState);
        this.mediaSession.setSessionActive(false);
    }

    @Override
    public final void onPause() {
        // Reported as STATE_PAUSED; the session stays active, so the notification stays up with
        // the paused state.
        PlayerState playerState = PlayerState.PAUSED;
        this.updatePlaybackState(playerState);
    }

    @Override
    public final void onAdComplete(AdCompleteEvent event) {
    }

    @Override
    public final void onAdError() {
    }

    @Override
    public final void reset() {
        // IDLE maps to STATE_STOPPED, which makes the session inactive and removes the
        // notification, but keeps the session and listeners for later playback.
        PlayerState playerState = PlayerState.IDLE;
        this.updatePlaybackState(playerState);
    }
}
