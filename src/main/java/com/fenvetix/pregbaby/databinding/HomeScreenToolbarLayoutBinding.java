/*
 * Wraps the inflated home-screen toolbar layout and exposes its views as typed final fields, so
 * callers skip repeated id lookups. Both inflate methods end in bind, and callers holding an
 * existing view can call bind directly. bind requires the root to be a Toolbar and looks up each
 * required child by id. If any child is absent it throws before building an instance, so a
 * returned binding holds no null view.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.util.customview.CircleImageView;

/**
 * A view binding class for the layout file {@code R.layout.home_screen_toolbar_layout}.
 */
public final class HomeScreenToolbarLayoutBinding implements ViewBinding {

    @NonNull
    private final Toolbar rootView;

    @NonNull
    public final CircleImageView childImage;

    @NonNull
    public final TextView title;

    /**
     * Not looked up by id: bind stores the cast root here, so this is the same object that getRoot
     * returns.
     */
    @NonNull
    public final Toolbar toolbar;

    private HomeScreenToolbarLayoutBinding(
            @NonNull Toolbar rootView,
            @NonNull CircleImageView childImage,
            @NonNull TextView title,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.childImage = childImage;
        this.title = title;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public Toolbar getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeScreenToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeScreenToolbarLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed so the inflater can build layout params from it, but attaching is
        // left to the check below. That way the value handed to bind is the layout's own root and
        // never the parent.
        View root = inflater.inflate(R.layout.home_screen_toolbar_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeScreenToolbarLayoutBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this labelled block with id still set to the id that was
        // not found. For example, if child_image is found but title is not, id is R.id.title when
        // the message is built.
        missingId: {
            id = R.id.child_image;
            CircleImageView childImage = ViewBindings.findChildViewById(rootView, id);
            if (childImage == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            Toolbar toolbar = (Toolbar) rootView;

            return new HomeScreenToolbarLayoutBinding((Toolbar) rootView, childImage, title, toolbar);
        }
        // getResourceName turns the numeric id into its resource name, so the exception names the
        // missing view rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
