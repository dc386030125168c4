/*
 * Keeps only a weak reference to a TextView, so holding this object does not stop the view from
 * being garbage collected.
 */
package unnamed;

import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class WeakTextViewHolder {
  public final WeakReference viewRef;

  public WeakTextViewHolder(TextView textView) {
    this.viewRef = new WeakReference<>(textView);
  }
}
