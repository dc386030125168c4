/*
 * Abstract item-comparison callback: subclasses decide item identity and content equality, and the
 * change payload defaults to null.
 */
package unnamed;

import androidx.annotation.NonNull;

public abstract class DiffCallback2 {
    public abstract boolean areItemsTheSame(Object oldItem, Object newItem);
    public abstract boolean areContentsTheSame(Object oldItem, Object newItem);
    public Object getChangePayload(@NonNull Object oldItem, @NonNull Object newItem) { return null; }
}
