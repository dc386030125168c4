/*
 * Keeps a TextView's transformation method and input filters in step with one enabled flag. When
 * enabled, the transformation is wrapped in a TransformationGuard and this helper's own
 * TextInputFilter is appended once; when disabled, the guard is unwrapped and every
 * TextInputFilter is removed. setDebugEnabled changes the flag and re-applies both, while
 * setTrackingEnabled(true) re-applies only the transformation.
 */
package unnamed;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

public final class EmojiTextHelperInternal extends AppUtils8 {
    public final TextView textView;
    public boolean enabled;
    /**
     * Created once per helper; filterInputs recognises it by identity when deciding whether to
     * append.
     */
    public final TextInputFilter inputFilter;

    public EmojiTextHelperInternal(TextView textView) {
        this.textView = textView;
        this.enabled = true;
        this.inputFilter = new TextInputFilter(textView);
    }

    @Override // unnamed.AppUtils8
    public final void setTrackingEnabled(boolean z) {
        if (z) {
            TextView textView = this.textView;
            textView.setTransformationMethod(setTransformationMethod(textView.getTransformationMethod()));
        }
    }

    @Override // unnamed.AppUtils8
    public final void setDebugEnabled(boolean enabled) {
        this.enabled = enabled;
        TextView textView = this.textView;
        textView.setTransformationMethod(setTransformationMethod(textView.getTransformationMethod()));
        textView.setFilters(filterInputs(textView.getFilters()));
    }

    @Override // unnamed.AppUtils8
    public final TransformationMethod setTransformationMethod(TransformationMethod transformationMethod) {
        if (this.enabled) {
            // Already guarded or password methods are returned unchanged, which keeps repeated
            // calls from nesting guards.
            if ((transformationMethod instanceof TransformationGuard) || (transformationMethod instanceof PasswordTransformationMethod)) {
                return transformationMethod;
            }
            return new TransformationGuard(transformationMethod);
        } else if (!(transformationMethod instanceof TransformationGuard)) {
            return transformationMethod;
        } else {
            // Disabling hands back the method held inside the guard.
            return ((TransformationGuard) transformationMethod).wrappedMethod;
        }
    }

    @Override // unnamed.AppUtils8
    public final InputFilter[] filterInputs(InputFilter[] filters) {
        boolean enabled = this.enabled;
        int i = 0;
        if (!enabled) {
            // Remove every own filter, keeping the order of the others
            SparseArray<InputFilter> ownFilters = new SparseArray<>(1);
            for (int j = 0; j < filters.length; j++) {
                InputFilter filter = filters[j];
                if (filter instanceof TextInputFilter) {
                    ownFilters.put(j, filter);
                }
            }
            if (ownFilters.size() == 0) {
                return filters;
            }
            int length = filters.length;
            // Example: filters [A, F, B] with F a TextInputFilter record index 1, giving a result
            // of length 2 holding [A, B].
            InputFilter[] result = new InputFilter[filters.length - ownFilters.size()];
            int count = 0;
            for (; i < length; i++) {
                if (ownFilters.indexOfKey(i) < 0) {
                    result[count] = filters[i];
                    count++;
                }
            }
            return result;
        }
        int length = filters.length;
        TextInputFilter inputFilter = this.inputFilter;
        for (int j = 0; j < length; j++) {
            // Only this helper's own instance counts; another TextInputFilter already present does
            // not stop the append.
            if (filters[j] == inputFilter) {
                return filters;
            }
        }
        // The own filter goes last; an empty array becomes a one-element array holding it.
        InputFilter[] result = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, result, 0, length);
        result[length] = inputFilter;
        return result;
    }

    @Override // unnamed.AppUtils8
    public final boolean isActive() {
        return this.enabled;
    }
}
