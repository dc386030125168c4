package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * The views of a contraction timer history row (view_holder_contraction_item): how long the
 * contraction lasted (length), when it started and stopped (startStop), and how far apart from the
 * previous one it started (timeApart).
 */
public final class ContractionItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView durationText;
    public final TextView intervalText;
    public final TextView frequencyText;

    public ContractionItemBinding(LinearLayout root, TextView durationText, TextView intervalText, TextView frequencyText) {
        this.root = root;
        this.durationText = durationText;
        this.intervalText = intervalText;
        this.frequencyText = frequencyText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
