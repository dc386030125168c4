/*
 * Binds the small home-screen widget layout: a RelativeLayout root holding a dial image, a
 * LinearLayout header container, a size image and a header text. Either inflate method ends in
 * bind. bind looks up the four children by id in turn, takes the container from the root itself,
 * and fails with a NullPointerException naming the first absent id.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

/**
 * A view binding class for the layout file {@code R.layout.home_screen_widget_small}.
 */
public final class HomeScreenWidgetSmallBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView dialImage;

    @NonNull
    public final LinearLayout headerContainer;

    @NonNull
    public final ImageView sizeOfBabyImage;

    /**
     * Holds the cast root rather than a looked-up child, so getRoot and this field return the same
     * view.
     */
    @NonNull
    public final RelativeLayout widgetContainer;

    @NonNull
    public final TextView widgetHeader;

    private HomeScreenWidgetSmallBinding(
            @NonNull RelativeLayout rootView,
            @NonNull ImageView dialImage,
            @NonNull LinearLayout headerContainer,
            @NonNull ImageView sizeOfBabyImage,
            @NonNull RelativeLayout widgetContainer,
            @NonNull TextView widgetHeader) {
        this.rootView = rootView;
        this.dialImage = dialImage;
        this.headerContainer = headerContainer;
        this.sizeOfBabyImage = sizeOfBabyImage;
        this.widgetContainer = widgetContainer;
        this.widgetHeader = widgetHeader;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeScreenWidgetSmallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeScreenWidgetSmallBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done by the explicit addView,
        // which runs only when attachToParent is true.
        View root = inflater.inflate(R.layout.home_screen_widget_small, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeScreenWidgetSmallBinding bind(@NonNull View rootView) {
        int id;
        // Order matters for the error: dial_image, header_container, size_of_baby_image,
        // widget_header. For example, with dial_image present and header_container absent, the
        // exception names header_container even if later views are also missing.
        missingId: {
            id = R.id.dial_image;
            ImageView dialImage = ViewBindings.findChildViewById(rootView, id);
            if (dialImage == null) {
                break missingId;
            }
            id = R.id.header_container;
            // The generic lookup is cast to the declared type on assignment. A view with this id
            // that is not a LinearLayout throws ClassCastException instead of the missing-view
            // error.
            LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
            if (headerContainer == null) {
                break missingId;
            }
            id = R.id.size_of_baby_image;
            ImageView sizeOfBabyImage = ViewBindings.findChildViewById(rootView, id);
            if (sizeOfBabyImage == null) {
                break missingId;
            }
            // This step does no lookup and leaves id unchanged; it fails only if the root is not a
            // RelativeLayout.
            RelativeLayout widgetContainer = (RelativeLayout) rootView;

            id = R.id.widget_header;
            TextView widgetHeader = ViewBindings.findChildViewById(rootView, id);
            if (widgetHeader == null) {
                break missingId;
            }
            return new HomeScreenWidgetSmallBinding((RelativeLayout) rootView, dialImage,
                    headerContainer, sizeOfBabyImage, widgetContainer, widgetHeader);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
