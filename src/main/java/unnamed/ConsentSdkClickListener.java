/*
 * Routes clicks on the consent SDK's own screens to one action, picked by the action number given
 * at construction. The two objects supply what that action works on, usually an adapter or
 * fragment and the clicked row's data. Actions 14 and 22 show a details dialog for a row's JSON
 * through the activity's fragment manager, and 15 keeps one radio button checked across rows.
 * Actions 16 to 18 pass a row's id to an adapter callback, 19 passes a banner string to an SDK
 * helper, and 20 and 21 apply a toggle-all switch to the SDK and then refresh a view model.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import com.fenvetix.abtests.entity.LoyaltyCharmType;
import com.fenvetix.pregbaby.ui.loyalty.LoyaltyCharmView;
import com.onetrust.otpublishers.headless.Public.DataModel.OTConfiguration;
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import im.crisp.client.internal.network.events.inbound.SettingsEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The consent SDK's own screens' clicks (vendor details, purpose radio rows, group and vendor lists, the banner link, the toggle-all switches).
 * R8 had merged these clicks into ClickDispatcher5; {@code action} keeps the merged listener's
 * numbering.
 */
public final class ConsentSdkClickListener implements View.OnClickListener {
    /**
     * Chooses the onClick branch; any value other than 14 to 22 makes the click do nothing.
     */
    public final int action;
    /**
     * Each branch casts this to the adapter or fragment that owns the clicked row, so pairing an
     * action with the wrong objects throws a ClassCastException on click.
     */
    public final Object first;
    /**
     * Each branch casts this to the row's data: a JSONObject, a row holder, a list item or a
     * switch binding.
     */
    public final Object second;

    public ConsentSdkClickListener(int action, Object first, Object second) {
        this.action = action;
        this.first = first;
        this.second = second;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        Object second = this.second;
        Object first = this.first;
        // Stays null unless branch 22 finds that the adapter's context is a FragmentActivity.
        androidx.fragment.app.FragmentActivity activity = null;
        switch (action) {
            case 14:
                com.onetrust.otpublishers.headless.UI.adapter.h vendorAdapter = (com.onetrust.otpublishers.headless.UI.adapter.h) first;
                JSONObject vendorDetails = (JSONObject) second;
                OTConfiguration oTConfiguration = vendorAdapter.g_2;
                com.onetrust.otpublishers.headless.UI.fragment.p detailsFragment = new com.onetrust.otpublishers.headless.UI.fragment.p();
                Bundle bundle = new Bundle();
                // The same tag is used as the transaction tag below, so the arguments and the
                // shown dialog carry one name.
                bundle.putString("string", "OT_IAB_ILLUSTRATION_DETAILS_TAG");
                detailsFragment.setArguments(bundle);
                // The configuration, the clicked row's JSON and the adapter's n are set directly
                // on the new fragment before it is shown.
                detailsFragment.O = oTConfiguration;
                detailsFragment.S = vendorDetails;
                detailsFragment.J = vendorAdapter.n;
                if (detailsFragment.isAdded()) {
                    return;
                }
                // The adapter's o is cast to FragmentActivity without a check, unlike branch 22,
                // so this branch needs the adapter to hold an activity.
                androidx.fragment.app.FragmentManager supportFragmentManager = ((androidx.fragment.app.FragmentActivity) vendorAdapter.o)
                        .getSupportFragmentManager();
                // BackStackRecord is a FragmentTransaction, and DialogFragment.show(transaction,
                // tag) adds the dialog and commits that transaction.
                androidx.fragment.app.BackStackRecord transaction = new androidx.fragment.app.BackStackRecord(supportFragmentManager);
                transaction.n(detailsFragment);
                detailsFragment.show(transaction, "OT_IAB_ILLUSTRATION_DETAILS_TAG");
                return;
            case 15:
                com.onetrust.otpublishers.headless.UI.adapter.x purposeAdapter = (com.onetrust.otpublishers.headless.UI.adapter.x) first;
                com.onetrust.otpublishers.headless.UI.adapter.w purposeItemHolder = (com.onetrust.otpublishers.headless.UI.adapter.w) second;
                // j holds the button checked last. Unchecking it and then checking the clicked
                // row's button leaves at most one button checked across the list. On the first
                // click j is null, so only the new button is checked.
                CompoundButton compoundButton = purposeAdapter.j;
                if (compoundButton != null) {
                    compoundButton.setChecked(false);
                }
                CompoundButton compoundButton2 = purposeItemHolder.H;
                compoundButton2.setChecked(true);
                purposeAdapter.j = compoundButton2;
                return;
            case 16:
                com.onetrust.otpublishers.headless.UI.adapter.z groupAdapter = (com.onetrust.otpublishers.headless.UI.adapter.z) first;
                com.onetrust.otpublishers.headless.UI.DataModels.l item4 = (com.onetrust.otpublishers.headless.UI.DataModels.l) second;
                // Passes the row's a to the adapter's callback K; branches 17 and 18 do the same
                // with their own adapters' callbacks.
                groupAdapter.K.invoke(item4.a);
                return;
            case 17:
                com.onetrust.otpublishers.headless.UI.adapter.f0 sdkListAdapter = (com.onetrust.otpublishers.headless.UI.adapter.f0) first;
                com.onetrust.otpublishers.headless.UI.DataModels.l item5 = (com.onetrust.otpublishers.headless.UI.DataModels.l) second;
                sdkListAdapter.L.invoke(item5.a);
                return;
            case 18:
                com.onetrust.otpublishers.headless.UI.adapter.h0 vendorListAdapter = (com.onetrust.otpublishers.headless.UI.adapter.h0) first;
                com.onetrust.otpublishers.headless.UI.DataModels.l item6 = (com.onetrust.otpublishers.headless.UI.DataModels.l) second;
                vendorListAdapter.K.invoke(item6.a);
                return;
            case 19:
                Fragment bannerFragment = (com.onetrust.otpublishers.headless.UI.fragment.m) first;
                com.onetrust.otpublishers.headless.UI.UIProperty.d bannerProperty = (com.onetrust.otpublishers.headless.UI.UIProperty.d) second;
                com.onetrust.otpublishers.headless.Internal.Helper.i fragmentHelper = com.onetrust.otpublishers.headless.UI.fragment.m.O;
                // requireContext throws if the fragment is detached, so this runs only while the
                // banner is attached.
                com.onetrust.otpublishers.headless.Internal.a.f(bannerFragment.requireContext(), (String) bannerProperty.l.d);
                return;
            case 20:
                com.onetrust.otpublishers.headless.UI.fragment.y sdkFragment = (com.onetrust.otpublishers.headless.UI.fragment.y) first;
                ToggleAllBinding toggleBinding = (ToggleAllBinding) second;
                // The switch state is read once and then applied to every id gathered below.
                boolean isChecked = ((SwitchCompat) toggleBinding.switchView).isChecked();
                com.onetrust.otpublishers.headless.UI.viewmodel.d sdkViewModel = (com.onetrust.otpublishers.headless.UI.viewmodel.d) sdkFragment.E.getValue();
                ArrayList selectedIds = sdkViewModel.l;
                // Both collections are cleared and rebuilt, so after a toggle-all they hold every
                // item in p and none of the earlier selection.
                selectedIds.clear();
                LinkedHashMap selectedMap = sdkViewModel.m;
                selectedMap.clear();
                Iterable iterable = (Iterable) com.onetrust.otpublishers.headless.UI.TVUI.adapter.q.l(sdkViewModel.p);
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    com.onetrust.otpublishers.headless.UI.DataModels.g sdkItem = (com.onetrust.otpublishers.headless.UI.DataModels.g) it.next();
                    // Each item's a goes into the id list, but it gets a map entry only when j.d
                    // returns non-null for it. For example, with items A and B where only A maps,
                    // the list holds both and the map holds one key.
                    selectedIds.add(sdkItem.a);
                    String translate = sdkViewModel.j.d(sdkItem.a);
                    if (translate != null) {
                        selectedMap.put(translate, selectedIds);
                    }
                }
                OTPublishersHeadlessSDK oTPublishersHeadlessSDK = sdkViewModel.b;
                // With no SDK instance the status update is skipped, but the ids are still
                // collected and a() still runs.
                if (oTPublishersHeadlessSDK != null) {
                    // The ids are copied in list order into a JSONArray, and
                    // updateAllSDKConsentStatus applies isChecked to all of them at once.
                    JSONArray array = new JSONArray();
                    for (String id : (ArrayList<String>) selectedIds) {
                        array.put(id);
                    }
                    oTPublishersHeadlessSDK.updateAllSDKConsentStatus(array, isChecked);
                }
                sdkViewModel.a();
                return;
            case 21:
                com.onetrust.otpublishers.headless.UI.fragment.h0 vendorsFragment = (com.onetrust.otpublishers.headless.UI.fragment.h0) first;
                ConsentBinding consentBinding = (ConsentBinding) second;
                com.onetrust.otpublishers.headless.Internal.Helper.i fragmentHelper2 = com.onetrust.otpublishers.headless.UI.fragment.h0.S;
                // As in branch 20, the switch state is read once; here it goes to the local vendor
                // consent for the string taken from h_3.
                boolean isChecked2 = ((SwitchCompat) consentBinding.switchView).isChecked();
                com.onetrust.otpublishers.headless.UI.viewmodel.e vendorsViewModel = (com.onetrust.otpublishers.headless.UI.viewmodel.e) vendorsFragment.E.getValue();
                OTPublishersHeadlessSDK oTPublishersHeadlessSDK2 = vendorsViewModel.d_3;
                // A null SDK skips the update, but d() still runs.
                if (oTPublishersHeadlessSDK2 != null) {
                    String str2 = (String) com.onetrust.otpublishers.headless.UI.TVUI.adapter.q.l(vendorsViewModel.h_3);
                    oTPublishersHeadlessSDK2.updateAllVendorsConsentLocal(str2, isChecked2);
                }
                vendorsViewModel.d();
                return;
            case 22:
                com.onetrust.otpublishers.headless.cmp.ui.mobile.adapters.f mobileAdapter = (com.onetrust.otpublishers.headless.cmp.ui.mobile.adapters.f) first;
                JSONObject vendorDetails2 = (JSONObject) second;
                // The details fragment is built from the adapter's i_2, the row JSON and j, and
                // the SDK instance is set on it before it is shown.
                com.onetrust.otpublishers.headless.cmp.ui.mobile.fragments.e mobileDetailsFragment = com.onetrust.otpublishers.headless.UI.TVUI.adapter.q.h(mobileAdapter.i_2,
                        vendorDetails2, mobileAdapter.j);
                OTPublishersHeadlessSDK sdk = mobileAdapter.k;
                mobileDetailsFragment.J = sdk;
                if (mobileDetailsFragment.isAdded()) {
                    return;
                }
                Context context = mobileAdapter.h_3;
                // For a context that is not an activity, activity stays null and the branch
                // returns without showing anything.
                if (context instanceof androidx.fragment.app.FragmentActivity) {
                    activity = (androidx.fragment.app.FragmentActivity) context;
                }
                if (activity == null) {
                    return;
                }
                androidx.fragment.app.FragmentManager supportFragmentManager2 = activity.getSupportFragmentManager();
                androidx.fragment.app.BackStackRecord transaction2 = new androidx.fragment.app.BackStackRecord(supportFragmentManager2);
                transaction2.n(mobileDetailsFragment);
                // Uses the same tag as branch 14, so both branches show their dialogs under one
                // name.
                mobileDetailsFragment.show(transaction2, "OT_IAB_ILLUSTRATION_DETAILS_TAG");
                return;
            default:
                return;
        }
    }
}
