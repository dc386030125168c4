/*
 * Input filter that runs inserted text through the shared TextFormatter2 when its load state is 1.
 * In states 0 and 3 it registers a FilterInitCallback for the view and lets the text through
 * unchanged.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.TextView;

public final class TextInputFilter implements InputFilter {

    public final TextView textView;
    public FilterInitCallback filterHelper;

    public TextInputFilter(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end,
                                     Spanned dest, int dstart, int dend) {
        TextView view = this.textView;
        if (view.isInEditMode()) {
            return source;
        }
        switch (TextFormatter2.get().getLoadState()) {
            case 0:
            case 3:
                TextFormatter2 instance = TextFormatter2.get();
                // One callback is created per filter and reused on later calls.
                if (this.filterHelper == null) {
                    this.filterHelper = new FilterInitCallback(view, this);
                }
                instance.registerInitCallback(this.filterHelper);
                break;
            case 1:
                // Text being set into an empty field from the view's own text is left unchanged,
                // as is a null source.
                boolean inEmptyField = dend == 0 && dstart == 0 && dest.length() == 0
                        && source == view.getText();
                if (inEmptyField || source == null) {
                    return source;
                } else {
                    // Only the start..end slice replaces the edited range, so only that slice is
                    // processed; the whole source is used without slicing when it is the full
                    // range.
                    CharSequence workSource = start == 0 && end == source.length() ? source : source.subSequence(start, end);
                    int workEnd = workSource.length();
                    return TextFormatter2.get().process(workSource, 0, workEnd);
                }
        }
        return source;
    }

}
