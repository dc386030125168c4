/*
 * Binds a layout whose root is a ConstraintLayout holding an answer text, a votes text and a
 * linear progress indicator. bind looks up each child by ID under the given root, in that order,
 * and builds the binding only when all three are present.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvetix.pregnancytracker.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class VotesItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final MaterialTextView answer;
    public final TextView votes;
    public final LinearProgressIndicator votesPercentage;

    public VotesItemBinding(ConstraintLayout rootView, MaterialTextView answer, TextView votes, LinearProgressIndicator votesPercentage) {
        this.rootView = rootView;
        this.answer = answer;
        this.votes = votes;
        this.votesPercentage = votesPercentage;
    }

    public static VotesItemBinding bind(View view) {
        // id always names the view being looked up, so a failed lookup reports that ID; for
        // example, if answer is found but votes is not, the message names R.id.votes.
        int id = R.id.answer;
        MaterialTextView answerView = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.answer);
        if (answerView != null) {
            id = R.id.votes;
            TextView votesView = (TextView) ViewBindings.findChildViewById(view, R.id.votes);
            if (votesView != null) {
                id = R.id.votesPercentage;
                LinearProgressIndicator votesPercentageView = (LinearProgressIndicator) ViewBindings.findChildViewById(view, R.id.votesPercentage);
                if (votesPercentageView != null) {
                    // The root itself is cast, so a root of another type throws
                    // ClassCastException.
                    return new VotesItemBinding((ConstraintLayout) view, answerView, votesView, votesPercentageView);
                }
            }
        }
        // The missing ID goes to throwNullPointer; null is returned only if that call comes back
        // normally.
        PlayerListenerAdapter.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final View getRoot() {
        // Returns the root passed to the constructor.
        return this.rootView;
    }
}
