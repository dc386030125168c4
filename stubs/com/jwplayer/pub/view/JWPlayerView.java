// Stand-in for the JW Player SDK (com.jwplayer:jwplayerandroidsdk 4.x), which no registry here
// serves: the player's view, an empty FrameLayout that jw_player_view.xml inflates. No player is
// built and nothing is played.
package com.jwplayer.pub.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

public class JWPlayerView extends FrameLayout {

    public JWPlayerView(Context context) {
        super(context);
    }

    public JWPlayerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public JWPlayerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
