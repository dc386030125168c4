/*
 * Mutable holder for one AppFeatureFlags reference, null until a caller assigns it.
 */
package unnamed;

public final class ValueHolder2 {
	public AppFeatureFlags delegate;
}
