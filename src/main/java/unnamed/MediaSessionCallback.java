/*
 * Binder interface (it extends IInterface) listing the commands a controller can send to a media
 * session: playback, seeking, playlist editing, device volume, and setters for parameters and
 * surfaces. Apart from flushCommandQueue, every method takes the calling CallbackReceiver and an
 * int sequence number first. Single items, parameters and metadata travel as Bundles, and lists of
 * items travel as an IBinder.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.view.Surface;

public interface MediaSessionCallback extends IInterface {
  /**
   * One of three single-item setters: plain, with a reset flag, or with a start position in
   * milliseconds.
   */
  void setMediaItemWithResetPosition(CallbackReceiver caller, int sequenceNumber, Bundle mediaItem, boolean resetPosition) throws RemoteException;

  /**
   * This is the only method without a sequence number; it carries just the caller.
   */
  void flushCommandQueue(CallbackReceiver caller) throws RemoteException;

  /**
   * Unlike the others, setMediaItem, onCustomCommand, addMediaItem, removeMediaItems and
   * setDeviceVolume declare no RemoteException, so implementations of them cannot throw that
   * checked exception.
   */
  void setMediaItem(CallbackReceiver caller, int sequenceNumber, Bundle mediaItem);

  /**
   * The custom command and its arguments arrive as two separate Bundles.
   */
  void onCustomCommand(CallbackReceiver caller, int sequenceNumber, Bundle command, Bundle args);

  void play(CallbackReceiver caller, int sequenceNumber) throws RemoteException;

  void setDeviceMutedWithFlags(CallbackReceiver caller, int sequenceNumber, boolean muted, int flags) throws RemoteException;

  void addMediaItem(CallbackReceiver caller, int sequenceNumber, Bundle mediaItem);

  void setPlayWhenReady(CallbackReceiver caller, int sequenceNumber, boolean playWhenReady) throws RemoteException;

  void pause(CallbackReceiver caller, int sequenceNumber) throws RemoteException;

  /**
   * Takes a range from fromIndex to toIndex plus a destination newIndex, while moveMediaItem below
   * takes a single current index.
   */
  void moveMediaItems(CallbackReceiver caller, int sequenceNumber, int fromIndex, int toIndex, int newIndex) throws RemoteException;

  void setPlaybackParameters(CallbackReceiver caller, int sequenceNumber, Bundle parameters) throws RemoteException;

  void setAudioAttributes(CallbackReceiver caller, int sequenceNumber, Bundle audioAttributes, boolean handleAudioFocus) throws RemoteException;

  void setMediaItemWithStartPosition(CallbackReceiver caller, int sequenceNumber, Bundle mediaItem, long startPositionMs) throws RemoteException;

  void prepare(CallbackReceiver caller, int sequenceNumber) throws RemoteException;

  /**
   * The item list comes as an IBinder rather than a Bundle, together with a start index and a
   * start position in milliseconds.
   */
  void setMediaItemsWithStartIndex(CallbackReceiver caller, int sequenceNumber, IBinder mediaItems, int startIndex, long startPositionMs) throws RemoteException;

  void stop(CallbackReceiver caller, int sequenceNumber) throws RemoteException;

  void setPlaybackSpeed(CallbackReceiver caller, int sequenceNumber, float speed) throws RemoteException;

  void setRepeatMode(CallbackReceiver caller, int sequenceNumber, int repeatMode) throws RemoteException;

  void seekToMediaItem(CallbackReceiver caller, int sequenceNumber, int mediaItemIndex) throws RemoteException;

  void setMediaItemsWithResetPosition(CallbackReceiver caller, int sequenceNumber, IBinder mediaItems, boolean resetPosition) throws RemoteException;

  /**
   * replaceMediaItems takes an index range plus an IBinder list, while replaceMediaItem below
   * takes one index and a Bundle.
   */
  void replaceMediaItems(CallbackReceiver caller, int sequenceNumber, int fromIndex, int toIndex, IBinder mediaItems) throws RemoteException;

  void seekToDefaultPosition(CallbackReceiver caller, int sequenceNumber) throws RemoteException;

  void release(CallbackReceiver caller, int sequenceNumber) throws RemoteException;

  void seekToMediaItemPosition(CallbackReceiver caller, int sequenceNumber, int mediaItemIndex, long positionMs) throws RemoteException;

  void setMediaItems(CallbackReceiver caller, int sequenceNumber, IBinder mediaItems) throws RemoteException;

  void seekBack(CallbackReceiver caller, int sequenceNumber) throws RemoteException;

  void addMediaItemsAt(CallbackReceiver caller, int sequenceNumber, int index, IBinder mediaItems) throws RemoteException;

  void moveMediaItem(CallbackReceiver caller, int sequenceNumber, int currentIndex, int newIndex) throws RemoteException;

  void seekForward(CallbackReceiver caller, int sequenceNumber) throws RemoteException;

  void setVolume(CallbackReceiver caller, int sequenceNumber, float volume) throws RemoteException;

  void seekTo(CallbackReceiver caller, int sequenceNumber, long positionMs) throws RemoteException;

  void seekToNext(CallbackReceiver caller, int sequenceNumber) throws RemoteException;

  void seekToPrevious(CallbackReceiver caller, int sequenceNumber) throws RemoteException;

  void setPlaylistMetadata(CallbackReceiver caller, int sequenceNumber, Bundle metadata) throws RemoteException;

  void seekToNextMediaItem(CallbackReceiver caller, int sequenceNumber) throws RemoteException;

  void setVideoSurface(CallbackReceiver caller, int sequenceNumber, Surface surface) throws RemoteException;

  void addMediaItemAt(CallbackReceiver caller, int sequenceNumber, int index, Bundle mediaItem) throws RemoteException;

  void setTrackSelectionParameters(CallbackReceiver caller, int sequenceNumber, Bundle parameters) throws RemoteException;

  void seekToPreviousMediaItem(CallbackReceiver caller, int sequenceNumber) throws RemoteException;

  /**
   * The parameters here are named session and callbackType, but they hold the same caller and int
   * positions that sequenceNumber fills in every other method.
   */
  void removeMediaItem(CallbackReceiver session, int callbackType, int index) throws RemoteException;

  void removeMediaItems(CallbackReceiver caller, int sequenceNumber, int fromIndex, int toIndex);

  void clearMediaItems(CallbackReceiver caller, int sequenceNumber) throws RemoteException;

  /**
   * Device volume setters and step methods come in pairs, one plain and one with an extra int
   * flags argument.
   */
  void setDeviceVolume(CallbackReceiver caller, int sequenceNumber, int volume);

  void increaseDeviceVolumeWithFlags(CallbackReceiver caller, int sequenceNumber, int flags) throws RemoteException;

  void setDeviceVolumeWithFlags(CallbackReceiver caller, int sequenceNumber, int volume, int flags) throws RemoteException;

  void replaceMediaItem(CallbackReceiver caller, int sequenceNumber, int index, Bundle mediaItem) throws RemoteException;

  void setShuffleModeEnabled(CallbackReceiver caller, int sequenceNumber, boolean shuffleModeEnabled) throws RemoteException;

  void increaseDeviceVolume(CallbackReceiver caller, int sequenceNumber) throws RemoteException;

  void decreaseDeviceVolumeWithFlags(CallbackReceiver caller, int sequenceNumber, int flags) throws RemoteException;

  void decreaseDeviceVolume(CallbackReceiver caller, int sequenceNumber) throws RemoteException;

  void setDeviceMuted(CallbackReceiver caller, int sequenceNumber, boolean muted) throws RemoteException;
}
