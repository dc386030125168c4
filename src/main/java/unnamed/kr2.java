/*
 * Names five places a value can come from: local, remote, a data disk cache, a resource disk cache
 * and a memory cache.
 */
package unnamed;

public enum kr2 {
    LOCAL,
    REMOTE,
    DATA_DISK_CACHE,
    RESOURCE_DISK_CACHE,
    MEMORY_CACHE
}
