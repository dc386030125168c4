package unnamed;

/**
 * Value type that pairs a tool's title and icon resource ids with its ToolType. Equality compares
 * all three fields, and the hash combines them in the same order.
 */
public final class ToolInfo {
    public final int titleResId;
    public final int iconResId;
    public final com.fenvetix.photo.photoedit.tools.ToolType type;

    public ToolInfo(int titleResId, int iconResId, com.fenvetix.photo.photoedit.tools.ToolType type) {
        this.titleResId = titleResId;
        this.iconResId = iconResId;
        this.type = type;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ToolInfo)) return false;
        ToolInfo toolinfo = (ToolInfo) other;
        if (titleResId != toolinfo.titleResId) return false;
        if (iconResId != toolinfo.iconResId) return false;
        if (type != toolinfo.type) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = Integer.hashCode(this.titleResId);
        // With titleResId 1 and iconResId 2, the hash becomes (1*31 + 2)*31 = 1023, and type's
        // hash is added on the next line.
        hash = (hash * 31 + Integer.hashCode(iconResId)) * 31;
        // type must be non-null, or this throws NullPointerException.
        return type.hashCode() + hash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ToolInfo");
        sb.append("(titleResId=");
        sb.append(titleResId);
        sb.append(", iconResId=");
        sb.append(iconResId);
        sb.append(", type=");
        sb.append(type);
        sb.append(")");
        return sb.toString();
    }
}
