/*
 * Routes a view click to a Function1 callback, with the kind fixed at construction choosing what
 * is passed.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * One listener class serves several views; kind selects which value is passed to callback. Kind 1 hands on the add-pregnancy
 * flow opened from the home screen module; kinds 6 to 9, which no file constructs, stand in DetachedClickDispatcher4.
 */
public final class ClickDispatcher4 implements View.OnClickListener {
    public final int kind;
    public final Function1 callback;

    public ClickDispatcher4(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Function1 callback = this.callback;
        // Kind 0 passes the view's tag only if it is a SymptomItem2, kinds 2 to 5 pass false, and
        // any other value, including negative ones, falls to the default and passes 0.
        switch (kind) {
            case 0: {
                Object tag = view.getTag();
                SymptomItem2 symptoms = null;
                if (tag instanceof SymptomItem2) {
                    symptoms = (SymptomItem2) tag;
                }
                // A null tag or a tag of another type skips the callback without any error.
                if (symptoms != null) {
                    callback.invoke(symptoms);
                }
                return;
            }
            case 1: {
                Context context = view.getContext();
                // getClass() is a null check on the context before it is used to build the value.
                context.getClass();
                Object module = BabyProfileUtils.newIntent(context, EntryPoint.HomeScreenModule);
                callback.invoke(module);
                return;
            }
            case 2: {
                callback.invoke(false);
                return;
            }
            case 3: {
                callback.invoke(false);
                return;
            }
            case 4: {
                callback.invoke(false);
                return;
            }
            case 5: {
                callback.invoke(false);
                return;
            }
            default: {
                callback.invoke(0);
                return;
            }
        }
    }
}
