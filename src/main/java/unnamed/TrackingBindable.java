/*
 * Gives fixed impression data for two feed modules. Kind 0 describes the top week navigation, and
 * any other kind describes the collapsed stage tiles.
 */
package unnamed;

public final class TrackingBindable implements ContentRenderer {
    public final int kind;
    
    public TrackingBindable(final int kind) {
        this.kind = kind;
    }
    
    @Override
    public final Impression createImpression() {
        switch (this.kind) {
            default: {
                // No impression context is attached here; the last argument is null.
                return new Impression("stage_tiles_clp", "1e384f54acc440478bebd74ff24d92d4", "stage_tiles", "stage_tiles_collapsed", null);
            }
            case 0: {
                return new Impression("week_navigation", "1e384f54acc440478bebd74ff24d92d4", "week_navigation", "week_navigation_top", null);
            }
        }
    }
    
    @Override
    public final String getIdentifier() {
        // Returns the same string passed first to the impression for that kind, so the identifier
        // and the impression stay consistent.
        switch (this.kind) {
            default: {
                return "stage_tiles_clp";
            }
            case 0: {
                return "week_navigation";
            }
        }
    }
}
