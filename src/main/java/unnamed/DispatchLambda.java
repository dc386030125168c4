/*
 * Adapts three different callbacks to one three-argument function, chosen by the variant field: 3
 * forwards to a ViewBinder's tertiary function, 4 unlocks a Mutex, and 5 forwards to a
 * WeekRowViewBinder's primary function. The listener's type must match the variant, or invoke
 * fails with ClassCastException.
 */
package unnamed;


import kotlinx.coroutines.sync.Mutex;
import android.content.Context;
import android.content.Intent;

import com.fenvetix.pregbaby.ui.article.ArticleActivity;
import com.fenvetix.pregbaby.ui.webview.WebViewActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class DispatchLambda implements Function3 {
    public final int variant;
    public final Object listener;

    /**
     * Fixes the variant at 4 and keeps only the mutex, so invoke releases the lock whatever
     * arguments it gets.
     */
    public DispatchLambda(Mutex mutex, kotlinx.coroutines.CancellableContinuation continuation) {
        this.variant = 4;
        this.listener = mutex;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Intent intent;
        switch (this.variant) {
            case 3:
                ViewBinder callbacks = (ViewBinder) this.listener;
                Context context2 = (Context) obj;
                String str4 = (String) obj2;
                String str5 = (String) obj3;
                context2.getClass();
                str4.getClass();
                // The context is only null-checked; the callback receives the third argument first
                // and the second after it.
                str5.getClass();
                ((Function2) callbacks.tertiary).invoke(str5, str4);
                return Unit.INSTANCE;
            case 4:
                // unlock(null) clears the owner, then unlocks the mutex.
                ((Mutex) this.listener).unlock(null);
                return Unit.INSTANCE;
            case 5:
                WeekRowViewBinder callbacks2 = (WeekRowViewBinder) this.listener;
                Context context3 = (Context) obj;
                String str6 = (String) obj2;
                String str7 = (String) obj3;
                context3.getClass();
                str6.getClass();
                // Unlike variant 3, all three arguments, context included, pass through in their
                // original order.
                str7.getClass();
                ((Function3) callbacks2.primary).invoke(context3, str6, str7);
                return Unit.INSTANCE;
            // Variants below 3 and above 5 have no branch and throw.
            default:
                throw new IllegalStateException("DispatchLambda: no kind " + variant);
        }
    }

    public DispatchLambda(Object listener, int variant) {
        this.variant = variant;
        this.listener = listener;
    }
}
