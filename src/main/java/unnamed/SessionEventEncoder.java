/*
 * Writes a session event as six named fields in a fixed order: the timestamp as a long, then type,
 * app, device, log and rollouts through the encoder context's add. The descriptors and the single
 * INSTANCE are static and hold no per-call state, so one encoder serves every event.
 */
package unnamed;

import java.io.IOException;

public final class SessionEventEncoder implements ObjectEncoder {
    public static final SessionEventEncoder INSTANCE = new SessionEventEncoder();
    public static final FieldDescriptor TIMESTAMP_DESCRIPTOR = FieldDescriptor.of("timestamp");
    public static final FieldDescriptor TYPE_DESCRIPTOR = FieldDescriptor.of("type");
    public static final FieldDescriptor APP_DESCRIPTOR = FieldDescriptor.of("app");
    public static final FieldDescriptor DEVICE_DESCRIPTOR = FieldDescriptor.of("device");
    public static final FieldDescriptor LOG_DESCRIPTOR = FieldDescriptor.of("log");
    public static final FieldDescriptor ROLLOUTS_DESCRIPTOR = FieldDescriptor.of("rollouts");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // The event must be a SessionEventImpl and the second argument an ObjectEncoderContext, or
        // the casts throw.
        SessionEvent sessionEvent = (SessionEvent) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        long timestamp = ((SessionEventImpl) sessionEvent).timestamp;
        objectEncoderContext.addLong(TIMESTAMP_DESCRIPTOR, timestamp);
        SessionEventImpl event = (SessionEventImpl) sessionEvent;
        String type = event.type;
        objectEncoderContext.add(TYPE_DESCRIPTOR, type);
        objectEncoderContext.add(APP_DESCRIPTOR, event.app);
        objectEncoderContext.add(DEVICE_DESCRIPTOR, event.device);
        objectEncoderContext.add(LOG_DESCRIPTOR, event.log);
        objectEncoderContext.add(ROLLOUTS_DESCRIPTOR, event.rollouts);
    }
}
