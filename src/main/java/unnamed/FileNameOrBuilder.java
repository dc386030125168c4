/*
 * Gives read access to a protobuf message's file name, both as a String and as a ByteString.
 */
package unnamed;

import com.google.protobuf.ByteString;

public interface FileNameOrBuilder extends InitializableMessage {
    @Override
    MessageDefaultInstance getDefaultInstanceForType();

    String getFileName();

    ByteString getFileNameBytes();

    @Override
    boolean isInitialized();
}
