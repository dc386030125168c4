/*
 * Immutable report value with field-wise equality, hashing, a string form and conversion back to a
 * CrashlyticsReportBuilder. equals and hashCode dereference five string fields directly
 * (sdkVersion, gmpAppId, installationUuid, buildVersion, displayVersion), so those must be
 * non-null. The other fields, apart from the int platform, may be null and are compared and hashed
 * null-safely. toBuilder copies every field, so a builder can start from this report's values.
 */
package unnamed;

public final class CrashlyticsReport extends ReportBase {
  public final String sdkVersion;
  public final String gmpAppId;
  public final int platform;
  public final String installationUuid;
  public final String firebaseInstallationId;
  public final String firebaseAuthenticationToken;
  public final String appQualitySessionId;
  public final String buildVersion;
  public final String displayVersion;
  public final ReportSession session;
  public final NdkPayload ndkPayload;
  public final AppExitInfo appExitInfo;

  /**
   * The constructor stores its arguments without checks; a null in a field that equals or hashCode
   * dereferences only shows up later, as a NullPointerException there.
   */
  public CrashlyticsReport(String sdkVersion, String gmpAppId, int platform, String installationUuid,
                    String firebaseInstallationId,
                    String firebaseAuthenticationToken, String appQualitySessionId, String buildVersion,
                    String displayVersion, ReportSession session,
                    NdkPayload ndkPayload, AppExitInfo appExitInfo) {
    this.sdkVersion = sdkVersion;
    this.gmpAppId = gmpAppId;
    this.platform = platform;
    this.installationUuid = installationUuid;
    this.firebaseInstallationId = firebaseInstallationId;
    this.firebaseAuthenticationToken = firebaseAuthenticationToken;
    this.appQualitySessionId = appQualitySessionId;
    this.buildVersion = buildVersion;
    this.displayVersion = displayVersion;
    this.session = session;
    this.ndkPayload = ndkPayload;
    this.appExitInfo = appExitInfo;
  }

  public final CrashlyticsReportBuilder toBuilder() {
    CrashlyticsReportBuilder builder = new CrashlyticsReportBuilder();
    builder.sdkVersion = sdkVersion;
    builder.gmpAppId = gmpAppId;
    builder.platform = platform;
    builder.installationUuid = installationUuid;
    builder.firebaseInstallationId = firebaseInstallationId;
    builder.firebaseAuthenticationToken = firebaseAuthenticationToken;
    builder.appQualitySessionId = appQualitySessionId;
    builder.buildVersion = buildVersion;
    builder.displayVersion = displayVersion;
    builder.session = session;
    builder.ndkPayload = ndkPayload;
    builder.appExitInfo = appExitInfo;
    builder.presenceFlags = 1;
    return builder;
  }

  @Override
  public final String toString() {
    // Every field appears, including the authentication token and nested objects through their own
    // toString; null fields print as "null".
    return "CrashlyticsReport{"
            + "sdkVersion=" + sdkVersion
            + ", gmpAppId=" + gmpAppId
            + ", platform=" + platform
            + ", installationUuid=" + installationUuid
            + ", firebaseInstallationId=" + firebaseInstallationId
            + ", firebaseAuthenticationToken=" + firebaseAuthenticationToken
            + ", appQualitySessionId=" + appQualitySessionId
            + ", buildVersion=" + buildVersion
            + ", displayVersion=" + displayVersion
            + ", session=" + session
            + ", ndkPayload=" + ndkPayload
            + ", appExitInfo=" + appExitInfo + "}";
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Objects that are not a ReportBase, including null, fall through to return false.
    if (o instanceof ReportBase) {
      CrashlyticsReport that = (CrashlyticsReport) (ReportBase) o;
      // Required fields use equals directly; nullable ones match only when both are null or equals
      // holds; platform is compared by value.
      return this.sdkVersion.equals(that.sdkVersion)
              && this.gmpAppId.equals(that.gmpAppId)
              && this.platform == that.platform
              && this.installationUuid.equals(that.installationUuid)
              && (this.firebaseInstallationId == null ? that.firebaseInstallationId == null
              : this.firebaseInstallationId.equals(that.firebaseInstallationId))
              && (this.firebaseAuthenticationToken == null
              ? that.firebaseAuthenticationToken == null
              : this.firebaseAuthenticationToken.equals(that.firebaseAuthenticationToken))
              && (this.appQualitySessionId == null ? that.appQualitySessionId == null
              : this.appQualitySessionId.equals(that.appQualitySessionId))
              && this.buildVersion.equals(that.buildVersion)
              && this.displayVersion.equals(that.displayVersion)
              && (this.session == null ? that.session == null
              : this.session.equals(that.session))
              && (this.ndkPayload == null ? that.ndkPayload == null
              : this.ndkPayload.equals(that.ndkPayload))
              && (this.appExitInfo == null ? that.appExitInfo == null
              : this.appExitInfo.equals(that.appExitInfo));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // The hash starts at 1 and, for each field in declaration order, multiplies by 1000003 and
    // then XORs in the field's hash, using 0 for a null field; int overflow wraps. For sdkVersion
    // "a" (hash 97): 1 * 1000003 = 1000003, then 1000003 ^ 97 = 999970. Because of the fixed
    // order, swapping two field values changes the hash.
    int h = 1;
    h *= 1000003;
    h ^= sdkVersion.hashCode();
    h *= 1000003;
    h ^= gmpAppId.hashCode();
    h *= 1000003;
    // platform is XORed in as its raw int value.
    h ^= platform;
    h *= 1000003;
    h ^= installationUuid.hashCode();
    h *= 1000003;
    h ^= (firebaseInstallationId == null) ? 0 : firebaseInstallationId.hashCode();
    h *= 1000003;
    h ^= (firebaseAuthenticationToken == null) ? 0 : firebaseAuthenticationToken.hashCode();
    h *= 1000003;
    h ^= (appQualitySessionId == null) ? 0 : appQualitySessionId.hashCode();
    h *= 1000003;
    h ^= buildVersion.hashCode();
    h *= 1000003;
    h ^= displayVersion.hashCode();
    h *= 1000003;
    h ^= (session == null) ? 0 : session.hashCode();
    h *= 1000003;
    h ^= (ndkPayload == null) ? 0 : ndkPayload.hashCode();
    h *= 1000003;
    h ^= (appExitInfo == null) ? 0 : appExitInfo.hashCode();
    return h;
  }
}
