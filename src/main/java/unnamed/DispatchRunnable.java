/*
 * Bundles a numbered action with two untyped operands so that many unrelated small tasks can be
 * posted to an executor or handler as one Runnable class. run() picks a case from kind and casts
 * first and second to the types that case expects; a wrong pairing fails with ClassCastException
 * only when the task runs. Most cases forward to a static helper, while some carry their own
 * logic, such as a one-shot provider hand-off, thread setup before running a task, or completing a
 * future from a Callable.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.audio.DefaultAudioSink;
import androidx.media3.exoplayer.source.ads.AdsMediaSource;

import androidx.work.WorkManager;
import com.amazon.aps.ads.util.adview.ApsAdViewImpl;
import com.amazon.aps.shared.util.ApsResult;
import com.amazon.device.ads.DTBAdMRAIDBannerController;
import com.amazon.device.ads.DTBAdMRAIDController;
import com.amazon.device.ads.DTBMetricsProcessor;
import com.amazon.device.ads.DtbCommonUtils;
import com.fenvetix.pregnancytracker.R;
import com.google.android.material.textfield.TextInputLayout;
import com.google.common.base.Function;
import com.google.common.base.Supplier;
import com.google.common.util.concurrent.Callables;

import im.crisp.client.external.ChatActivity;

import java.text.DateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the case in run(); any value without its own case goes to the default branch.
     */
    public final int kind;
    /**
     * Operand whose meaning depends on kind; it is cast, not checked, in run().
     */
    public final Object first;
    public final Object second;

    public DispatchRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    public DispatchRunnable(BoundsApplier boundsApplier, View view, Rect rect) {
        // Builds a kind 26 task that applies the rectangle to the view.
        this.kind = 26;
        this.first = view;
        this.second = rect;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                AdsMediaSource.c((AdsMediaSource) first, (BaseTimeline) second);
                return;
            case 1:
                ConsumerBridge.deliver((ConsumerBridge) first, (ValueConsumer) second);
                return;
            case 2: {
                TaskCounter counter = (TaskCounter) first;
                Runnable runnable = (Runnable) second;
                try {
                    runnable.run();
                    return;
                } finally {
                    // Runs in finally so the counter is told the task finished even when the
                    // runnable throws; the exception still propagates.
                    counter.finishTask();
                }
            }
            case 3:
                ApsAdViewImpl.a((ApsAdViewImpl) first, (String) second);
                return;
            case 4: {
                ApsImpressionTracker tracker = (ApsImpressionTracker) first;
                ApsImpressionTracker callback = (ApsImpressionTracker) second;
                Boolean fired = null;
                // Starts as FAILURE with no firing result and becomes SUCCESS only if the
                // impression call returns without throwing.
                ApsResult result = ApsResult.FAILURE;
                try {
                    fired = DtbCommonUtils.fireAAXImpressionCall(tracker.ad.getImpressionUrl());
                    result = ApsResult.SUCCESS;
                } catch (Exception e) {
                    Log.e("ApsAsyncUtil", "Error running the thread", e);
                } finally {
                    // The callback is reached in every outcome; an exception from the call is
                    // logged, not rethrown, so the callback then gets FAILURE and null.
                    callback.onImpressionResult(result, fired);
                }
                return;
            }
            // Kind 5 (the audio service lookup) is DeviceAudioServiceInit.
            case 6:
                AudioRendererEventListener.EventDispatcher.m((AudioRendererEventListener.EventDispatcher) first, (String) second);
                return;
            case 7: {
                StateHolder holder = (StateHolder) first;
                // The function maps the current value to the new one, which is stored before the
                // update is posted, so later reads on this thread already see it.
                Object apply = ((Function) second).apply(holder.value);
                holder.value = apply;
                StateRunnable update = new StateRunnable(holder, apply, 1);
                androidx.media3.common.util.HandlerWrapper handler = holder.messageFactory;
                // Only post while the handler's thread is still running
                if (handler.getLooper().getThread().isAlive()) {
                    handler.post(update);
                }
                return;
            }
            case 8:
                CallbackHostActions.dispatch((CallbackHost) first, (CallbackEvent) second);
                return;
            case 9:
                Callables.a((Supplier) first, (Runnable) second);
                return;
            case 10: {
                WorkManager appContextRef = (WorkManager) first;
                String uuid = ((UUID) second).toString();
                // The id is passed on in its string form.
                IdOperations.runForId(appContextRef, uuid);
                return;
            }
            case 11:
                ChatActivity.y((ChatActivity) first, (Intent) second);
                return;
            case 12: {
                DeferredProvider deferredProvider = (DeferredProvider) first;
                ValueProvider3 valueProvider3 = (ValueProvider3) second;
                // A delegate still holding the NOT_SET marker means nothing has been provided yet;
                // any later call reaches the failure report below.
                if (deferredProvider.delegate == DeferredProvider.NOT_SET) {
                    ProvideHandler handler;
                    // The pending handler is taken and cleared and the delegate set under the
                    // provider's lock, then the handler is called outside it.
                    synchronized (deferredProvider) {
                        handler = deferredProvider.pendingHandler;
                        deferredProvider.pendingHandler = null;
                        deferredProvider.delegate = valueProvider3;
                    }
                    handler.onProvided(valueProvider3);
                    return;
                }
                Logger3.fail("provide() can be called only once.");
                return;
            }
            case 13: {
                ProviderCollection collection = (ProviderCollection) first;
                ValueProvider3 provider = (ValueProvider3) second;
                synchronized (collection) {
                    // A null values list means the collection has not resolved yet, so the
                    // provider is queued; afterwards each provider is resolved at once with get().
                    // The lock keeps the check and the add together.
                    if (collection.values == null) {
                        collection.pending.add(provider);
                    } else {
                        collection.values.add(provider.get());
                    }
                }
                return;
            }
            case 14: {
                AddressCaptureRepository repository = (AddressCaptureRepository) second;
                for (ValueListener listener : (List<ValueListener>) first) {
                    // The repository's current value is read again for each listener.
                    listener.onValue(repository.currentValue);
                }
                return;
            }
            case 15: {
                ReportingCore core = (ReportingCore) first;
                String value = (String) second;
                core.record(Boolean.FALSE, value);
                return;
            }
            case 16: {
                ReportingController controller = (ReportingController) first;
                String locale = (String) second;
                ReportingCore core = controller.core;
                try {
                    ((KeyValueStore) core.metadata.customKeys).put("locale", locale);
                } catch (IllegalArgumentException e) {
                    Context context = core.context;
                    // Rethrow only for debuggable apps
                    if (context != null && (context.getApplicationInfo().flags & 2) != 0) {
                        throw e;
                    }
                    // Outside debuggable apps the error is only logged and the locale is not
                    // stored.
                    Log.e("FirebaseCrashlytics", "Attempting to set custom attribute with null key, ignoring.", null);
                }
                return;
            }
            case 17: {
                PriorityThreadFactory threadFactory = (PriorityThreadFactory) first;
                Runnable runnable = (Runnable) second;
                // Priority and strict-mode policy are applied to the thread running this task,
                // before the task, so they govern its own work; a null policy leaves the current
                // one in place.
                android.os.Process.setThreadPriority(threadFactory.priority);
                StrictMode.ThreadPolicy threadPolicy = threadFactory.threadPolicy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                runnable.run();
                return;
            }
            case 18:
                DTBAdMRAIDBannerController.h((DTBAdMRAIDBannerController) first, (Map) second);
                return;
            case 19:
                DTBAdMRAIDBannerController.u((DTBAdMRAIDBannerController) first, (View) second);
                return;
            case 20:
                DTBAdMRAIDController.b((DTBAdMRAIDController) first, (String) second);
                return;
            case 21:
                DTBMetricsProcessor.a((DTBMetricsProcessor) first, (List) second);
                return;
            case 22: {
                DateTextWatcher watcher = (DateTextWatcher) first;
                String pattern = (String) second;
                TextInputLayout textInputLayout = watcher.textInputLayout;
                DateFormat dateFormat = watcher.dateFormat;
                Context context = textInputLayout.getContext();
                // The error text has three lines: the invalid-format notice, the expected pattern,
                // and today's date formatted as an example.
                String string = context.getString(R.string.mtrl_picker_invalid_format);
                String string2 = context.getString(R.string.mtrl_picker_invalid_format_use);
                Object[] objArr = new Object[1];
                // Spaces become non-breaking spaces so a pattern such as "dd MM yyyy" is not split
                // across lines in the error text.
                objArr[0] = pattern.replace(' ', '\u00a0');
                String format = String.format(string2, objArr);
                String string3 = context.getString(R.string.mtrl_picker_invalid_format_example);
                Object[] objArr2 = new Object[1];
                objArr2[0] = dateFormat.format(new Date(CalendarUtils.today().getTimeInMillis())).replace(' ', '\u00a0');
                textInputLayout.setError(string + "\n" + format + "\n" + String.format(string3, objArr2));
                watcher.errorLayout.getError();
                // The error callback is told only after the error text has been set.
                watcher.errorCallback.onError();
                return;
            }
            case 23:
                FailureSourceActions.report((FailureSource) first, (Throwable) second);
                return;
            case 24:
                DefaultAudioSink.a((AudioSink.Listener) first, (AudioSink.AudioTrackConfig) second);
                return;
            case 25:
                ((androidx.fragment.app.h) first).a((androidx.fragment.app.f0) second);
                return;
            case 26:
                BoundsApplier.apply((View) first, (Rect) second);
                return;
            case 27: {
                androidx.fragment.app.g effects = (androidx.fragment.app.g) first;
                ViewGroup viewGroup = (ViewGroup) second;
                // Each operation entry whose fragment has a view gets its state applied against
                // the container; entries whose fragment has no view are skipped.
                Iterator iterator = effects.c.iterator();
                while (iterator.hasNext()) {
                    androidx.fragment.app.f0 operation = ((OperationEntry) iterator.next()).operation;
                    View view = operation.c.getView();
                    if (view != null) {
                        operation.a.applyState(view, viewGroup);
                    }
                }
                return;
            }
            case 28: {
                Callable callable = (Callable) first;
                ResultFuture future = (SettableResultFuture) ((ResourceHelper) second).target;
                // Any Exception from the callable completes the future exceptionally instead of
                // escaping run(); a returned value completes it normally.
                try {
                    future.set(callable.call());
                } catch (Exception e) {
                    future.setException(e);
                }
                return;
            }
            default:
                ((EventCallback2) second).onEvent((EventData) first);
                return;
        }
    }
}
