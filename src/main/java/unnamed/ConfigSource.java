/*
 * Enumerates four constants, INITIAL, AUTO, API and UNKNOWN, whose ordinals run 0 to 3 in that
 * order.
 */
package unnamed;

public enum ConfigSource {
    INITIAL,
    AUTO,
    API,
    UNKNOWN
}
