/*
 * Transfer callbacks, each given the source, the DataSpec and a network flag; onBytesTransferred
 * also gets a byte count.
 */
package unnamed;

public interface TransferListener {
    void onTransferInitializing(ResponseDataSource source, DataSpec dataSpec, boolean isNetwork);

    void onTransferStart(ResponseDataSource source, DataSpec dataSpec, boolean isNetwork);

    void onBytesTransferred(ResponseDataSource source, DataSpec dataSpec, boolean isNetwork, int bytesTransferred);

    void onTransferEnd(ResponseDataSource source, DataSpec dataSpec, boolean isNetwork);
}
