package unnamed;

/**
 * The companion of the GraphQL enum ReactionSort (BabynameReactionSort): its type, the name and the raw values the schema
 * lists, as ReactionSort's access$getType$cp hands it out.
 */
public final class ReactionSortCompanion {
    public final StringListHolder getType() {
        return ReactionSort.access$getType$cp();
    }
}
