/*
 * An immutable value type holding six strings about an application, with equality, hashing and a
 * text form built over those fields. equals and hashCode dereference identifier and version
 * directly, so both must be non-null. The other four fields may be null and are compared
 * null-safely. toString also prints an organization entry that has no backing field and is always
 * null.
 */
package unnamed;

public final class ApplicationInfo2 extends AppInfoBase {
    public final String identifier;
    public final String version;
    public final String displayVersion;
    public final String installationUuid;
    public final String developmentPlatform;
    public final String developmentPlatformVersion;

    public ApplicationInfo2(String str, String str2, String str3, String str4, String str5, String str6) {
        this.identifier = str;
        this.version = str2;
        this.displayVersion = str3;
        this.installationUuid = str4;
        this.developmentPlatform = str5;
        this.developmentPlatformVersion = str6;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof AppInfoBase) {
            ApplicationInfo2 application = (ApplicationInfo2) (AppInfoBase) obj;
            // Fields are compared in declaration order, and the first mismatch falls through to
            // false.
            if (this.identifier.equals(application.identifier) && this.version.equals(application.version)) {
                String str = application.displayVersion;
                String str2 = this.displayVersion;
                // This is a null-safe comparison: two nulls count as equal, while null against a
                // value does not.
                if ((str2 == null ? str == null : str2.equals(str))) {
                    String str4 = application.installationUuid;
                    String str5 = this.installationUuid;
                    if ((str5 == null ? str4 == null : str5.equals(str4))) {
                        String str6 = application.developmentPlatform;
                        String str7 = this.developmentPlatform;
                        if (str7 == null ? str6 == null : str7.equals(str6)) {
                            String str8 = application.developmentPlatformVersion;
                            String str9 = this.developmentPlatformVersion;
                            if (str9 == null ? str8 == null : str9.equals(str8)) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The seed is identifier's hash XOR 1000003. Each later step XORs in one field's hash and
        // multiplies by 1000003, with int overflow, and a null field contributes 0.
        int hashCode = (((this.identifier.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode()) * 1000003;
        String str = this.displayVersion;
        // the always-null organization adds 0, so two multipliers of 1000003 fold into one
        int hashCode2 = (hashCode ^ (str == null ? 0 : str.hashCode())) * -721379959;
        String str2 = this.installationUuid;
        int hashCode3 = (hashCode2 ^ (str2 == null ? 0 : str2.hashCode())) * 1000003;
        String str3 = this.developmentPlatform;
        int hashCode4 = (hashCode3 ^ (str3 == null ? 0 : str3.hashCode())) * 1000003;
        String str4 = this.developmentPlatformVersion;
        // The last field is XORed in with no multiply after it.
        return hashCode4 ^ (str4 != null ? str4.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Application{identifier=");
        sb.append(this.identifier);
        sb.append(", version=");
        sb.append(this.version);
        sb.append(", displayVersion=");
        sb.append(this.displayVersion);
        sb.append(", organization=");
        // The cast selects append(String), which writes the text null.
        sb.append((String) null);
        sb.append(", installationUuid=");
        sb.append(this.installationUuid);
        sb.append(", developmentPlatform=");
        sb.append(this.developmentPlatform);
        sb.append(", developmentPlatformVersion=");
        return FormatUtils.appendAndBuild(this.developmentPlatformVersion, "}", sb);
    }
}
