/*
 * Event handler for metadata events, registered with its base class using an empty
 * MetadataEventType array. onPlayerEvent casts the type to MetadataEventType and the payload to
 * the class each case expects. With no listeners, and for any other event type, it returns without
 * acting.
 */
package unnamed;

import android.os.Handler;

import java.util.Iterator;
import java.util.Set;

/**
 * Handles the dispatching of metadata-specific events to the player.
 */
public final class MetadataEventHandler extends BaseEventHandler {
  public MetadataEventHandler(Handler handler, EventBus eventBus, com.longtailvideo.jwplayer.h.a.a.a adEventHandler) {
    super(handler, eventBus, adEventHandler, new MetadataEventType[0]);
  }

  @Override
  public final void onPlayerEvent(Enum type, Set listeners, ArgumentBase object) {
    MetadataEventType event = (MetadataEventType) type;
    switch (event) {
      case METADATA_CUE_PARSED: {
        JsonPayload cueEvent = (JsonPayload) object;
        Iterator iterator = listeners.iterator();
        if (!iterator.hasNext()) {
          break;
        }
        ((BaseMarker) iterator.next()).getClass();
        ErrorLog.fail();
        return;
      }
      case META: {
        JsonObjectWrapper metaEvent = (JsonObjectWrapper) object;
        Iterator iterator = listeners.iterator();
        if (!iterator.hasNext()) {
          break;
        }
        ((BaseMarker) iterator.next()).getClass();
        ErrorLog.fail();
        return;
      }
      default:
        break;
    }
  }
}
