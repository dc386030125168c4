/*
 * Input filter that strips every newline from inserted text; because it returns a plain String,
 * any spans on the pasted text are dropped.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

public final class NewlineStrippingFilter implements InputFilter {
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return kotlin.text.StringsKt.replace(source.toString(), "\n", "", false);
    }
}
