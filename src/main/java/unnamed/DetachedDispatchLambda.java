/*
 * A three-argument function whose behaviour is set by variant, the integer fixed at construction,
 * while listener holds the one object that each branch casts to its own type. Variant 0 turns a
 * tapped note link into an article or web view intent, reports the text and the link to the
 * holder's action provider, then passes the intent on. Variant 1 builds a CancellationCoroutine,
 * variant 2 hands a throwable to a handler and variant 4 releases a mutex. Any other value
 * releases a JobCanceller. The type of listener must match the variant, or invoke throws
 * ClassCastException.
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

/**
 * Kinds of DispatchLambda that no file constructs (their call sites are not in the tree), kept apart so that they may stay out of the build.
 */
public final class DetachedDispatchLambda implements Function3 {
    public final int variant;
    public final Object listener;

    /**
     * Fixes variant 4, so invoke releases this mutex; the continuation argument is not stored.
     */
    public DetachedDispatchLambda(Mutex mutex, kotlinx.coroutines.CancellableContinuation continuation) {
        this.variant = 4;
        this.listener = mutex;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Intent intent;
        switch (this.variant) {
            case 0:
                Context context = (Context) obj;
                String str = (String) obj2;
                String str2 = (String) obj3;
                // These getClass calls throw NullPointerException on a null argument before any
                // work is done.
                context.getClass();
                str.getClass();
                str2.getClass();
                String str3 = str2;
                // An empty link does nothing and still returns Unit.
                if (str3.length() != 0) {
                    ModuleViewHolder moduleViewHolder = (ModuleViewHolder) this.listener;
                    CalendarPageNoteItem noteItem = (CalendarPageNoteItem) moduleViewHolder.item;
                    ContentTrackingMetadata contentTrackingMetadata = new ContentTrackingMetadata(null, null, "Notes", noteItem != null ? noteItem.getCalendarPage().stageDay : null, null, null);
                    // Links that the parser accepts as article URLs open the article screen, and
                    // any other link opens a web view. Both carry Notes tracking metadata, plus
                    // the note's stage day when the holder has an item.
                    if (ArticleUrlParser.isArticleUrl(context, str3)) {
                        int i = ArticleActivity.NO_FLAGS;
                        intent = ArticleActivity.createArticleIntent(context, ArticleUrlParser.parseArticleUrl(str3), contentTrackingMetadata, null);
                    } else {
                        intent = MediaNavigationHelper.createWebViewIntent(WebViewActivity.Companion, context, str3, false, null, null, null, contentTrackingMetadata, 120);
                    }
                    ((Function2) moduleViewHolder.actionProvider).invoke(str, str3);
                    ((Function1) moduleViewHolder.getData()).invoke(intent);
                }
                return Unit.INSTANCE;
            case 1:
                CancellationOwner owner = (CancellationOwner) this.listener;
                ResultLoader resultLoader = (ResultLoader) obj;
                return new CancellationCoroutine(obj3, owner, resultLoader);
            case 2:
                ThrowableHandler handler = (ThrowableHandler) this.listener;
                handler.invoke((Throwable) obj);
                return Unit.INSTANCE;
            case 4:
                Mutex mutex = (Mutex) this.listener;
                // The owner is cleared before unlock is called with a null owner.
                Mutex.OWNER.set(mutex, null);
                mutex.unlock(null);
                return Unit.INSTANCE;
            default:
                JobCanceller jobCanceller = (JobCanceller) this.listener;
                jobCanceller.release();
                return Unit.INSTANCE;
        }
    }

    public DetachedDispatchLambda(Object obj, int i) {
        this.variant = i;
        this.listener = obj;
    }
}
