package unnamed;

import android.view.View;

/**
 * Routes a click to one of three static handlers on the target, chosen by kind. Any kind other
 * than 0 or 1 goes to e0.
 */
public final class CrispClickListener implements View.OnClickListener {
    public final int kind;
    public final im.crisp.client.internal.v.f target;

    public CrispClickListener(im.crisp.client.internal.v.f target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                im.crisp.client.internal.v.f.h0(this.target, view);
                break;
            case 1:
                im.crisp.client.internal.v.f.j0(this.target, view);
                break;
            default:
                im.crisp.client.internal.v.f.e0(this.target, view);
                break;
        }
    }
}
