package unnamed;

/**
 * The companion of the GraphQL enum SlideShowType (a slideshow's layout): its type, the name and
 * the raw values the schema lists.
 */
public final class SlideShowTypeCompanion {

    public final com.apollographql.apollo3.api.EnumType getType() {
        return SlideShowType.access$getType$cp();
    }
}
