/*
 * Three-way setting: decided automatically, forced on, or forced off.
 */
package unnamed;

public enum SettingMode {
    AUTOMATIC,
    ENABLED,
    DISABLED
}
