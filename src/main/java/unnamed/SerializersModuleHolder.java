/*
 * Builds MODULE once, during class initialization. It is a BrushState made from a map of three
 * classes to their encoder or checker instances, a second map, the number 17 and
 * AttestationSender.defaultModule.
 */
package unnamed;

import java.util.HashMap;

public abstract class SerializersModuleHolder {
    public static final BrushState MODULE;

    static {
        HashMap shard1 = new HashMap();
        HashMap shard2 = new HashMap();
        SerializerRegistry parent = AttestationSender.defaultModule;

        shard1.put(SerializersModuleHolder.class, MessagingEventChecker.INSTANCE);
        shard2.remove(SerializersModuleHolder.class);
        shard1.put(MessagingEvent.class, MessagingEventEncoder.INSTANCE);
        shard2.remove(MessagingEvent.class);
        shard1.put(MessagingEventBatch.class, MessagingEventBatchEncoder.INSTANCE);
        shard2.remove(MessagingEventBatch.class);

        // Fresh HashMap copies are passed, so the local shard maps are not shared with MODULE.
        MODULE = new BrushState(new HashMap(shard1), 17, new HashMap(shard2), parent);
    }
}
