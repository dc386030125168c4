/*
 * Read accessors over a repeated list of SDKError protobuf messages: the count, one element by
 * index, and the whole list.
 */
package unnamed;

import com.vungle.ads.internal.protos.Sdk$SDKError;

import java.util.List;

public interface SdkErrorsOrBuilder extends InitializableMessage {
    Sdk$SDKError getErrors(int i);

    int getErrorsCount();

    List<Sdk$SDKError> getErrorsList();

    @Override
    MessageDefaultInstance getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
