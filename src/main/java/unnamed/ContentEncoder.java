/*
 * Serializes a GlobalLogEvent for an ObjectEncoderContext by writing only its content string, read
 * through ContentBase, under the single "content" field descriptor; INSTANCE is the shared
 * encoder.
 */
package unnamed;

import java.io.IOException;

public final class ContentEncoder implements ObjectEncoder {

    public static final ContentEncoder INSTANCE;
    public static final FieldDescriptor CONTENT_DESCRIPTOR;

    static {
        INSTANCE = new ContentEncoder();
        CONTENT_DESCRIPTOR = FieldDescriptor.of("content");
    }

    @Override
    public final void encode(Object object, Object context) throws IOException {
        // Both casts throw ClassCastException if encode gets any other event or context type.
        GlobalLogEvent event = (GlobalLogEvent) object;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        String str = ((ContentBase) event).content;
        encoderContext.add(CONTENT_DESCRIPTOR, str);
    }
}
