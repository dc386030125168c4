package unnamed;

import com.vungle.ads.VungleError;

import org.jetbrains.annotations.NotNull;

/**
 * Ad load callback with some to be implemented methods.
 */
public interface AdLoadCallback{
    /**
     * ad load success with AdResult instance.
     * @param result
     */
    void onSuccess(@NotNull AdResult result);

    /**
     * ad load failed with VungleError.
     * @param error
     */
    void onFailure(@NotNull VungleError error);
}
