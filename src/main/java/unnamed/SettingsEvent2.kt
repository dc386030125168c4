package unnamed

/**
 * An event of the consent settings screen's state reducer (a setting toggled, the US states loaded ...).
 */
interface SettingsEvent2
