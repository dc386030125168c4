/*
 * Seek policy bound to a scope, with one shared StringAdapter constant.
 */
package unnamed;

public final class ScopedAdapter extends BaseSeekPolicy {
    public static final StringAdapter ADAPTER = new StringAdapter(27);

    public ScopedAdapter(PolicyScope scope) {
        super(scope);
    }
}
