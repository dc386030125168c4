package unnamed

/**
 * A switchable part of the app that [FeatureFlags] answers for, with the state it has until one is
 * stored on the device.
 */
enum class Feature(val key: String, val defaultEnabled: Boolean) {
    Snowplow("snowplow", true),
    Localytics("localytics", true),
    FluidNativeAd("fluid_native_ad", false),
    ZdCore("zd_core", true),
}
