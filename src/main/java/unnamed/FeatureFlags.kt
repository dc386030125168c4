package unnamed

import android.content.Context

/**
 * The app's feature switches: each [Feature] is on or off as stored in the app's "feature_flags"
 * preferences, else as its default says.
 */
object FeatureFlags {
    private const val PREFS_NAME = "feature_flags"

    /** Whether the switches are in force at all; SnowplowManager.initialize reads it before its own switch. */
    @JvmStatic
    var enabled: Boolean = true

    @JvmStatic
    fun isEnabled(context: Context, feature: Feature): Boolean =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .getBoolean(feature.key, feature.defaultEnabled)

    @JvmStatic
    fun isFluidNativeAdEnabled(context: Context): Boolean = isEnabled(context, Feature.FluidNativeAd)
}
