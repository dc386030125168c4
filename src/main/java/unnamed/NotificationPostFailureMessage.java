/*
 * Builds, only when invoked, a diagnostic message explaining why a notification could not be
 * posted, listing four flags captured at construction.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class NotificationPostFailureMessage implements Function0 {
    public final boolean channelEnabled;
    public final boolean datastoreEnabled;
    public final boolean featureFlagEnabled;
    public final boolean notificationsEnabled;

    public NotificationPostFailureMessage(boolean notificationsEnabled, boolean featureFlagEnabled, boolean channelEnabled, boolean datastoreEnabled) {
        this.notificationsEnabled = notificationsEnabled;
        this.featureFlagEnabled = featureFlagEnabled;
        this.channelEnabled = channelEnabled;
        this.datastoreEnabled = datastoreEnabled;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The string is rebuilt on each invoke with one flag per line, each value printed as true
        // or false, before the shared indentation is trimmed.
        return TextFormatting.trimIndent("- cannot post a notification: \n                           notificationsEnabled = " + this.notificationsEnabled + ", \n                           isEnabledFeatureFlag=" + this.featureFlagEnabled + ", \n                           isEnabledChannel=" + this.channelEnabled + ", \n                           isEnabledDatastore=" + this.datastoreEnabled + ",\n                    ");
    }
}
