/*
 * Binds a layout whose root is itself a JW Player view. bind casts that single view and stores it
 * twice, as the root and as the jwplayer field, so both name the same player instance. The inflate
 * methods build the layout and then call bind.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvetix.pregbaby.R;
import com.jwplayer.pub.view.JWPlayerView;

import java.util.Objects;

/**
 * A view binding class for the layout file {@code R.layout.jw_player_view}.
 */
public final class JwPlayerViewBinding implements ViewBinding {

    @NonNull
    private final JWPlayerView rootView;

    /**
     * Same instance as rootView; it is set from the same cast in bind.
     */
    @NonNull
    public final JWPlayerView jwplayer;

    private JwPlayerViewBinding(
            @NonNull JWPlayerView rootView,
            @NonNull JWPlayerView jwplayer) {
        this.rootView = rootView;
        this.jwplayer = jwplayer;
    }

    @NonNull
    @Override
    public JWPlayerView getRoot() {
        return rootView;
    }

    @NonNull
    public static JwPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JwPlayerViewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attachment is done separately below, so bind always gets the player view itself and
        // never the parent.
        View root = inflater.inflate(R.layout.jw_player_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JwPlayerViewBinding bind(@NonNull View rootView) {
        // A null view fails here with the name rootView; a non-player root fails at the cast on
        // the next line with ClassCastException.
        Objects.requireNonNull(rootView, "rootView");
        JWPlayerView jwplayerView = (JWPlayerView) rootView;
        // One cast value fills both constructor arguments, which keeps getRoot and jwplayer
        // identical.
        return new JwPlayerViewBinding(jwplayerView, jwplayerView);
    }
}
