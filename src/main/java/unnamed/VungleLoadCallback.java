package unnamed;

import com.vungle.ads.VungleError;

import org.jetbrains.annotations.NotNull;

public interface VungleLoadCallback {

    /**
     * Called when the ad load finishes without an error.
     */
    void onSuccess();

    /**
     * Called on failure.
     *
     * @param error the reported error
     */
    void onError(@NotNull VungleError error);
}
