/*
 * Maps a provider's priority to an Android nice value between 10 and 19.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class AndroidThreadPriorityProvider implements ThreadPriorityPolicy {
    @Override
    public int makeAndroidThreadPriority(@NotNull PriorityProvider provider) {
        provider.getClass();

        // For example, priority 0 gives 12, priority 2 or higher gives 10, and priority -20 is
        // capped at 19.
        return Math.min(19, Math.abs(Math.min(0, provider.getPriority() - 2)) + 10);
    }
}
