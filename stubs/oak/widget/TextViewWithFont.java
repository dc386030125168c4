// Stand-in for the OAK Android library's TextViewWithFont (oak.widget), which no registry here serves:
// a TextView that the card layouts name; the library's own typeface loading is not rebuilt, so the text
// shows in the theme's font.
package oak.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewWithFont extends TextView {

    public TextViewWithFont(Context context) {
        super(context);
    }

    public TextViewWithFont(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewWithFont(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
