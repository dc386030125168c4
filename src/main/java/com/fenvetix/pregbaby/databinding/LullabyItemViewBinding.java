/*
 * Binds a single lullaby list item: a LinearLayout root that contains a title text view. The
 * inflate methods build the item and call bind. bind casts the root, looks up the title by id, and
 * throws a NullPointerException naming the id if the title is absent.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

/**
 * A view binding class for the layout file {@code R.layout.lullaby_item_view}.
 */
public final class LullabyItemViewBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as rootView. bind sets both from the same cast root, so this public field gives
     * callers direct access to the item's root.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView title;

    private LullabyItemViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.root = root;
        this.title = title;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LullabyItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LullabyItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The item is inflated detached, with the parent used for layout params; it is added only
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.lullaby_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LullabyItemViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast runs before any lookup and before id is assigned. A root that is not a
            // LinearLayout throws ClassCastException here, before the title is checked.
            LinearLayout root = (LinearLayout) rootView;

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            return new LullabyItemViewBinding((LinearLayout) rootView, root, title);
        }
        // Only the title lookup can break out, so this path always names R.id.title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
