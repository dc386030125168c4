package unnamed;

/**
 * The bumpie tile's image load callback (CardViewHolder hands its failures here from Picasso's
 * Callback); R8 had given it AppUtils8 as a base, whose other members it never had.
 */
public final class BumpieTileViewHolder {
    public final void onException(Exception exc) {
        // A null exception is ignored. Any other exception is logged as an error and not rethrown.
        if (exc == null) {
            return;
        }
        Logger2.logError("BumpieTileViewHolder", exc, new LogMessageProvider(19));
    }
}
