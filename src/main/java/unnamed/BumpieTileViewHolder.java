package unnamed;

public final class BumpieTileViewHolder extends AppUtils8 {
    @Override // unnamed.AppUtils8
    public final void onException(Exception exc) {
        // A null exception is ignored. Any other exception is logged as an error and not rethrown.
        if (exc == null) {
            return;
        }
        Logger2.logError("BumpieTileViewHolder", exc, new LogMessageProvider(19));
    }
}
