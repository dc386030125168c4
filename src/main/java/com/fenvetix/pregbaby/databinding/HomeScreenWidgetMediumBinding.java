/*
 * Binds the medium home-screen widget layout: a RelativeLayout root with two text views, a dial
 * image and a header text. The inflate methods build the layout and hand it to bind. bind finds
 * each child by id in a fixed order, reuses the cast root as the container field, and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

/**
 * A view binding class for the layout file {@code R.layout.home_screen_widget_medium}.
 */
public final class HomeScreenWidgetMediumBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView cardText;

    @NonNull
    public final TextView cardTitle;

    @NonNull
    public final ImageView dialImage;

    /**
     * Same object as the root. bind fills it from a cast, not a lookup, so it cannot be the cause
     * of a missing-view error.
     */
    @NonNull
    public final RelativeLayout widgetContainer;

    @NonNull
    public final TextView widgetHeader;

    private HomeScreenWidgetMediumBinding(
            @NonNull RelativeLayout rootView,
            @NonNull TextView cardText,
            @NonNull TextView cardTitle,
            @NonNull ImageView dialImage,
            @NonNull RelativeLayout widgetContainer,
            @NonNull TextView widgetHeader) {
        this.rootView = rootView;
        this.cardText = cardText;
        this.cardTitle = cardTitle;
        this.dialImage = dialImage;
        this.widgetContainer = widgetContainer;
        this.widgetHeader = widgetHeader;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeScreenWidgetMediumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeScreenWidgetMediumBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches here; the view is added to the parent only below, when asked,
        // so bind always receives the layout root.
        View root = inflater.inflate(R.layout.home_screen_widget_medium, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeScreenWidgetMediumBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order card_text, card_title, dial_image, widget_header and stop at
        // the first one that is absent. If both card_title and widget_header are missing, only
        // card_title is reported.
        missingId: {
            id = R.id.card_text;
            TextView cardText = ViewBindings.findChildViewById(rootView, id);
            if (cardText == null) {
                break missingId;
            }
            id = R.id.card_title;
            TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
            if (cardTitle == null) {
                break missingId;
            }
            id = R.id.dial_image;
            ImageView dialImage = ViewBindings.findChildViewById(rootView, id);
            if (dialImage == null) {
                break missingId;
            }
            // No lookup happens for the container, so id keeps R.id.dial_image until widget_header
            // is assigned. This step can only fail by ClassCastException, when the root is not a
            // RelativeLayout.
            RelativeLayout widgetContainer = (RelativeLayout) rootView;

            id = R.id.widget_header;
            TextView widgetHeader = ViewBindings.findChildViewById(rootView, id);
            if (widgetHeader == null) {
                break missingId;
            }
            return new HomeScreenWidgetMediumBinding((RelativeLayout) rootView, cardText, cardTitle,
                    dialImage, widgetContainer, widgetHeader);
        }
        // id is whichever assignment ran last before the break, which is the id of the view that
        // was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
