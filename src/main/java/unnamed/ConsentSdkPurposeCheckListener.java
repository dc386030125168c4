/*
 * Keeps a map of selected purposes in step with a purpose switch, for one of two consent-list
 * layouts. Variant 1 works on a NativeTourAdapter's selectedPurposes map and its fragment, and
 * every other variant works on the filter adapter's j map and its i fragment. In both, a checked
 * switch adds the mapping from data to extra, and an unchecked one removes data. After each
 * change, the map is handed to the fragment and a line is logged.
 */
package unnamed;

import android.widget.CompoundButton;

import com.onetrust.otpublishers.headless.Internal.Log.OTLogger;

import java.util.HashMap;

/**
 * The consent SDK's own purpose switches (its TV purpose list and purpose filter): R8 had merged
 * them into PurposeCheckListener, whose numbering (variant 1 and any other value) they keep.
 */
public final class ConsentSdkPurposeCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Variant 1 takes the first branch and any other value takes the default. Each branch casts
     * the four Object fields to its own types.
     */
    public final int variant;
    public final Object holder;
    public final Object item;
    public final Object data;
    public final Object extra;

    public ConsentSdkPurposeCheckListener(int i, Object obj, Object obj2, Object obj3, Object obj4) {
        this.variant = i;
        this.holder = obj;
        this.item = obj2;
        this.data = obj3;
        this.extra = obj4;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.variant) {
            case 1:
                NativeTourAdapter nativeTourAdapter = (NativeTourAdapter) this.holder;
                com.onetrust.otpublishers.headless.UI.TVUI.adapter.v vendorViewHolder = (com.onetrust.otpublishers.headless.UI.TVUI.adapter.v) this.item;
                String str2 = (String) this.data;
                String str3 = (String) this.extra;
                com.onetrust.otpublishers.headless.UI.TVUI.fragments.q0 q0Fragment = (com.onetrust.otpublishers.headless.UI.TVUI.fragments.q0) nativeTourAdapter.fragment;
                // The state comes from the view holder's H switch rather than from the boolean
                // argument.
                boolean checked = vendorViewHolder.H.isChecked();
                HashMap purposes = (HashMap) nativeTourAdapter.selectedPurposes;
                if (checked) {
                    // If the key is already present, nothing happens: no put, no fragment update
                    // and no log. For example, checking "p1" with "Ads" while "p1" maps to "Old"
                    // keeps "Old".
                    if (!purposes.containsKey(str2)) {
                        ((HashMap) nativeTourAdapter.selectedPurposes).put(str2, str3);
                        // The fragment receives the same map object that the adapter holds.
                        q0Fragment.J = (HashMap) nativeTourAdapter.selectedPurposes;
                        com.onetrust.otpublishers.headless.Internal.Helper.h.m(4, "Purposes Added : ", str2, "OneTrust");
                        return;
                    }
                    return;
                }
                // Removing a key that is absent changes nothing, but the fragment assignment and
                // the log still run.
                purposes.remove(str2);
                q0Fragment.J = (HashMap) nativeTourAdapter.selectedPurposes;
                com.onetrust.otpublishers.headless.Internal.Helper.h.m(4, "Purposes Removed : ", str2, "OneTrust");
                return;
            default:
                // The roles are swapped here: holder is the view holder and item is the adapter.
                com.onetrust.otpublishers.headless.cmp.ui.tv.adapters.h tvViewHolder = (com.onetrust.otpublishers.headless.cmp.ui.tv.adapters.h) this.holder;
                com.onetrust.otpublishers.headless.cmp.ui.tv.adapters.i filterAdapter = (com.onetrust.otpublishers.headless.cmp.ui.tv.adapters.i) this.item;
                String str4 = (String) this.data;
                String str5 = (String) this.extra;
                tvViewHolder.getClass();
                com.onetrust.otpublishers.headless.cmp.ui.tv.fragments.z filterFragment = filterAdapter.i;
                if (tvViewHolder.H.isChecked()) {
                    if (!filterAdapter.j.containsKey(str4)) {
                        // A null data or extra throws here, before the map is touched.
                        str4.getClass();
                        str5.getClass();
                        filterAdapter.j.put(str4, str5);
                        filterFragment.getClass();
                        filterFragment.H = filterAdapter.j;
                        OTLogger.c(4, "OneTrust", "Purposes Added : ".concat(str4));
                        return;
                    }
                    return;
                }
                filterAdapter.j.remove(str4);
                filterFragment.getClass();
                filterFragment.H = filterAdapter.j;
                OTLogger.c(4, "OneTrust", "Purposes Removed : " + str4);
                return;
        }
    }
}
