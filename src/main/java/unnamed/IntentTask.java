/*
 * Deferred log-message builder: invoke turns the held intent into a message whose wording is
 * picked by kind.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;


import kotlin.jvm.functions.Function0;

public final class IntentTask implements Function0 {

    public final int kind;

    public final Intent intent;

    public IntentTask(int kind, Intent intent) {
        super();
        this.kind = kind;
        this.intent = intent;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Intent intent = this.intent;
        // Kinds 0, 3, 7 and 8 handle a null intent, but kind 2 calls getAction on it and so needs
        // one. Kinds 1 and 4 produce the same text, and any kind outside 0 to 8 falls back to the
        // kind 6 text. Example: kind 5 with intent i gives "Cannot handle intent: " followed by
        // i's string form.
        switch (kind) {
            case 0:
                return "navigateUpToParent: " + String.valueOf(intent != null ? intent.getComponent() : null);
            case 1:
                return "startActivitySafe: cannot start intent: " + intent;
            case 2:
                return "handleIntent: " + intent.getAction() + ", " + intent.getComponent();
            case 3:
                Uri uri = intent != null ? intent.getData() : null;
                return AppUtils6.concatUri(uri, "receive an intent: ");
            case 4:
                return "startActivitySafe: cannot start intent: " + intent;
            case 5:
                return "Cannot handle intent: " + intent;
            case 6:
                return "Cannot handle intent with options: " + intent;
            case 7:
                return StringUtils.concat("consentChangeBroadcastReceiver: action=", intent != null ? intent.getAction() : null);
            case 8:
                return StringUtils.concat("receive reminder broadcast: action=", intent != null ? intent.getAction() : null);
            default:
                return "Cannot handle intent with options: " + intent;
        }
    }
}
