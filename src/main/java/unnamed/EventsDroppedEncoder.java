/*
 * Writes an EventsDropped value as two fields: the count through addNumber and the reason through
 * addField. Each field's descriptor is built once in the static block and tagged with a ProtoField
 * property map.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

public final class EventsDroppedEncoder implements ObjectEncoder {

    public static final EventsDroppedEncoder INSTANCE = new EventsDroppedEncoder();

    public static final FieldDescriptor EVENTS_DROPPED_COUNT;
    public static final FieldDescriptor REASON;

    static {
        // Each descriptor carries a one-entry unmodifiable map from ProtoField to a built tag; the
        // count uses tag 1 and the reason tag 3.
        TreeOwner countTag = TreeOwner.create();
        countTag.tag = 1;
        HashMap countProperties = EncoderMaps.singleton(ProtoField.class, countTag.build());
        EVENTS_DROPPED_COUNT = new FieldDescriptor("eventsDroppedCount", EncoderMaps.unmodifiableCopy(countProperties));
        TreeOwner reasonTag = TreeOwner.create();
        reasonTag.tag = 3;
        HashMap reasonProperties = EncoderMaps.singleton(ProtoField.class, reasonTag.build());
        REASON = new FieldDescriptor("reason", EncoderMaps.unmodifiableCopy(reasonProperties));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Both arguments are cast unchecked, so a wrong type throws ClassCastException before any
        // field is written.
        EventsDropped eventsDropped = (EventsDropped) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        objectEncoderContext.addNumber(EVENTS_DROPPED_COUNT, eventsDropped.eventsDroppedCount);
        objectEncoderContext.addField(REASON, eventsDropped.reason);
    }
}
