/*
 * Inflates one of two layouts whose root is a RecyclerView and wraps that root; kind records the
 * source layout, 2 for the growth tracker and 0 for image assets, though getRoot ignores it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvetix.pregnancytracker.R;

public final class RecyclerBinding implements androidx.viewbinding.ViewBinding {
    public final int kind;
    public final RecyclerView recyclerView;

    public RecyclerBinding(RecyclerView rootView, int kind) {
        this.kind = kind;
        this.recyclerView = rootView;
    }

    public static RecyclerBinding inflateGrowthTracker(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the caller adds the view to container itself; container only
        // supplies layout parameters.
        View view = inflater.inflate(R.layout.fragment_growth_tracker, container, false);
        if (view == null) {
            PlayerListenerAdapter.throwNullPointer("rootView");
            return null;
        } else {
            // The layout's root must be a RecyclerView, or this cast throws ClassCastException.
            return new RecyclerBinding((RecyclerView) view, 2);
        }
    }

    @Override
    public final View getRoot() {
        return recyclerView;
    }

    public static RecyclerBinding inflateImageAssets(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.dialog_image_assets, container, false);
        if (view == null) {
            PlayerListenerAdapter.throwNullPointer("rootView");
            return null;
        } else {
            return new RecyclerBinding((RecyclerView) view, 0);
        }
    }
}
