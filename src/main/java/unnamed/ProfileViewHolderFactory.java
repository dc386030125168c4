package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * The profile list's holder factories (ProfileItemsDelegate registers them by kind): 0 the user's
 * info row, 1 a child's card, 2 the add-a-child row, each wired to the screen's callbacks that the
 * delegate holds (ProfileActivity's references, in the order it passes them: the screen-name click,
 * add child, child avatar, name edit, due date, update due date, due date long press, gender, more
 * options).
 */
public final class ProfileViewHolderFactory implements Function1 {
    public final ProfileItemsDelegate delegate;
    public final int kind;

    public ProfileViewHolderFactory(ProfileItemsDelegate delegate, int kind) {
        this.delegate = delegate;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object view) {
        ProfileItemsDelegate d = this.delegate;
        switch (this.kind) {
            case 0:
                return new ViewBinder((View) view, d.profileState);
            case 1:
                return new ProfileChildViewHolder((View) view, d.onChildClick, d.scope, d.onAddChildClick, d.onEditClick, d.onDeleteClick, d.imageLoader, d.onUserInfoClick);
            default:
                return new ProfileAddChildViewHolder((View) view, d.onHeaderClick);
        }
    }
}
