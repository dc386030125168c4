/*
 * Executor singleton that runs each submitted command immediately on the calling thread. execute
 * returns only after the command finishes, and the command's exceptions reach the caller.
 */
package unnamed;

import java.util.concurrent.Executor;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum DirectExecutor implements Executor {
    INSTANCE;

    private static final EnumEntries<DirectExecutor> ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<DirectExecutor> getEntries() {
        return ENTRIES;
    }

    @Override
    public void execute(@NotNull Runnable command) {
        command.run();
    }

    @NotNull
    @Override
    public String toString() {
        return "DirectExecutor";
    }
}
