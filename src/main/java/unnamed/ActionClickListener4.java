/*
 * Routes a click on one of two sides of a bound category item to the holder's dispatchClick. Kind
 * 0 sends the left id and flag, and any other kind sends the right ones. The item is read from the
 * holder when the click happens, so a rebound holder dispatches the item it currently holds.
 */
package unnamed;

import android.view.View;

public final class ActionClickListener4 implements View.OnClickListener {
    public final int kind;
    public final ViewBinder holder;

    public ActionClickListener4(ViewBinder multiTypeViewHolder, int kind) {
        this.kind = kind;
        this.holder = multiTypeViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        ViewBinder multiTypeViewHolder = this.holder;
        switch (kind) {
            case 0:
                CommunityPromoCategoryItem communityPromoCategoryItem = (CommunityPromoCategoryItem) multiTypeViewHolder.item;
                // With no item in the holder, the click is dropped.
                if (communityPromoCategoryItem != null) {
                    multiTypeViewHolder.dispatchClick(communityPromoCategoryItem.leftId, communityPromoCategoryItem.leftFlag);
                    return;
                }
                return;
            default:
                CommunityPromoCategoryItem rightItem = (CommunityPromoCategoryItem) multiTypeViewHolder.item;
                if (rightItem != null) {
                    GroupModel contraction = rightItem.rightId;
                    // Unlike the left side, a null right id is also dropped, so the right side
                    // dispatches only when a target is present.
                    if (contraction != null) {
                        multiTypeViewHolder.dispatchClick(contraction, rightItem.rightFlag);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
