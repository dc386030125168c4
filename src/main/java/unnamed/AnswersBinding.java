package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of a quiz page's answer card: the question text, the column of answer buttons and the
 * description of the chosen answer. Its view holder finds the views itself and passes its variant.
 */
public final class AnswersBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final LinearLayout answers;
    @NonNull
    public final TextView description;
    @NonNull
    public final TextView text;
    public final int variant;

    public AnswersBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout answers,
            @NonNull TextView description, @NonNull TextView text, int variant) {
        this.rootView = rootView;
        this.answers = answers;
        this.description = description;
        this.text = text;
        this.variant = variant;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
