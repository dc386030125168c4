/*
 * A stateless singleton state: resolve returns the shared instance, any two EmptyState3 objects
 * compare equal, and the hash comes from the class.
 */
package unnamed;

public final class EmptyState3 extends BaseState {

    public static final EmptyState3 INSTANCE = new EmptyState3();

    @Override
    public final BaseState resolve() {
        return INSTANCE;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof EmptyState3;
    }

    @Override
    public final int hashCode() {
        return EmptyState3.class.hashCode();
    }
}
