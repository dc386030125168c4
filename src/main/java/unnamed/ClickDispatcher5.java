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
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import im.crisp.client.internal.network.events.inbound.SettingsEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import org.json.JSONArray;
import org.json.JSONObject;

/* Shared click listener; {@code action} selects how the two captured objects are handled. */
public final class ClickDispatcher5 implements View.OnClickListener {
    public final Object second;

    /**
     * The pairing is checked only on click: if first and second are not the types the chosen
     * branch casts to, onClick throws ClassCastException then, not here.
     */
    public ClickDispatcher5(int action, Object first, Object second) {
        this.action = action;
        this.first = first;
        this.second = second;
    }

    /**
     * Branch selector for onClick. Values 0 to 24 have their own cases, and any other value,
     * negative ones included, takes the default branch.
     */
    public final int action;
    public final Object first;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        Object second = this.second;
        Object first = this.first;
        // This stays null unless branch 22 finds a FragmentActivity context. Only that branch
        // reads it.
        androidx.fragment.app.FragmentActivity activity = null;
        switch (action) {
            case 0:
                ConsentToggleHost host = (ConsentToggleHost) first;
                ConsentToggleData item = (ConsentToggleData) second;
                // The toggle listener gets the item's consent state first and its id second.
                host.toggleListener.invoke(item.consentState, item.id);
                return;
            case 1:
                ConsentToggleHost host2 = (ConsentToggleHost) first;
                ToolsGroupTileItem item2 = (ToolsGroupTileItem) second;
                host2.toggleListener.invoke(item2.getTile(), item2.getTitle());
                return;
            case 2:
                // Holder-driven branches read holder.item when the click happens, so a click on a
                // holder with no item, or no group, does nothing.
                MultiTypeViewHolder3 holder = (MultiTypeViewHolder3) first;
                Function1 pillAction = (Function1) second;
                ToolsGroupItem item3 = (ToolsGroupItem) holder.item;
                if (item3 == null) {
                    return;
                }
                Group2 group2 = item3.getToolsGroup();
                if (group2 == null) {
                    return;
                }
                pillAction.invoke(group2);
                return;
            case 3:
                MultiTypeViewHolder3 holder2 = (MultiTypeViewHolder3) first;
                Function1 function1 = (Function1) second;
                LullabiesTileItem lullabiesTileItem = (LullabiesTileItem) holder2.item;
                if (lullabiesTileItem == null) {
                    return;
                }
                String title = lullabiesTileItem.getTitle();
                if (title == null) {
                    return;
                }
                function1.invoke(title);
                return;
            case 4:
                CardViewHolder4 holder3 = (CardViewHolder4) first;
                Function2 clickAction = (Function2) second;
                ValuePair valuePair = (ValuePair) holder3.item;
                if (valuePair == null) {
                    return;
                }
                clickAction.invoke(valuePair.first, valuePair.second);
                return;
            case 5:
                CardViewHolder4 holder4 = (CardViewHolder4) first;
                Function3 onClickAction = (Function3) second;
                ValuePair valuePair2 = (ValuePair) holder4.item;
                if (valuePair2 == null) {
                    return;
                }
                // The charm type is read from the bound charm view on every click, not captured
                // when the listener was made. The callback gets the pair's first and third values
                // with it.
                LoyaltyCharmType loyaltyCharmType = ((LoyaltyCharmView) ((ChecklistBinding) holder4.binding).charmView).getLoyaltyCharmType();
                onClickAction.invoke(valuePair2.first, loyaltyCharmType, valuePair2.third);
                return;
            case 6:
                MultiTypeViewHolder2 holder5 = (MultiTypeViewHolder2) first;
                Function2 clickAction2 = (Function2) second;
                SplitterListItem splitterListItem = (SplitterListItem) holder5.item;
                if (splitterListItem == null) {
                    return;
                }
                clickAction2.invoke(splitterListItem.getSplitter(), splitterListItem.getSplitterStyle());
                return;
            case 7:
                HomeModuleViewHolder moduleHolder = (HomeModuleViewHolder) first;
                CharmHolder charmHolder = (CharmHolder) second;
                CardsState cardsState = (CardsState) moduleHolder.item;
                if (cardsState == null) {
                    return;
                }
                boolean enabled = cardsState.isLoyaltyProgramUserOptedIn;
                LoyaltyCharmType loyaltyCharmType2 = charmHolder.charmView.getLoyaltyCharmType();
                ((Function2) moduleHolder.sharedCountView).invoke(loyaltyCharmType2, enabled);
                return;
            case 8:
                ConstraintBinder binder = (ConstraintBinder) first;
                DialogBinding binding = (DialogBinding) second;
                // The binder's layout is applied to the dialog's ConstraintLayout. The second
                // argument is always null here.
                binder.applyTo((ConstraintLayout) binding.constraints, null);
                return;
            case 9:
                MultiTypeViewHolder3 holder6 = (MultiTypeViewHolder3) first;
                Function1 scrollRequest = (Function1) second;
                TitleState titleState = (TitleState) holder6.item;
                if (titleState == null) {
                    return;
                }
                scrollRequest.invoke(titleState.title);
                return;
            case 10:
                MultiTypeViewHolder2 holder7 = (MultiTypeViewHolder2) first;
                Function1 onSearchClick = (Function1) second;
                UkAddressItem ukAddressItem = (UkAddressItem) holder7.item;
                if (ukAddressItem == null) {
                    return;
                }
                AddressData addressData = ukAddressItem.getItem();
                if (addressData == null) {
                    return;
                }
                onSearchClick.invoke(addressData);
                return;
            case 11:
                // Forwards both captured objects and the clicked view unchanged.
                im.crisp.client.internal.s.a.d((im.crisp.client.internal.s.a) first, (im.crisp.client.internal.j.c.a) second,
                        view);
                return;
            case 12:
                FlagHolder flagHolder = (FlagHolder) first;
                CustomSnackbar snackbar = (CustomSnackbar) second;
                // The flag is set after dismiss is called. Once it is true, later clicks only
                // dismiss.
                snackbar.dismiss();
                if (flagHolder.wasShown) {
                    return;
                }
                flagHolder.wasShown = true;
                return;
            // Same handling as branch 12.
            case 13:
                FlagHolder flagHolder2 = (FlagHolder) first;
                CustomSnackbar snackbar2 = (CustomSnackbar) second;
                snackbar2.dismiss();
                if (flagHolder2.wasShown) {
                    return;
                }
                flagHolder2.wasShown = true;
                return;
            case 14:
                com.lansano.otpublishers.headless.UI.adapter.h vendorAdapter = (com.lansano.otpublishers.headless.UI.adapter.h) first;
                JSONObject vendorDetails = (JSONObject) second;
                OTConfiguration oTConfiguration = vendorAdapter.g_2;
                com.lansano.otpublishers.headless.UI.fragment.p detailsFragment = new com.lansano.otpublishers.headless.UI.fragment.p();
                Bundle bundle = new Bundle();
                // The fragment gets its tag through the arguments bundle under the key "string".
                // It is shown under the same tag below.
                bundle.putString("string", "OT_IAB_ILLUSTRATION_DETAILS_TAG");
                detailsFragment.setArguments(bundle);
                // Configuration, vendor JSON and the adapter's n field must be set before show,
                // because the fragment is not created from the bundle alone.
                detailsFragment.O = oTConfiguration;
                detailsFragment.S = vendorDetails;
                detailsFragment.J = vendorAdapter.n;
                if (detailsFragment.isAdded()) {
                    return;
                }
                androidx.fragment.app.FragmentManager supportFragmentManager = ((androidx.fragment.app.FragmentActivity) vendorAdapter.o)
                        .getSupportFragmentManager();
                // The fragment is added through a transaction built on the activity's support
                // fragment manager. This requires the adapter's o to be a FragmentActivity, or the
                // cast throws.
                androidx.fragment.app.BackStackRecord transaction = new androidx.fragment.app.BackStackRecord(supportFragmentManager);
                transaction.n(detailsFragment);
                detailsFragment.show(transaction, "OT_IAB_ILLUSTRATION_DETAILS_TAG");
                return;
            case 15:
                com.lansano.otpublishers.headless.UI.adapter.x purposeAdapter = (com.lansano.otpublishers.headless.UI.adapter.x) first;
                com.lansano.otpublishers.headless.UI.adapter.w purposeItemHolder = (com.lansano.otpublishers.headless.UI.adapter.w) second;
                // This behaves like a radio group. The previously remembered button is unchecked,
                // the clicked row's button is checked, and it becomes the remembered one. On the
                // first click nothing is remembered yet, so nothing is unchecked.
                CompoundButton compoundButton = purposeAdapter.j;
                if (compoundButton != null) {
                    compoundButton.setChecked(false);
                }
                CompoundButton compoundButton2 = purposeItemHolder.H;
                compoundButton2.setChecked(true);
                purposeAdapter.j = compoundButton2;
                return;
            case 16:
                com.lansano.otpublishers.headless.UI.adapter.z groupAdapter = (com.lansano.otpublishers.headless.UI.adapter.z) first;
                com.lansano.otpublishers.headless.UI.DataModels.l item4 = (com.lansano.otpublishers.headless.UI.DataModels.l) second;
                // Branches 16 to 18 differ only in the adapter type and which callback field
                // receives the item's a value.
                groupAdapter.K.invoke(item4.a);
                return;
            case 17:
                com.lansano.otpublishers.headless.UI.adapter.f0 sdkListAdapter = (com.lansano.otpublishers.headless.UI.adapter.f0) first;
                com.lansano.otpublishers.headless.UI.DataModels.l item5 = (com.lansano.otpublishers.headless.UI.DataModels.l) second;
                sdkListAdapter.L.invoke(item5.a);
                return;
            case 18:
                com.lansano.otpublishers.headless.UI.adapter.h0 vendorListAdapter = (com.lansano.otpublishers.headless.UI.adapter.h0) first;
                com.lansano.otpublishers.headless.UI.DataModels.l item6 = (com.lansano.otpublishers.headless.UI.DataModels.l) second;
                vendorListAdapter.K.invoke(item6.a);
                return;
            case 19:
                Fragment bannerFragment = (com.lansano.otpublishers.headless.UI.fragment.m) first;
                com.lansano.otpublishers.headless.UI.UIProperty.d bannerProperty = (com.lansano.otpublishers.headless.UI.UIProperty.d) second;
                com.lansano.otpublishers.headless.Internal.Helper.i fragmentHelper = com.lansano.otpublishers.headless.UI.fragment.m.O;
                com.lansano.otpublishers.headless.Internal.a.f(bannerFragment.requireContext(), (String) bannerProperty.l.d);
                return;
            case 20:
                com.lansano.otpublishers.headless.UI.fragment.y sdkFragment = (com.lansano.otpublishers.headless.UI.fragment.y) first;
                ToggleAllBinding toggleBinding = (ToggleAllBinding) second;
                // The switch state is read before any list changes, and that one value is applied
                // to every id.
                boolean isChecked = ((SwitchCompat) toggleBinding.switchView).isChecked();
                com.lansano.otpublishers.headless.UI.viewmodel.d sdkViewModel = (com.lansano.otpublishers.headless.UI.viewmodel.d) sdkFragment.E.getValue();
                ArrayList selectedIds = sdkViewModel.l;
                // Both collections are cleared first, so the rebuilt selection never keeps ids
                // from an earlier click.
                selectedIds.clear();
                LinkedHashMap selectedMap = sdkViewModel.m;
                selectedMap.clear();
                Iterable iterable = (Iterable) com.lansano.otpublishers.headless.UI.TVUI.adapter.q.l(sdkViewModel.p);
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    com.lansano.otpublishers.headless.UI.DataModels.g sdkItem = (com.lansano.otpublishers.headless.UI.DataModels.g) it.next();
                    selectedIds.add(sdkItem.a);
                    String translate = sdkViewModel.j.d(sdkItem.a);
                    if (translate != null) {
                        // Each translated key maps to the same shared id list, not to a single id.
                        // Items whose translation is null add their id to the list but get no map
                        // key.
                        selectedMap.put(translate, selectedIds);
                    }
                }
                OTPublishersHeadlessSDK oTPublishersHeadlessSDK = sdkViewModel.b;
                if (oTPublishersHeadlessSDK != null) {
                    // For example, items with ids "x" and "y" give the JSON array ["x","y"].
                    JSONArray array = new JSONArray();
                    for (String id : (ArrayList<String>) selectedIds) {
                        array.put(id);
                    }
                    oTPublishersHeadlessSDK.updateAllSDKConsentStatus(array, isChecked);
                }
                // This runs even when there is no SDK instance, in which case no consent status is
                // sent.
                sdkViewModel.a();
                return;
            case 21:
                com.lansano.otpublishers.headless.UI.fragment.h0 vendorsFragment = (com.lansano.otpublishers.headless.UI.fragment.h0) first;
                ConsentBinding consentBinding = (ConsentBinding) second;
                com.lansano.otpublishers.headless.Internal.Helper.i fragmentHelper2 = com.lansano.otpublishers.headless.UI.fragment.h0.S;
                boolean isChecked2 = ((SwitchCompat) consentBinding.switchView).isChecked();
                com.lansano.otpublishers.headless.UI.viewmodel.e vendorsViewModel = (com.lansano.otpublishers.headless.UI.viewmodel.e) vendorsFragment.E.getValue();
                // Without an SDK instance, local vendor consent is not updated, but d() still
                // runs.
                OTPublishersHeadlessSDK oTPublishersHeadlessSDK2 = vendorsViewModel.d_3;
                if (oTPublishersHeadlessSDK2 != null) {
                    String str2 = (String) com.lansano.otpublishers.headless.UI.TVUI.adapter.q.l(vendorsViewModel.h_3);
                    oTPublishersHeadlessSDK2.updateAllVendorsConsentLocal(str2, isChecked2);
                }
                vendorsViewModel.d();
                return;
            case 22:
                com.lansano.otpublishers.headless.cmp.ui.mobile.adapters.f mobileAdapter = (com.lansano.otpublishers.headless.cmp.ui.mobile.adapters.f) first;
                JSONObject vendorDetails2 = (JSONObject) second;
                // The details fragment is built from the adapter's i_2 and j fields together with
                // the clicked vendor's JSON, and the adapter's SDK is attached before it is shown.
                com.lansano.otpublishers.headless.cmp.ui.mobile.fragments.e mobileDetailsFragment = com.lansano.otpublishers.headless.UI.TVUI.adapter.q.h(mobileAdapter.i_2,
                        vendorDetails2, mobileAdapter.j);
                OTPublishersHeadlessSDK sdk = mobileAdapter.k;
                mobileDetailsFragment.J = sdk;
                if (mobileDetailsFragment.isAdded()) {
                    return;
                }
                Context context = mobileAdapter.h_3;
                // The details are shown only when the adapter's context is a FragmentActivity. Any
                // other context makes the click do nothing.
                if (context instanceof androidx.fragment.app.FragmentActivity) {
                    activity = (androidx.fragment.app.FragmentActivity) context;
                }
                if (activity == null) {
                    return;
                }
                androidx.fragment.app.FragmentManager supportFragmentManager2 = activity.getSupportFragmentManager();
                androidx.fragment.app.BackStackRecord transaction2 = new androidx.fragment.app.BackStackRecord(supportFragmentManager2);
                transaction2.n(mobileDetailsFragment);
                mobileDetailsFragment.show(transaction2, "OT_IAB_ILLUSTRATION_DETAILS_TAG");
                return;
            case 23:
                im.crisp.client.internal.v.d.Y((im.crisp.client.internal.v.d) first, (SettingsEvent) second, view);
                return;
            case 24:
                im.crisp.client.internal.t.e.a.d((im.crisp.client.internal.t.e.a) first,
                        (im.crisp.client.internal.d.c.a.a_2) second, view);
                return;
            default:
                // Every action without its own case ends here, so first and second must then have
                // the types cast here.
                im.crisp.client.internal.v.g.Y((im.crisp.client.internal.v.g) first, (Runnable) second, view);
                return;
        }
    }
}
