/*
 * Immutable value holder for twelve descriptive fields of an Android client, with value-based
 * equality, a matching hash and a readable text form. Equality and the hash walk the same twelve
 * fields in the same order, so two instances that compare equal also hash alike. Both equals and
 * hashCode call methods on every field, so all twelve must be non-null for them to work.
 */
package unnamed;

public final class AndroidClientInfo extends AbstractClientInfo {
    /**
     * Boxed rather than int, so it is compared with equals and hashed through Integer.hashCode
     * like the other fields.
     */
    public final Integer sdkVersion;
    public final String model;
    public final String hardware;
    public final String device;
    public final String product;
    public final String osBuild;
    public final String manufacturer;
    public final String fingerprint;
    public final String locale;
    public final String country;
    public final String mccMnc;
    public final String applicationBuild;

    public AndroidClientInfo(Integer sdkVersion, String model, String hardware, String device, String product, String osBuild, String manufacturer, String fingerprint, String locale, String country, String mccMnc, String applicationBuild) {
        this.sdkVersion = sdkVersion;
        this.model = model;
        this.hardware = hardware;
        this.device = device;
        this.product = product;
        this.osBuild = osBuild;
        this.manufacturer = manufacturer;
        this.fingerprint = fingerprint;
        this.locale = locale;
        this.country = country;
        this.mccMnc = mccMnc;
        this.applicationBuild = applicationBuild;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same reference skips all twelve field comparisons.
        if (obj == this) {
            return true;
        }
        if (obj instanceof AbstractClientInfo) {
            AndroidClientInfo other = (AndroidClientInfo) obj;
            // Fields are compared pairwise with equals in declaration order; the first mismatch
            // stops the check and falls through to false.
            if (this.sdkVersion.equals(other.sdkVersion)
                    && this.model.equals(other.model)
                    && this.hardware.equals(other.hardware)
                    && this.device.equals(other.device)
                    && this.product.equals(other.product)
                    && this.osBuild.equals(other.osBuild)
                    && this.manufacturer.equals(other.manufacturer)
                    && this.fingerprint.equals(other.fingerprint)
                    && this.locale.equals(other.locale)
                    && this.country.equals(other.country)
                    && this.mccMnc.equals(other.mccMnc)
                    && this.applicationBuild.equals(other.applicationBuild)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each step xors the running value with the next field's hash and multiplies by 1000003,
        // wrapping silently on int overflow; the seed 1000003 is folded in with the first field.
        int hashCode = (this.sdkVersion.hashCode() ^ 1000003) * 1000003;
        int hashCode2 = (hashCode ^ this.model.hashCode()) * 1000003;
        int hashCode3 = (hashCode2 ^ this.hardware.hashCode()) * 1000003;
        int hashCode4 = (hashCode3 ^ this.device.hashCode()) * 1000003;
        int hashCode5 = (hashCode4 ^ this.product.hashCode()) * 1000003;
        int hashCode6 = (hashCode5 ^ this.osBuild.hashCode()) * 1000003;
        int hashCode7 = (hashCode6 ^ this.manufacturer.hashCode()) * 1000003;
        int hashCode8 = (hashCode7 ^ this.fingerprint.hashCode()) * 1000003;
        int hashCode9 = (hashCode8 ^ this.locale.hashCode()) * 1000003;
        int hashCode10 = (hashCode9 ^ this.country.hashCode()) * 1000003;
        int hashCode11 = (hashCode10 ^ this.mccMnc.hashCode()) * 1000003;
        // The last field is xored in with no multiply after it; field order matters, so swapping
        // two field values generally changes the result.
        return this.applicationBuild.hashCode() ^ hashCode11;
    }

    @Override
    public final String toString() {
        // Fields appear as name=value pairs in declaration order, and the builder is left ending
        // in "applicationBuild=" for the helper below.
        StringBuilder builder = new StringBuilder("AndroidClientInfo{sdkVersion=").append(this.sdkVersion).append(", model=")
                .append(this.model).append(", hardware=").append(this.hardware).append(", device=").append(this.device)
                .append(", product=").append(this.product).append(", osBuild=").append(this.osBuild)
                .append(", manufacturer=").append(this.manufacturer).append(", fingerprint=").append(this.fingerprint)
                .append(", locale=").append(this.locale).append(", country=").append(this.country)
                .append(", mccMnc=").append(this.mccMnc).append(", applicationBuild=");
        // The helper gets the last value, the closing brace and the builder, and its result is the
        // finished text.
        return StringBuilderUtils.appendTail(this.applicationBuild, "}", builder);
    }
}
