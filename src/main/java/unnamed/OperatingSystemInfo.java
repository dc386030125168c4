/*
 * Holds a platform code, version strings and a jailbroken flag, and bases toString, equality and
 * hashing on all four fields.
 */
package unnamed;

public final class OperatingSystemInfo extends PlatformInfo {

    public final int platform;

    public final String version;

    public final String buildVersion;

    public final boolean jailbroken;

    public OperatingSystemInfo(String version, int platform, String buildVersion, boolean jailbroken) {
        this.platform = platform;
        this.version = version;
        this.buildVersion = buildVersion;
        this.jailbroken = jailbroken;
    }

    @Override
    public final String toString() {
        return "OperatingSystem{platform=" + this.platform + ", version=" + this.version + ", buildVersion=" + this.buildVersion + ", jailbroken=" + this.jailbroken + '}';
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PlatformInfo)) {
            return false;
        }
        OperatingSystemInfo that = (OperatingSystemInfo) o;
        // version and buildVersion are dereferenced, so a null in either throws a
        // NullPointerException here and in hashCode.
        return this.platform == that.platform && this.version.equals(that.version) && this.buildVersion.equals(that.buildVersion) && this.jailbroken == that.jailbroken;
    }

    @Override
    public final int hashCode() {
        // Multiplies by 1000003 and XORs in each field in declaration order; 1231 and 1237 are the
        // values Boolean.hashCode gives for true and false. Starting from 1, the first step gives
        // 1000003 ^ platform.
        int h = 1;
        h *= 1000003;
        h ^= this.platform;
        h *= 1000003;
        h ^= this.version.hashCode();
        h *= 1000003;
        h ^= this.buildVersion.hashCode();
        h *= 1000003;
        h ^= this.jailbroken ? 1231 : 1237;
        return h;
    }
}
