/*
 * Plays IMA ads on a player obtained from the PlayerController and reports playback to every
 * registered callback. loadAd resolves the ad URL, releases any player the controller holds, and
 * starts a new one that has this as a listener. playAd marks the ad active, starts it if the host
 * lifecycle is RESUMED, and makes this the registry's single active ad player. Most reports go out
 * only while adActive is set. The position timer starts on ready-and-playing and is cancelled on
 * pause, buffering, end or destroy.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

import com.google.ads.interactivemedia.v3.api.AdPodInfo;
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;

import java.util.ArrayList;

/**
 * Custom {@link VideoAdPlayer} for playing ads using IMA SDK.
 */
public final class ImaVideoAdPlayer implements VideoAdPlayer, NetworkListener, CuesListener, Page, SubtitleEventListener {
  public final AdAnalytics analytics;
  public PlaybackConfig playbackConfig;
  public final AdPlayerRegistry adSlot;
  public final PlayerController playerController;
  public final AdPlayerSettings settings;
  public final TimerHolder urlResolver;
  /**
   * Every report below loops over this list, and a callback added twice receives each report
   * twice.
   */
  public final ArrayList<VideoAdPlayerCallback> callbacks = new ArrayList<>(1);
  public PlaybackResult mediaPlayer;
  public AdMediaInfo currentAdInfo;
  public final LifecycleEventDispatcher lifecycleDispatcher;
  public String currentUrl = "";
  /**
   * Both stay -1 until getAdProgress sees a known duration; destroy sets them back to -1.
   */
  public long currentPosition = -1;
  public long duration = -1;
  public AdPositionTimer positionTimer;
  public boolean adActive;
  /**
   * Set when loadAd switches to a different resolved URL, so that the next ready-and-playing state
   * reports onPlay instead of onResume.
   */
  public boolean urlChanged = false;

  public ImaVideoAdPlayer(LifecycleEventDispatcher lifecycleEventDispatcher, PlayerController playerController, AdAnalytics analytics, AdPlayerSettings settings, AdPlayerRegistry adSlot, TimerHolder urlResolver) {
    this.lifecycleDispatcher = lifecycleEventDispatcher;
    this.analytics = analytics;
    this.settings = settings;
    this.playerController = playerController;
    this.adSlot = adSlot;
    this.urlResolver = urlResolver;

    lifecycleDispatcher.addObserver(LifecycleEvent2.ON_PAUSE, this);
    lifecycleDispatcher.addObserver(LifecycleEvent2.ON_RESUME, this);
  }

  /**
   * Acts only when the host lifecycle is RESUMED; otherwise it returns unchanged. Because playAd
   * has already set adActive, the later onResume retries and starts the ad.
   */
  public final void onLifecycleResumed() {
    LifecycleEventDispatcher lifecycleEventDispatcher = lifecycleDispatcher;
    if (lifecycleEventDispatcher.getLifecycle() == null) return;
    androidx.lifecycle.Lifecycle.State state = ((LifecycleImpl) lifecycleEventDispatcher.getLifecycle()).state;
    if (state != androidx.lifecycle.Lifecycle.State.RESUMED) {
      settings.getClass();
      return;
    }
    adActive = true;
    if (mediaPlayer != null) {
      ((PlayerHolder) mediaPlayer).setPlayWhenReady(true);
    }
  }

  @Override
  public final void addCallback(VideoAdPlayerCallback callback) {
    this.callbacks.add(callback);
  }

  @Override
  public final void deactivate() {
    this.release();
  }

  @Override
  public final void onFirstFrameRendered() {}

  @Override
  public final void onPlayerError(PlaybackException error) {
    error.printStackTrace();

    if (adActive) {
      for (VideoAdPlayerCallback callback : this.callbacks) {
        callback.onError(currentAdInfo);
      }
    }
  }

  @Override
  public final void onPlayerStateChanged(int playbackState, boolean playWhenReady) {

    // Trace: loadAd with a new URL, then READY with playWhenReady true gives onPlay and starts the
    // timer. READY with false gives onPause and drops the timer. READY with true again gives
    // onResume and a new timer. Idle changes nothing.
    switch (playbackState) {
      case Player.STATE_READY -> {
        if (playWhenReady) {
          if (urlChanged) { // fresh start of new ad
            urlChanged = false;
            if (adActive) {
              for (VideoAdPlayerCallback callback : this.callbacks) {
                callback.onPlay(currentAdInfo);
              }
              analytics.getClass();
            }
          } else {
            if (adActive) {
              for (VideoAdPlayerCallback callback : this.callbacks) {
                callback.onResume(currentAdInfo);
              }
            }
          }
          // Built lazily from the current player and playbackConfig, and rebuilt after every
          // cancel because cancel also drops the reference.
          if (positionTimer == null) {
            Log.e("IMADBG", "creating position worker with mMediaPlayer = " + mediaPlayer);
            positionTimer = new AdPositionTimer(mediaPlayer, playbackConfig);
          }
          positionTimer.start();
        } else {
          if (adActive) {
            for (VideoAdPlayerCallback callback : this.callbacks) {
              callback.onPause(currentAdInfo);
            }
          }
          if (positionTimer != null) {
            positionTimer.cancel();
            positionTimer = null;
          }
        }
      }
      case Player.STATE_ENDED -> {
        if (positionTimer != null) {
          positionTimer.cancel();
          positionTimer = null;
        }
        if (adActive) {
          for (VideoAdPlayerCallback callback : this.callbacks) {
            callback.onEnded(currentAdInfo);
          }
        }
      }
      // Buffering stops the timer silently; the next ready-and-playing state builds a new one and,
      // with urlChanged already clear, reports onResume.
      case Player.STATE_BUFFERING -> {
        if (positionTimer != null) {
          positionTimer.cancel();
          positionTimer = null;
        }
      }
    }
  }

  public final void setMuted(boolean muted) {
    if (mediaPlayer != null) {
      // Gain is only 0 or 1, so the reported volume is 0 when muted and 100 when not.
      float gain = muted ? 0f : 1f;
      ((PlayerHolder) mediaPlayer).player.setVolume(gain);
      int vol = (int) gain * 100;
      if (adActive) {
        for (VideoAdPlayerCallback callback : this.callbacks) {
          callback.onVolumeChanged(currentAdInfo, vol);
        }
      }
    }
  }

  /**
   * The player is released only if the controller still holds the one this ad started, so a player
   * it has since replaced is not released.
   */
  public final void destroy() {
    if (positionTimer != null) {
      positionTimer.cancel();
      positionTimer = null;
    }
    if (mediaPlayer != null) {
      PlayerController controller = playerController;
      if (controller.playerHolder == mediaPlayer) {
        controller.releasePlayer(true);
        mediaPlayer = null;
      }
    }

    currentPosition = -1;
    duration = -1;
    adActive = false;
    currentUrl = "";
  }

  @Override
  public final VideoProgressUpdate getAdProgress() {
    VideoProgressUpdate progressUpdate = VideoProgressUpdate.VIDEO_TIME_NOT_READY;
    if (adActive && mediaPlayer != null && ((PlayerHolder) mediaPlayer).getDuration() != -1L) {
      currentPosition = ((PlayerHolder) mediaPlayer).player.getCurrentPosition();
      duration = ((PlayerHolder) mediaPlayer).getDuration();
      progressUpdate = new VideoProgressUpdate(currentPosition, duration);
    }

    for (VideoAdPlayerCallback callback : this.callbacks) {
      callback.onAdProgress(currentAdInfo, progressUpdate);
    }

    return progressUpdate;
  }

  @Override
  public final int getVolume() {
    float volume = 0;
    if (mediaPlayer != null) {
      volume = ((PlayerHolder) mediaPlayer).player.getVolume();
    }
    return (int) (volume * 100);
  }

  @Override
  public final void loadAd(AdMediaInfo adMediaInfo, AdPodInfo adPodInfo) {
    String adMediaUrl = adMediaInfo.getUrl();
    String resolvedUrl = urlResolver.resolve(adMediaUrl);

    this.currentAdInfo = adMediaInfo;
    adActive = false;
    // Compared before currentUrl is overwritten, so reloading the same resolved URL leaves
    // urlChanged false and that ad's first play reports onResume.
    urlChanged = !resolvedUrl.equals(currentUrl);
    currentUrl = resolvedUrl;
    adActive = true;

    PlayerController controller = playerController;
    // Clear the player
    if (controller.playerHolder != null) {
      controller.releasePlayer(true);
    }
    // Create the player
    mediaPlayer = controller.startPlayback(currentUrl, false, currentPosition,
        false, -1, null, 1.0f, null, false);

    // When startPlayback returns a player, it is muted if settings.isLoading is true, and this
    // joins its dispatcher's listeners.
    if (mediaPlayer != null) {
      boolean isLoading = settings.isLoading;
      setMuted(isLoading);

      ((PlayerHolder) mediaPlayer).eventDispatcher.listeners.add(this);
    }
  }

  @Override
  public final void onPause() {}

  @Override
  public final void onResume() {
    if (!adActive) {
      return;
    }
    onLifecycleResumed();
  }

  @Override
  public final void onVideoSizeChanged(VideoDimensions videoSize) {}

  @Override
  public final void pauseAd(AdMediaInfo adMediaInfo) {
    if (adMediaInfo != null) {
      this.currentAdInfo = adMediaInfo;
    }
    if (mediaPlayer != null && currentUrl != null && !currentUrl.isEmpty()) {
      // Pauses only when the controller's current URL is still this ad's, leaving media it
      // switched to afterwards playing.
      if (TextUtils.equals(currentUrl, playerController.currentUrl)) {
        ((PlayerHolder) mediaPlayer).setPlayWhenReady(false);
      }
    }
  }

  @Override
  public final void playAd(AdMediaInfo adMediaInfo) {
    // Set before the lifecycle check so that, if the host is not resumed, the later onResume still
    // starts the ad.
    adActive = true;
    currentAdInfo = adMediaInfo;
    onLifecycleResumed();
    AdPlayerRegistry ad = adSlot;
    // Keeps at most one active ad player: a different previous one is deactivated, and a repeated
    // playAd on this one changes nothing.
    NetworkListener prevActive = ad.activePlayer;
    if (prevActive != null && prevActive != this) {
      prevActive.deactivate();
    }
    ad.activePlayer = this;
  }

  @Override
  public final void release() {
    currentAdInfo = null;
    urlChanged = false;
    this.destroy();
  }

  @Override
  public final void removeCallback(VideoAdPlayerCallback callback) {
    callbacks.remove(callback);
  }

  @Override
  public final void stopAd(AdMediaInfo adMediaInfo) {
    currentAdInfo = adMediaInfo;
    this.destroy();
  }
}
