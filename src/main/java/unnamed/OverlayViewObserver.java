/*
 * Pushes each observed value into one part of an OverlayView, with the type fixed at construction
 * choosing the target and how the value is cast. Types 2 and 4 set text on r and q, types 3 and 5
 * toggle their visibility, and types 0 and 1 each supply one argument of m. Any other type loads
 * an image URL into s.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jwplayer.ui.views.OverlayView;

public final class OverlayViewObserver implements ValueObserver {
    public final int type;
    public final OverlayView overlayView;

    public OverlayViewObserver(OverlayView overlayView, int type) {
        this.type = type;
        this.overlayView = overlayView;
    }

    @Override
    public final void onChanged(Object object) {
        int type = this.type;
        OverlayView overlayView = this.overlayView;
        // A value of the wrong class for the chosen type fails with ClassCastException, and a null
        // Boolean fails in booleanValue().
        switch (type) {
            default: {
                String url = (String) object;
                ImageView imageView = overlayView.s;
                if (imageView != null) {
                    overlayView.v.getClass();
                    // Posting runs the load later on the view's message queue, not inside this
                    // callback.
                    imageView.post(new ImageLoadTask(url, imageView, 1));
                }
                return;
            }
            case 5: {
                Boolean visible = (Boolean) object;
                overlayView.q.setVisibility(visible.booleanValue() ? View.VISIBLE : View.GONE);
                return;
            }
            case 4: {
                String text = (String) object;
                TextView textView = overlayView.q;
                // The converted text goes to both the visible text and the content description, so
                // accessibility services read the same words.
                textView.setText(ChecklistUtils.toDisplayText(text));
                textView.setContentDescription(ChecklistUtils.toDisplayText(text));
                return;
            }
            case 3: {
                Boolean visible = (Boolean) object;
                overlayView.r.setVisibility(visible.booleanValue() ? View.VISIBLE : View.GONE);
                return;
            }
            case 2: {
                String text = (String) object;
                TextView textView = overlayView.r;
                textView.setText(ChecklistUtils.toDisplayText(text));
                textView.setContentDescription(ChecklistUtils.toDisplayText(text));
                return;
            }
            case 1: {
                Boolean value = (Boolean) object;
                // The new value becomes m's second argument and the first comes from t.b.d(). Case
                // 0 mirrors this: the value is the first argument and t.a.d() supplies the second.
                overlayView.m((Boolean) overlayView.t.b.d(), value);
                return;
            }
            case 0: {
                overlayView.m((Boolean) object, (Boolean) overlayView.t.a.d());
                return;
            }
        }
    }
}
