/*
 * RecyclerView holder whose whole item view is one TextView, kept in a field for binding.
 */
package unnamed;

import android.widget.TextView;

public final class TextViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final TextView textView;

    public TextViewHolder(TextView textView) {
        super(textView);
        this.textView = textView;
    }
}
