/*
 * Deferred argument getter for a BaseAddressCaptureDialog, where kind picks which value invoke
 * returns.
 */
package unnamed;

import android.os.BaseBundle;

import kotlin.jvm.functions.Function0;

public final class FragmentArgumentProvider implements Function0 {
    public final int kind;
    public final BaseAddressCaptureDialog fragment;

    public FragmentArgumentProvider(BaseAddressCaptureDialog baseAddressCaptureDialog, int kind) {
        this.kind = kind;
        this.fragment = baseAddressCaptureDialog;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        BaseAddressCaptureDialog baseAddressCaptureDialog = this.fragment;
        // kind 0 returns the offer arguments lazy value, kind 1 returns the screen sub-source
        // string from the fragment's arguments, and any other kind returns the user data arguments
        // from the companion.
        switch (this.kind) {
            case 0:
                return baseAddressCaptureDialog.getOfferArgsLazy();
            case 1:
                BaseBundle arguments = baseAddressCaptureDialog.getArguments();
                if (arguments != null) {
                    return arguments.getString("ARGS.screen_sub_source");
                }
                // Returns null, and does not throw, when the fragment has no arguments bundle.
                return null;
            default:
                return BaseAddressCaptureDialog.Companion.getUserDataArgs(baseAddressCaptureDialog);
        }
    }
}
