/*
 * Builds and caches one view for a custom-format native ad. createViews returns the cached view in
 * a one-element list. On the first call, given a ForwardingCustomFormatAd, it has the subclass's
 * createView build the view, attaches the ad's Open Measurement session to it, and caches it. Any
 * other ad object returns null while nothing is cached.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import java.util.List;

public abstract class NativeAdRenderer implements ItemViewCreator {
    public View view;

    @Override
    public final List createViews(ViewGroup parent, Object adAny) {
        List list = null;
        // singletonList never returns null, so once a view is cached every later call returns it
        // and ignores adAny.
        if (view == null || (list = java.util.Collections.singletonList(view)) == null) {
            if (adAny instanceof ForwardingCustomFormatAd) {
                View view = createView(parent, (ForwardingCustomFormatAd) adAny);
                this.view = view;
                // Errors from Open Measurement are swallowed so the view is still cached and
                // returned; setView is called before start so measurement starts with the view
                // attached.
                try {
                    NativeCustomFormatAd.DisplayOpenMeasurement displayOpenMeasurement = ((ForwardingCustomFormatAd) adAny).delegate.getDisplayOpenMeasurement();
                    if (displayOpenMeasurement != null) {
                        displayOpenMeasurement.setView(view);
                    }
                    NativeCustomFormatAd.DisplayOpenMeasurement displayOpenMeasurement2 = ((ForwardingCustomFormatAd) adAny).delegate.getDisplayOpenMeasurement();
                    if (displayOpenMeasurement2 != null) {
                        displayOpenMeasurement2.start();
                    }
                } catch (Throwable unused) {
                }
                list = java.util.Collections.singletonList(view);
            } else {
                list = null;
            }
        }
        return list;
    }

    public abstract View createView(ViewGroup parent, ForwardingCustomFormatAd ad);
}
