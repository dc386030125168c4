/*
 * Declares no members of its own and only extends CacheContract under a further type name.
 */
package unnamed;

public interface LegacyCacheContract extends CacheContract {
}
