/*
 * Two refresh modes, automatic and manual.
 */
package unnamed;

public enum RefreshMode {
    AUTO,
    MANUAL
}
