/*
 * Builds, once at class load, a map from PlayerFeature to the LicenseTier values listed for it.
 * Only the six features tested in the loop get a key, each with its own array of the same five
 * tiers; a lookup of any other feature gives null.
 */
package unnamed;

import java.util.HashMap;

public abstract class FeatureTierMap {
    public static final HashMap TIERS_BY_FEATURE;

    static {
        HashMap hashMap = new HashMap();
        TIERS_BY_FEATURE = hashMap;
        for (PlayerFeature feature : PlayerFeature.values()) {
            if (feature == PlayerFeature.SETUP || feature == PlayerFeature.DRM || feature == PlayerFeature.RECOMMENDATIONS || feature == PlayerFeature.IMA_DAI || feature == PlayerFeature.CASTING || feature == PlayerFeature.ADS) {
                TIERS_BY_FEATURE.put(feature, new LicenseTier[]{LicenseTier.ENTERPRISE, LicenseTier.UNLIMITED, LicenseTier.LEGACY_ADS, LicenseTier.TRIAL, LicenseTier.DEVELOPER});
            }
        }
    }
}
