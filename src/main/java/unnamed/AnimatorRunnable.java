/*
 * Starts one queued batch of item animations on a ListItemAnimator, with the type given at
 * construction choosing the batch kind: 0 replays moves, 1 replays changes, and any other value
 * treats the entries as view holders to add. Each entry goes to the matching animate...Impl call,
 * then the batch is emptied and dropped from the animator's list of batches of that kind.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;

public final class AnimatorRunnable implements Runnable {
    public final int type;
    public final ListItemAnimator animator;
    public final ArrayList pending;

    public AnimatorRunnable(ListItemAnimator animator, ArrayList pending, int type) {
        this.type = type;
        this.animator = animator;
        this.pending = pending;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        ListItemAnimator animator = this.animator;
        ArrayList arrayList = this.pending;
        // Each case casts its entries to its own element type, so a batch of the wrong kind for
        // this type fails with ClassCastException on its first entry.
        switch (i) {
            case 0:
                Iterator it2 = arrayList.iterator();
                while (it2.hasNext()) {
                    ItemMove move = (ItemMove) it2.next();
                    animator.animateMoveImpl(move.holder, move.fromX, move.fromY, move.toX, move.toY);
                }
                // The batch is emptied only after every entry has been started, and is then taken
                // out of mMovesList.
                arrayList.clear();
                animator.mMovesList.remove(arrayList);
                return;
            case 1:
                Iterator it3 = arrayList.iterator();
                while (it3.hasNext()) {
                    animator.animateChangeImpl((ItemChange) it3.next());
                }
                arrayList.clear();
                animator.mChangesList.remove(arrayList);
                return;
            default:
                Iterator it4 = arrayList.iterator();
                while (it4.hasNext()) {
                    animator.animateAddImpl((RecyclerView.ViewHolder) it4.next());
                }
                arrayList.clear();
                animator.mAdditionsList.remove(arrayList);
                return;
        }
    }
}
