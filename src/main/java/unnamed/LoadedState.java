package unnamed;

/**
 * The point history's last page loaded (ListItemController kind 3): [hasNextPage] says whether a
 * load-more row follows. The other last-page states are LoadingState and ErrorResult.
 */
public final class LoadedState {
    public final boolean hasNextPage;

    public LoadedState(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadedState)) {
            return false;
        }
        return this.hasNextPage == ((LoadedState) obj).hasNextPage;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.hasNextPage);
    }

    @Override
    public final String toString() {
        return StringUtils.format("Loaded(hasNextPage=", ")", this.hasNextPage);
    }
}
