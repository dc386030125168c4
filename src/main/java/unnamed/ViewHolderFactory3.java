/*
 * Function that turns an inflated View into a row binder for DailyReadsAdapter, with kind deciding
 * which binder is built. Each binder gets its handlers from the host adapter, so the host's fields
 * must be set before invoke runs.
 */
package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ViewHolderFactory3 implements Function1
{
    public final int kind;
    public final DailyReadsAdapter host;

    public ViewHolderFactory3(final DailyReadsAdapter host, final int kind) {
        super();
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final Object invoke(final Object o) {
        final int kind = this.kind;
        final DailyReadsAdapter host = this.host;
        switch (kind) {
            case 0: {
                final View view = (View)o;
                view.getClass();
                // Kind 0 builds a DescriptionBinding that uses only the host's description
                // handler.
                return new DescriptionBinding(view, host.descriptionHandler);
            }
            default: {
                final View view2 = (View)o;
                view2.getClass();
                // Any kind other than 0 builds a LabelBinder with the host's three label fields
                // and a new DispatchFunction5.
                return new LabelBinder(view2, host.labelHandler, host.labelSecondaryHandler, host.labelState, new DispatchFunction5(10));
            }
        }
    }
}
