/*
 * A Callable that loads a font through FontRequestLoader.loadFont, using a key, a context and a
 * limit. Mode 0 takes a single ProviderFontRequest; every other mode takes a ready ArrayList of
 * requests.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class LoadTask implements Callable {
    public final int mode;
    public final String key;
    public final Context context;
    public final Object request;
    public final int limit;

    public LoadTask(String key, Context context, Object request, int limit, int mode) {
        this.mode = mode;
        this.key = key;
        this.context = context;
        this.request = request;
        this.limit = limit;
    }

    @Override
    public final Object call() {
        int mode = this.mode;
        int limit = this.limit;
        Object request = this.request;
        Context context = this.context;
        String key = this.key;
        switch (mode) {
            case 0: {
                // The cast throws ClassCastException for any other request type. requireNonNull
                // rejects null before the request is wrapped in a one-element unmodifiable list.
                Object[] items = {(ProviderFontRequest) request};
                ArrayList list = new ArrayList<>(1);
                Object item = items[0];
                Objects.requireNonNull(item);
                list.add(item);
                return FontRequestLoader.loadFont(key, context, Collections.unmodifiableList(list), limit);
            }
            default:
                // Only this branch catches failures. Any Throwable, including a failed cast,
                // becomes FontLoadResult(-3), while mode 0 lets exceptions reach the caller.
                try {
                    return FontRequestLoader.loadFont(key, context, (ArrayList) request, limit);
                } catch (Throwable unused) {
                    return new FontLoadResult(-3);
                }
        }
    }
}
