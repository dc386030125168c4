/*
 * Reacts when one of the consent SDK's switches changes state, choosing a branch by type. Target
 * is the owning adapter or fragment and payload is the row's data, each cast in its branch. Types
 * 3 to 6 send the row's id and the new state to the adapter's callback and then update the row.
 * Type 7 and any other type only recolour a fragment's switch, using one colour when it is checked
 * and another when it is not.
 */
package unnamed;

import android.content.Context;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.onetrust.otpublishers.headless.Internal.Log.OTLogger;

/**
 * The consent SDK's preference-center switches (its purpose, vendor and SDK lists, phone and TV
 * layouts), once types 3 to 8 of SwitchListener: `type` picks the branch, and `target` and
 * `payload` are the SDK's adapter or fragment and the row's data model. These belong to the SDK's
 * own internals, which the app does not build (see the README).
 */
public final class ConsentSdkSwitchListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Values 3 to 7 each have their own branch; any other value falls to the default branch, which
     * expects an h0 fragment and an o payload.
     */
    public final int type;
    public final Object target;
    public final Object payload;

    public ConsentSdkSwitchListener(int type, Object target, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int type = this.type;
        Object payload = this.payload;
        Object target = this.target;
        switch (type) {
            case 3:
                com.onetrust.otpublishers.headless.UI.adapter.l adapter = (com.onetrust.otpublishers.headless.UI.adapter.l) target;
                com.onetrust.otpublishers.headless.UI.DataModels.g sdkItem = (com.onetrust.otpublishers.headless.UI.DataModels.g) payload;
                // These getClass() calls work as null checks: a null target, payload or button
                // throws before any callback runs.
                adapter.getClass();
                // The callback M gets the item's a and the boxed new state. The switch is then
                // styled with H.i and, for the state, H.g when checked or H.h when not.
                adapter.M.invoke(sdkItem.a, Boolean.valueOf(isChecked));
                com.onetrust.otpublishers.headless.UI.TVUI.adapter.q.G((SwitchCompat) adapter.G.h, adapter.H.i, isChecked ? adapter.H.g : adapter.H.h);
                return;
            case 4:
                com.onetrust.otpublishers.headless.UI.adapter.z groupAdapterHolder = (com.onetrust.otpublishers.headless.UI.adapter.z) target;
                com.onetrust.otpublishers.headless.UI.DataModels.l vendorItem = (com.onetrust.otpublishers.headless.UI.DataModels.l) payload;
                groupAdapterHolder.getClass();
                compoundButton.getClass();
                // Cases 4 to 6 share one shape: report the id and state through the holder's
                // callback, then pass the state to the holder's a method.
                groupAdapterHolder.J.invoke(vendorItem.a, Boolean.valueOf(isChecked));
                groupAdapterHolder.a(isChecked);
                return;
            case 5:
                com.onetrust.otpublishers.headless.UI.adapter.f0 sdkListAdapterHolder = (com.onetrust.otpublishers.headless.UI.adapter.f0) target;
                com.onetrust.otpublishers.headless.UI.DataModels.l vendorItem2 = (com.onetrust.otpublishers.headless.UI.DataModels.l) payload;
                sdkListAdapterHolder.getClass();
                compoundButton.getClass();
                sdkListAdapterHolder.K.invoke(vendorItem2.a, Boolean.valueOf(isChecked));
                sdkListAdapterHolder.a(isChecked);
                return;
            case 6:
                com.onetrust.otpublishers.headless.UI.adapter.h0 vendorListAdapterHolder = (com.onetrust.otpublishers.headless.UI.adapter.h0) target;
                com.onetrust.otpublishers.headless.UI.DataModels.l vendorItem3 = (com.onetrust.otpublishers.headless.UI.DataModels.l) payload;
                vendorListAdapterHolder.getClass();
                compoundButton.getClass();
                vendorListAdapterHolder.J.invoke(vendorItem3.a, Boolean.valueOf(isChecked));
                vendorListAdapterHolder.a(isChecked);
                return;
            case 7:
                com.onetrust.otpublishers.headless.UI.fragment.y tvPurposesFragment = (com.onetrust.otpublishers.headless.UI.fragment.y) target;
                com.onetrust.otpublishers.headless.UI.DataModels.j listData = (com.onetrust.otpublishers.headless.UI.DataModels.j) payload;
                listData.getClass();
                String toggleTrackColor = listData.i;
                compoundButton.getClass();
                SwitchCompat switchCompat = (SwitchCompat) tvPurposesFragment.D.b.h;
                // The track colour i stays the same, while the thumb colour switches between g
                // when checked and h when not; g.l applies both to the fragment's switch.
                String toggleThumbColor = isChecked ? listData.g : listData.h;
                Context context = tvPurposesFragment.requireContext();
                com.onetrust.otpublishers.headless.UI.Helper.g helper = tvPurposesFragment.H;
                helper.getClass();
                com.onetrust.otpublishers.headless.UI.Helper.g.l(context, switchCompat, toggleTrackColor, toggleThumbColor);
                return;
            default:
                com.onetrust.otpublishers.headless.UI.fragment.h0 tvVendorsFragment = (com.onetrust.otpublishers.headless.UI.fragment.h0) target;
                com.onetrust.otpublishers.headless.UI.DataModels.o vendorData = (com.onetrust.otpublishers.headless.UI.DataModels.o) payload;
                com.onetrust.otpublishers.headless.Internal.Helper.i companion = com.onetrust.otpublishers.headless.UI.fragment.h0.S;
                vendorData.getClass();
                String toggleTrackColor2 = vendorData.f;
                // Logs the new state at level 3 under the tag "OneTrust" before recolouring. Apart
                // from its types and the binding it reads the switch from, this is the default
                // branch's only difference from case 7.
                OTLogger.c(3, "OneTrust", "onCreateViewSetOnCheckedChangeListener " + isChecked);
                SwitchCompat switchCompat2 = (SwitchCompat) tvVendorsFragment.Z().b.f;
                String toggleThumbColor2 = isChecked ? vendorData.g : vendorData.h;
                Context context2 = tvVendorsFragment.requireContext();
                com.onetrust.otpublishers.headless.UI.Helper.g helper2 = tvVendorsFragment.H;
                helper2.getClass();
                com.onetrust.otpublishers.headless.UI.Helper.g.l(context2, switchCompat2, toggleTrackColor2, toggleThumbColor2);
                return;
        }
    }
}
