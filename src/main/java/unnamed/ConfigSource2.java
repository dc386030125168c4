/*
 * Supplies a ResponseDataSource through a single getConfig accessor.
 */
package unnamed;

public interface ConfigSource2 {
    ResponseDataSource getConfig();
}
