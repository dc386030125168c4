package unnamed;

import android.view.View;

import im.crisp.client.internal.data.ChatMessage;

import java.util.List;

/**
 * Kinds of ViewClickHandler that no file constructs (0: CustomSnackbar's dismiss; 2 and up: the Crisp
 * chat SDK's own views, whose internals stand nowhere), kept apart so that they may stay out of the build.
 * The target must be the type its kind casts to, or onClick throws ClassCastException.
 */
public final class DetachedViewClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DetachedViewClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((CustomSnackbar) target).dispatchDismiss(3);
                return;
            case 2:
                im.crisp.client.internal.v.d.Z((ChatMessage) target, view);
                return;
            case 3:
                im.crisp.client.internal.v.i.a0((im.crisp.client.internal.v.i) target, view);
                return;
            case 4:
                im.crisp.client.internal.v.j.a0((im.crisp.client.internal.v.j) target, view);
                return;
            case 5:
                im.crisp.client.internal.v.k.b0((im.crisp.client.internal.v.k) target, view);
                return;
            // Any kind other than 0 to 5 lands here and needs a List target.
            default:
                im.crisp.client.internal.v.k.Y((List) target, view);
                return;
        }
    }
}
