/*
 * Encodes a CacheSizeInfo as two fields, current size and then maximum cache size in bytes,
 * through an ObjectEncoderContext. Each field descriptor is built once at class load and carries a
 * ProtoField property holding its field tag.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

public final class CacheSizeEncoder implements ObjectEncoder {
  public static final CacheSizeEncoder INSTANCE = new CacheSizeEncoder();

  public static final FieldDescriptor currentCacheSizeDescriptor;

  public static final FieldDescriptor maxCacheSizeDescriptor;

  static {
    TreeOwner currentBuilder = TreeOwner.create();
    // The current size uses tag 1 and the maximum uses tag 2; the two tags must stay distinct.
    currentBuilder.tag = 1;
    HashMap currentProperties = FormatUtils.newSingletonMap(ProtoField.class, currentBuilder.build());
    currentCacheSizeDescriptor =
        new FieldDescriptor("currentCacheSizeBytes", FormatUtils.unmodifiableCopy(currentProperties));
    TreeOwner maxBuilder = TreeOwner.create();
    maxBuilder.tag = 2;
    HashMap maxProperties = FormatUtils.newSingletonMap(ProtoField.class, maxBuilder.build());
    maxCacheSizeDescriptor =
        new FieldDescriptor("maxCacheSizeBytes", FormatUtils.unmodifiableCopy(maxProperties));
  }

  @Override
  public final void encode(Object obj, Object objectEncoderContextObj) throws IOException {
    // Both casts throw ClassCastException if the caller passes other types.
    CacheSizeInfo value = (CacheSizeInfo) obj;
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) objectEncoderContextObj;

    objectEncoderContext.add(currentCacheSizeDescriptor, value.currentCacheSizeBytes);
    objectEncoderContext.add(maxCacheSizeDescriptor, value.maxCacheSizeBytes);
  }
}
