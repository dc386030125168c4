/*
 * Receives a download task's lifecycle events: its start, progress updates, an error whose details
 * may be null, and the finished file on success.
 */
package unnamed;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 下载状态回调接口。
 */
public interface DownloadCallback {

    void onStart(@NotNull DownloadTask task);
    void onProgress(@NotNull DownloadProgress progress, @NotNull DownloadTask task);
    void onError(@Nullable DownloadError error, @NotNull DownloadTask task);
    void onSuccess(@NotNull File file, @NotNull DownloadTask task);
}
