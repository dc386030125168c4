/*
 * Binds the home-screen dial widget layout: a RelativeLayout root holding one custom
 * pregnancy-week dial view. Either inflate path builds the layout and ends in bind. bind finds the
 * dial by id, casts the root, and throws a NullPointerException naming the id if the dial is
 * absent.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.ui.widget.homescreen.HomeScreenPregnancyWeekDial;

/**
 * A view binding class for the layout file {@code R.layout.home_screen_widget_dial}.
 */
public final class HomeScreenWidgetDialBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final HomeScreenPregnancyWeekDial pregnancyDial;

    private HomeScreenWidgetDialBinding(
            @NonNull RelativeLayout rootView,
            @NonNull HomeScreenPregnancyWeekDial pregnancyDial) {
        this.rootView = rootView;
        this.pregnancyDial = pregnancyDial;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeScreenWidgetDialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeScreenWidgetDialBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params without the view being added; adding happens only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.home_screen_widget_dial, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeScreenWidgetDialBinding bind(@NonNull View rootView) {
        int id;
        // Only one lookup can fail here, so whenever control leaves this block, id holds
        // R.id.pregnancy_dial.
        missingId: {
            id = R.id.pregnancy_dial;
            HomeScreenPregnancyWeekDial pregnancyDial = ViewBindings.findChildViewById(rootView, id);
            if (pregnancyDial == null) {
                break missingId;
            }
            // The cast assumes the layout's root is a RelativeLayout. Any other root type fails
            // with ClassCastException instead of the missing-view error.
            return new HomeScreenWidgetDialBinding((RelativeLayout) rootView, pregnancyDial);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
