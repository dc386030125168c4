package unnamed;

/**
 * The companion of the GraphQL enum ContentPageType, a content page's kind: its type (name and the
 * raw values the schema lists) and the constant for a raw value, UNKNOWN__ for one this app does
 * not know.
 */
public final class ContentPageTypeCompanion {

    public final StringListHolder getType() {
        return ContentPageType.access$getType$cp();
    }

    public final ContentPageType safeValueOf(String rawValue) {
        for (ContentPageType value : ContentPageType.values()) {
            if (value.getRawValue().equals(rawValue)) {
                return value;
            }
        }
        return ContentPageType.UNKNOWN__;
    }
}
