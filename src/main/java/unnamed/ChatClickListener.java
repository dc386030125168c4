/*
 * Passes a click, together with the held owner object and the clicked view, to the static method Z
 * when type is 0. Any other type value sends it to Y.
 */
package unnamed;

import android.view.View;

public final class ChatClickListener implements View.OnClickListener {

    public ChatClickListener(im.crisp.client.internal.v.l owner, int i) {
        this.type = i;
        this.owner = owner;
    }

    public final int type;
    public final im.crisp.client.internal.v.l owner;

    @Override
    public final void onClick(View view) {
        int i = this.type;
        im.crisp.client.internal.v.l lVar = this.owner;
        switch (i) {
            case 0:
                im.crisp.client.internal.v.l.Z(lVar, view);
                return;
            default:
                im.crisp.client.internal.v.l.Y(lVar, view);
                return;
        }
    }
}
