/*
 * Shares one text watcher across three kinds of target, chosen by mode. Mode 0 writes the typed
 * minute into the TimeModel held by target, mode 1 writes the hour, and other modes forward edit
 * events to an end icon layout's delegate. target must have the type its mode casts to, or a
 * ClassCastException follows.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;

public final class TimeFieldWatcher extends EmptyTextWatcher {
    public final int mode;
    public final Object target;

    public TimeFieldWatcher(final Object targetObject, final int n) {
        this.mode = n;
        this.target = targetObject;
    }

    @Override
    public final void afterTextChanged(final Editable editable) {
        final int mode = this.mode;
        final Object target = this.target;
        switch (mode) {
            case 0: {
                final TimeModel b = ((com.google.android.material.timepicker.h)target).b;
                try {
                    if (TextUtils.isEmpty((CharSequence)editable)) {
                        b.minute = 0;
                    }
                    else {
                        // Minutes wrap by 60, so 75 becomes 15 and an empty field becomes 0; text
                        // that is not a number is ignored and leaves the minute unchanged.
                        b.minute = Integer.parseInt(editable.toString()) % 60;
                    }
                }
                catch (NumberFormatException ex) {}
                return;
            }
            case 1: {
                final TimeModel b2 = ((com.google.android.material.timepicker.h)target).b;
                try {
                    if (TextUtils.isEmpty((CharSequence)editable)) {
                        b2.setHour(0);
                    }
                    else {
                        // Unlike minutes, the hour goes to setHour unreduced; unparseable text is
                        // ignored.
                        b2.setHour(Integer.parseInt(editable.toString()));
                    }
                }
                catch (NumberFormatException ex2) {}
                return;
            }
            default:
                ((EndIconLayout)target).getEndIconDelegate().afterEditTextChanged();
                return;
        }
    }

    @Override
    public void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
        // Only mode 2 reacts before a change, while afterTextChanged forwards to the delegate for
        // every mode other than 0 and 1.
        switch (this.mode) {
            case 2: {
                ((EndIconLayout)this.target).getEndIconDelegate().beforeEditTextChanged();
                return;
            }
            default: {
                return;
            }
        }
    }
}
