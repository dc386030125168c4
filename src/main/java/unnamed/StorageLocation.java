/*
 * Names three storage locations: asset, cache and external.
 */
package unnamed;

public enum StorageLocation {
    ASSET,
    CACHE,
    EXTERNAL
}
