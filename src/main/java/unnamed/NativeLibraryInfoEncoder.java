/*
 * Encodes a binary image record field by field into an ObjectEncoderContext. It uses one shared
 * instance and four field descriptors that are created once when the class loads. encode casts the
 * value to BinaryImageData and writes the base address, size, name and uuid in that order.
 */
package unnamed;

import java.io.IOException;

public final class NativeLibraryInfoEncoder implements ObjectEncoder {
   public static final NativeLibraryInfoEncoder instance;
   public static final FieldDescriptor baseAddressKey;
   public static final FieldDescriptor sizeKey;
   public static final FieldDescriptor nameKey;
   public static final FieldDescriptor uuidKey;

   static {
      NativeLibraryInfoEncoder encoder = new NativeLibraryInfoEncoder();
      instance = encoder;
      baseAddressKey = FieldDescriptor.of("baseAddress");
      sizeKey = FieldDescriptor.of("size");
      nameKey = FieldDescriptor.of("name");
      uuidKey = FieldDescriptor.of("uuid");
   }

   @Override
   public final void encode(Object value, Object context) throws IOException {
      BinaryImage image = (BinaryImage) value;
      ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
      // value must be a BinaryImageData or the casts throw ClassCastException.
      long number = ((BinaryImageData) image).baseAddress;
      encoderContext.add(baseAddressKey, number);
      BinaryImageData data = (BinaryImageData) image;
      number = data.size;
      encoderContext.add(sizeKey, number);
      encoderContext.add(nameKey, data.name);
      String uuid = data.uuid;

      byte[] uuidBytes;
      // A uuid string is written as bytes in ReportBase.CHARSET, and a null uuid is passed on as a
      // null array.
      if (uuid != null) {
         uuidBytes = uuid.getBytes(ReportBase.CHARSET);
      } else {
         uuidBytes = null;
      }

      encoderContext.add(uuidKey, uuidBytes);
   }
}
