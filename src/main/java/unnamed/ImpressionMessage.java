/*
 * Builds a log message that names an impression entry, but only when invoke runs. Kind 0 gives the
 * post wording, and any other kind, including negatives, gives the record wording.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ImpressionMessage implements Function0 {
    public final int kind;
    public final Impression entry;

    public ImpressionMessage(Impression command, int kind) {
        this.kind = kind;
        this.entry = command;
    }

    private Object invoke$postImpression() {
        return "postImpression: entry=" + this.entry;
    }

    private Object invoke$recordImpression() {
        return "recordImpression: entry=" + this.entry;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return invoke$postImpression();
            default:
                return invoke$recordImpression();
        }
    }
}
