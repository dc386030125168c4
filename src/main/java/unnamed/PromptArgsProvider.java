/*
 * Supplies one value for the app rater dialog, lazily, from the fragment's argument bundle. The
 * kind given at construction decides which argument is read. Every branch falls back to a default
 * when the arguments or the entry are missing.
 */
package unnamed;

import android.os.BaseBundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

public final class PromptArgsProvider implements Function0 {
    public final int kind;
    public final AppRaterDialogFragment fragment;

    public PromptArgsProvider(AppRaterDialogFragment appRaterDialogFragment, int i) {
        this.kind = i;
        this.fragment = appRaterDialogFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        Fragment appRaterDialogFragment = this.fragment;
        // Any kind other than 0, 1 or 2 reads the prompt count.
        switch (i) {
            case 0:
                BaseBundle arguments = appRaterDialogFragment.getArguments();
                if (arguments != null) {
                    String string = arguments.getString("ARGS.dialogType");
                    if (string != null) {
                        // valueOf throws for names that are not a PromptType constant. The catch
                        // turns that into Like, so a bad stored string never reaches the caller.
                        try {
                            return AppRaterDialogFragment.PromptType.valueOf(string);
                        } catch (Throwable th) {
                            return AppRaterDialogFragment.PromptType.Like;
                        }
                    }
                }
                return AppRaterDialogFragment.PromptType.Like;
            case 1:
                BaseBundle arguments2 = appRaterDialogFragment.getArguments();
                // getInt returns 0 for a missing key, and the result is boxed as an Integer
                // because invoke returns Object.
                return arguments2 != null ? arguments2.getInt("ARGS.opensSinceLastPrompt") : 0;
            case 2:
                BaseBundle arguments3 = appRaterDialogFragment.getArguments();
                return arguments3 != null ? arguments3.getInt("ARGS.daysSinceLastPrompt") : 0;
            default:
                BaseBundle arguments4 = appRaterDialogFragment.getArguments();
                return arguments4 != null ? arguments4.getInt("ARGS.promptCount") : 0;
        }
    }
}
