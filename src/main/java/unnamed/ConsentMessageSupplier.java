/*
 * Lazily builds a log message naming the owner activity. Kind 0 gives the consent-exemption text
 * and any other kind the hard-stop text.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ConsentMessageSupplier implements Function0 {
    public final int kind;
    public final BaseActivity owner;

    public ConsentMessageSupplier(BaseActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        BaseActivity owner = this.owner;
        String simpleName;
        String suffix;
        switch (kind) {
            case 0:
                // getSimpleName() is taken from the runtime class, so a subclass of BaseActivity
                // is named, not BaseActivity itself.
                simpleName = owner.getClass().getSimpleName();
                suffix = "] exempted from user consent status verification";
                break;
            default: {
                simpleName = owner.getClass().getSimpleName();
                suffix = "]: redirect to a Hard Stop flow";
                break;
            }
        }

        // The pieces go in order: "[", the simple name, then a suffix that opens with the closing
        // bracket.
        return StringUtils.concat("[", simpleName, suffix);
    }
}
