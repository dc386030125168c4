/*
 * One layout listener class serves several views, picked by the type code given at construction.
 * Types 0 and 6 fit a text view's maximum line count to the height it got from layout and log the
 * measured values, type 2 invokes a stored function, and any other code throws. The target is cast
 * for each type, so the type and target must match or the cast fails.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;



public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final /* synthetic */ int type;
    public final /* synthetic */ Object target;

    public /* synthetic */ LayoutChangeListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        boolean z = false;
        switch (this.type) {
            case 0:
                PromoBinding binding = (PromoBinding) ((ModuleViewHolder) this.target).getData();
                int lineHeight = binding.promoText.getLineHeight();
                // A zero line height would make the division below fail, and a content height of
                // zero or less leaves no room for a line; both cases leave the view unchanged.
                if (lineHeight > 0) {
                    TextView textView = binding.promoText;
                    // Top and bottom padding are subtracted, so only lines inside the content area
                    // are counted.
                    int height = (textView.getHeight() - textView.getPaddingTop()) - textView.getPaddingBottom();
                    if (height > 0) {
                        // Integer division rounds down: a 250 px content height with 48 px lines
                        // gives 5, so a partly visible sixth line is cut.
                        int maxLines = height / lineHeight;
                        Logger2.e("AppCalendarPromotionsPagerViewHolder", null, new MeasuredValueLogMessage(maxLines, 0));
                        Logger2.e("AppCalendarPromotionsPagerViewHolder", null, new MeasuredValueLogMessage(lineHeight, 1));
                        Logger2.e("AppCalendarPromotionsPagerViewHolder", null, new MeasuredValueLogMessage(height, 2));
                        textView.setMaxLines(maxLines);
                        // Setting the current text again makes the view apply the new line limit
                        // to it.
                        textView.setText(textView.getText());
                        return;
                    }
                    return;
                }
                return;
            case 2:
                ((CaseFunction) this.target).invoke();
                return;
            case 6:
                // The same fit as type 0, applied to the post body, logging only the line count.
                TextView textView2 = ((PostViewHolder) this.target).bodyView;
                int lineHeight2 = textView2.getLineHeight();
                if (lineHeight2 > 0) {
                    int height2 = (textView2.getHeight() - textView2.getPaddingTop()) - textView2.getPaddingBottom();
                    if (height2 > 0) {
                        int maxLines2 = height2 / lineHeight2;
                        Logger2.e("PostViewHolder", null, new MeasuredValueLogMessage(maxLines2, 13));
                        textView2.setMaxLines(maxLines2);
                        textView2.setText(textView2.getText());
                        return;
                    }
                    return;
                }
                return;
            default:
                // The other types were the libraries' own views' listeners (material carousel,
                // badge and dialog containers, media3 player controls and video size), which R8 had
                // merged here: they stand in DetachedLayoutChangeListener, which no app code reaches.
                throw new IllegalStateException("LayoutChangeListener: no type " + this.type);
        }
    }
}
