/*
 * Shared-instance encoder that writes a file value into an ObjectEncoderContext as two fields,
 * FILENAME then CONTENTS.
 */
package unnamed;

import java.io.IOException;

public final class FileEncoder implements ObjectEncoder {
   public static final FieldDescriptor FILENAME = FieldDescriptor.of("filename");
   public static final FieldDescriptor CONTENTS = FieldDescriptor.of("contents");
   public static final FileEncoder INSTANCE = new FileEncoder();

   @Override
   public final void encode(Object value, Object context) throws IOException {
      // value must be a NamedFileContents that is also a FileContentsValue, or the casts throw
      // ClassCastException. context must be an ObjectEncoderContext.
      NamedFileContents file = (NamedFileContents) value;
      ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
      String filename = ((FileContentsValue) file).filename;
      encoderContext.add(FileEncoder.FILENAME, filename);
      byte[] contents = ((FileContentsValue) file).contents;
      encoderContext.add(CONTENTS, contents);
   }
}
