/*
 * Binds the home-screen tooltip layout, which exposes only its LinearLayout root. inflate builds
 * the layout and passes it to bind, which does no child lookups; it only checks for null and
 * casts.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvetix.pregbaby.R;

import java.util.Objects;

/**
 * A view binding class for the layout file {@code R.layout.home_screen_tooltip}.
 */
public final class HomeScreenTooltipBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    private HomeScreenTooltipBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeScreenTooltipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeScreenTooltipBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attachment is left to the explicit addView below, so the view returned here is the
        // inflated root and not the parent.
        View root = inflater.inflate(R.layout.home_screen_tooltip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeScreenTooltipBinding bind(@NonNull View rootView) {
        // With no child ids to find, the failures are a null view, reported under the name
        // rootView, or a root that is not a LinearLayout, which makes the cast throw
        // ClassCastException.
        Objects.requireNonNull(rootView, "rootView");
        return new HomeScreenTooltipBinding((LinearLayout) rootView);
    }
}
