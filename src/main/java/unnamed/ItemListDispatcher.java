/*
 * Serializes every track in items with serialize(true) into an immutable list, wraps it in an
 * ItemListParcel and sends it with the caller info from the stored CallerRecord and the given
 * sequence number.
 */
package unnamed;

import android.os.RemoteException;

import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * Sends a list of tracks to a session callback; {@code mode} selects which callback method is used.
 */
public final class ItemListDispatcher implements ItemListCallback {

  public final int mode;
  public final CallerRecord displayCallback;
  public final List items;

  public ItemListDispatcher(CallerRecord playerCallback, List items, int mode) {
    this.mode = mode;
    this.displayCallback = playerCallback;
    this.items = items;
  }

  @Override
  public final void dispatch(MediaSessionCallback callback, int callbackSeq) throws RemoteException {
    CallerInfo remoteUserInfo = displayCallback.callerInfo;
    ImmutableList.Builder mediaItems = new ImmutableList.Builder<>();
    // Elements are cast one at a time, so a non-LullabyTrack element throws ClassCastException
    // before any callback is made.
    for (int i = 0; i < items.size(); i++) {
      final LullabyTrack item = (LullabyTrack) items.get(i);
      mediaItems.add(item.serialize(true));
    }

    // Mode 0 calls deliverItemsWithFlag with true. Every other mode calls deliverItems.
    switch (mode) {
      case 0:
        callback.deliverItemsWithFlag(remoteUserInfo, callbackSeq, new ItemListParcel(mediaItems.build()), true);
        return;
      default:
        callback.deliverItems(remoteUserInfo, callbackSeq, new ItemListParcel(mediaItems.build()));
        return;
    }
  }
}
