/*
 * Single-method callback that receives a MediaResource result, declared non-null.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface ResultCallback2 {
    void onResult(@NotNull MediaResource result);
}
