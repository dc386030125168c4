/*
 * Wraps a session's framework media controller. The constructor picks an API 29 or older session
 * holder and stores it in `first`, and every method casts `first` to SessionHolder to reach the
 * controller. Queue edits go out as custom session commands that carry the description as a
 * parcelable. Playback info is copied into holder objects. Playback state tries the session binder
 * before the framework controller.
 */
package unnamed

import android.content.Context
import android.media.AudioAttributes
import android.media.session.MediaController
import android.media.session.PlaybackState
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.support.v4.media.MediaDescriptionCompat
import android.util.Log
import java.util.Collections
import java.util.HashSet

/**
 * The framework media controller of a session (TaggedHolder2's former kind 22), as androidx.media's
 * MediaControllerCompat implementation: transport controls, queue commands, playback info and state.
 */
class MediaControllerCompatImpl {
  /**
   * Set to 22 by the only constructor.
   */
  @JvmField
  val tag: Int
  /**
   * The session holder chosen at construction; every method reads the controller through it.
   */
  @JvmField
  var first: Any? = null
  /**
   * A synchronized set that starts empty.
   */
  @JvmField
  var second: Any? = null


  constructor(context: Context, y1: SessionToken) {
    this.tag = 22
    this.second = Collections.synchronizedSet(HashSet<Any>())
    // Q is API 29, so earlier releases get the plain holder.
    this.first = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) SessionHolderApi29(context, y1) else SessionHolder(context, y1)
  }


  fun getTransportControls(): MediaControllerCompatTransport {
    val transportControls: MediaController.TransportControls = (this.first as SessionHolder).controller.transportControls
    // SDK 29 and later use the API 29 wrapper, matching the holder type chosen in the session
    // constructor.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      MediaControllerCompatTransport29(transportControls)
    } else {
      MediaControllerCompatTransport(transportControls)
    }
  }


  fun removeQueueItem(l: MediaDescriptionWrapper) {
    val sessionHolder = this.first as SessionHolder
    // Bit 4 is the session flag for handling queue commands. Without it, the command is reported
    // as unsupported instead of being sent.
    if ((sessionHolder.controller.flags and 4L) != 0L) {
      val bundle = Bundle()
      bundle.putParcelable("android.support.v4.media.session.command.ARGUMENT_MEDIA_DESCRIPTION", MiscHelpers.wrap(l, MediaDescriptionCompat.CREATOR))
      sessionHolder.controller.sendCommand("android.support.v4.media.session.command.REMOVE_QUEUE_ITEM", bundle, null)
      return
    }
    // Reached only when flag bit 4 is clear, so nothing is sent to the session.
    ThrowHelpers.unsupported("This session doesn't support queue management operations")
  }


  /**
   * Uses the same queue flag check as removal. The index i goes under ARGUMENT_INDEX with no range
   * check here, so the session decides whether it is in bounds.
   */
  fun addQueueItemAt(l: MediaDescriptionWrapper, i: Int) {
    val sessionHolder = this.first as SessionHolder
    if ((sessionHolder.controller.flags and 4L) != 0L) {
      val bundle = Bundle()
      bundle.putParcelable("android.support.v4.media.session.command.ARGUMENT_MEDIA_DESCRIPTION", MiscHelpers.wrap(l, MediaDescriptionCompat.CREATOR))
      bundle.putInt("android.support.v4.media.session.command.ARGUMENT_INDEX", i)
      sessionHolder.controller.sendCommand("android.support.v4.media.session.command.ADD_QUEUE_ITEM_AT", bundle, null)
      return
    }
    ThrowHelpers.unsupported("This session doesn't support queue management operations")
  }


  /**
   * Returns null when the controller has no playback info. Otherwise the audio attributes pass
   * through a builder into a wrapper, and the type, volume control, max volume and current volume
   * are copied unchanged.
   */
  fun getPlaybackInfo(): PlaybackInfoHolder? {
    val playbackInfo = (this.first as SessionHolder).controller.playbackInfo
    if (playbackInfo != null) {
      val playbackType: Int = playbackInfo.playbackType
      val audioAttributes: AudioAttributes = playbackInfo.audioAttributes
      val builder = AudioAttributesBuilder()
      builder.attributes = audioAttributes
      val attributes = AudioAttributesWrapper(builder)
      val volumeControl: Int = playbackInfo.volumeControl
      val maxVolume: Int = playbackInfo.maxVolume
      val currentVolume: Int = playbackInfo.currentVolume
      return PlaybackInfoHolder(playbackType, attributes, volumeControl, maxVolume, currentVolume)
    }
    return null
  }

  fun getPlaybackState(): PlaybackStateHolder? {
    val b1 = this.first as SessionHolder
    // The binder is tried first. If it is dead or access is denied, the framework controller's
    // state is used.
    val binder = b1.sessionToken.getBinder()
    if (binder != null) {
      try {
        // Whatever the binder returns, null included, is returned directly without trying the
        // framework controller.
        return binder.getPlaybackState()
      } catch (e: RemoteException) {
        // Both exception kinds log the same message and then fall through to the framework
        // controller.
        Log.e("MediaControllerCompat", "Dead object in getPlaybackState.", e)
      } catch (e2: SecurityException) {
        Log.e("MediaControllerCompat", "Dead object in getPlaybackState.", e2)
      }
    }
    val playbackState: PlaybackState? = b1.controller.playbackState
    // Null when the framework controller has no state either.
    return if (playbackState != null) PlaybackStateHolder.fromPlaybackState(playbackState) else null
  }
}
