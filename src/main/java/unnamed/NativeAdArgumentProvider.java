/*
 * Supplies text for a NativeAdFragment through invoke, with the selector chosen at construction
 * deciding which value is returned. Selectors 0, 1 and 2 each read one string from the fragment's
 * arguments bundle and fall back to an empty string. Every other selector builds a log message
 * from the fragment's page, viewpoint and format values.
 */
package unnamed;

import android.os.BaseBundle;

import com.fenvetix.pregbaby.ui.nav.home.NativeAdFragment;

import kotlin.jvm.functions.Function0;

public final class NativeAdArgumentProvider implements Function0 {
    public final int selector;
    public final NativeAdFragment fragment;

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                BaseBundle it = fragment.getArguments();
                // A null arguments bundle and a missing key both produce "", so the first three
                // branches never return null.
                String str = it != null ? it.getString("ARGS.impression_event") : null;
                return str != null ? str : "";
            case 1:
                BaseBundle it2 = fragment.getArguments();
                String str2 = it2 != null ? it2.getString("ARGS.today_stage_name") : null;
                return str2 != null ? str2 : "";
            case 2:
                BaseBundle it3 = fragment.getArguments();
                String str3 = it3 != null ? it3.getString("ARGS.content_stage_name") : null;
                return str3 != null ? str3 : "";
            default:
                // This branch has no empty-string fallback, and each value is cast to String as it
                // is read.
                String page = (String) fragment.page.getValue();
                String viewpoint = (String) fragment.viewpoint.getValue();
                String format = (String) fragment.format.getValue();
                StringBuilder message = AppUtils6.buildStrings("Native ad firebase event: ", page, ", ", viewpoint, ", ");
                message.append(format);

                return message.toString();
        }
    }

    public NativeAdArgumentProvider(NativeAdFragment fragment, int selfId) {
        this.selector = selfId;
        this.fragment = fragment;
    }
}
