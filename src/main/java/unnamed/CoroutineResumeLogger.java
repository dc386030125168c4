/*
 * Builds a log message lazily, as a Function0, for a coroutine resuming with an InstallReferrer
 * result. The string is made only when invoke runs. Both mode values produce the same text, with
 * the result appended in its string form.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class CoroutineResumeLogger implements Function0 {
    public final int mode;
    public final InstallReferrer result;

    public CoroutineResumeLogger(InstallReferrer installReferrer, int i) {
        this.mode = i;
        this.result = installReferrer;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        InstallReferrer installReferrer = this.result;
        switch (i) {
            case 0:
                return "\t- resume with result: " + installReferrer;
            default:
                return "\t- resume with result: " + installReferrer;
        }
    }
}
