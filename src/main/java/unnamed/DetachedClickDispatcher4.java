package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * Kinds of ClickDispatcher4 that no file constructs (the profile and avatar
 * destinations; their types stand nowhere), kept apart so that they may stay out of the build.
 */
public final class DetachedClickDispatcher4 implements View.OnClickListener {
    public final int kind;
    public final Function1 callback;

    public DetachedClickDispatcher4(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Function1 callback = this.callback;
        switch (kind) {
            case 6: {
                callback.invoke(ProfileDestination.Home);
                return;
            }
            case 7: {
                callback.invoke(ProfileDestination.MyActivity);
                return;
            }
            case 8: {
                callback.invoke(ProfileDestination.MyBookmarks);
                return;
            }
            case 9: {
                callback.invoke(AvatarAttribute.SkinTone);
                return;
            }
            default:
                return;
        }
    }
}
