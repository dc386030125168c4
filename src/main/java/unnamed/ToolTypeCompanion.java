package unnamed;

import org.jetbrains.annotations.Nullable;

/** The companion of {@link ToolType}: looks a tool up by the id an app widget stores for it. */
public final class ToolTypeCompanion {

    /** The tool whose id is {@code id}; null for a missing or unknown id. */
    @Nullable
    public final ToolType findById(@Nullable String id) {
        if (id == null) {
            return null;
        }
        for (ToolType tool : ToolType.values()) {
            if (tool.getId().equals(id)) {
                return tool;
            }
        }
        return null;
    }
}
