/*
 * Encodes a MessagingEventWrapper by writing its event as the single field messagingClientEvent,
 * whose descriptor carries protobuf tag 1.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

public final class MessagingEventEncoder implements ObjectEncoder {
   public static final FieldDescriptor MESSAGING_CLIENT_EVENT;
   public static final MessagingEventEncoder INSTANCE;

   static {
      // INSTANCE is created before the descriptor is built. The tag is attached as a property
      // keyed by ProtoField.class.
      MessagingEventEncoder instance = new MessagingEventEncoder();
      INSTANCE = instance;
      TreeOwner protobuf = TreeOwner.builder();
      protobuf.tag = 1;
      HashMap properties = FormatUtils.toMap(ProtoField.class, protobuf.build());
      MESSAGING_CLIENT_EVENT = new FieldDescriptor("messagingClientEvent", FormatUtils.wrap(properties));
   }

   @Override
   public final void encode(Object value, Object context) throws IOException {
      MessagingEventWrapper wrapper = (MessagingEventWrapper)value;
      ((ObjectEncoderContext)context).add(MESSAGING_CLIENT_EVENT, wrapper.event);
   }
}
