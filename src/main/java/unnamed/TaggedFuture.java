/*
 * A future whose pending description names its completer's tag, as tag=[x], while the completer is
 * still reachable through reference.owner; otherwise the description says the completer was
 * garbage collected.
 */
package unnamed;

public final class TaggedFuture extends AbstractFuture2 {
    public final WeakRefFuture reference;

    public TaggedFuture(WeakRefFuture reference2) {
        this.reference = reference2;
    }

    @Override
    public final String pendingToString() {
        Completer completer = (Completer) this.reference.owner.get();
        if (completer != null) {
            return StringBuilderUtils.appendAndBuild(new StringBuilder("tag=["), completer.tag, "]");
        }
        return "Completer object has been garbage collected, future will fail soon";
    }
}
