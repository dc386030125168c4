// Stand-in for the data-binding runtime (androidx.databinding:databinding-runtime), which no
// registry here serves: the android:background binding adapter.
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewBindingAdapter {

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
