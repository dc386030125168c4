/*
 * An empty implementation of ExtensionTarget with no members of its own.
 */
package unnamed;

public final class DefaultExtensionTarget implements ExtensionTarget {
}
