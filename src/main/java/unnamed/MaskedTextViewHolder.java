/*
 * Masks the holder's text view with Clarity, first handing a MaskViewTask to Logger2.e under the
 * ClarityManager tag. The three-argument constructor also sends clicks on the text to the first
 * function and clicks on the insertText view to the second. The one-argument form only masks the
 * view.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.fenvetix.pregnancytracker.R;
import com.microsoft.clarity.Clarity;

import kotlin.jvm.functions.Function1;

public final class MaskedTextViewHolder extends MultiTypeViewHolder2 {
    public MaskedTextViewHolder(View view, Function1 function1, Function1 function12) {
        super(view, null, 6);
        this.getTextView().setOnClickListener(new TextClickListener(this, function1, 0));
        View view2 = view.findViewById(R.id.text);
        Logger2.e("ClarityManager", null, new MaskViewTask(view2, 2));
        Clarity.maskView(view2);
        view.findViewById(R.id.insertText).setOnClickListener(new TextClickListener(this, function12, 1));
    }

    public MaskedTextViewHolder(View view) {
        super(view, null, 6);
        TextView view2 = this.getTextView();
        Logger2.e("ClarityManager", null, new MaskViewTask(view2, 2));
        Clarity.maskView(view2);
    }
}
