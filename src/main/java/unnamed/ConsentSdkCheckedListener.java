/*
 * Handles a checked change on a row of a consent SDK purpose or group list, with [kind] deciding
 * what the three stored objects are. Kind 2 and the default keep an adapter's list of selected
 * purpose ids in step with the row's checkbox, then hand that list to a fragment. Kinds 3 and 4
 * write the group's purpose consent to the SDK, send it as an event (value 1 or 0), then recolour
 * the row's switch for the new state. JSON errors in kinds 3 and 4 are logged and swallowed.
 */
package unnamed;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import com.onetrust.otpublishers.headless.Internal.Log.OTLogger;
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import java.util.ArrayList;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The consent SDK's own purpose and group switches (its TV and mobile purpose lists): R8 had
 * merged them into ConsentCheckedListener, whose numbering ({@code kind} 2 to 4 and any other
 * value) they keep.
 */
public final class ConsentSdkCheckedListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Picks the branch in onCheckedChanged: 2, 3 and 4 have their own cases, and any other value
     * runs the default.
     */
    public final int kind;
    /**
     * The roles of first, second and third change with kind; first is the adapter in kinds 2 and
     * 3, the group JSON in kind 4 and the holder in the default.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The argument order differs from the field order: first comes before kind.
     */
    public ConsentSdkCheckedListener(Object first, int kind, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int kind = this.kind;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 2:
                // Kind 2: first is the adapter, second the row holder and third the purpose id.
                NativeTourAdapter tourAdapter = (NativeTourAdapter) first;
                com.onetrust.otpublishers.headless.UI.TVUI.adapter.s purposeViewHolder = (com.onetrust.otpublishers.headless.UI.TVUI.adapter.s) second;
                String purposeLegalId = (String) third;
                com.onetrust.otpublishers.headless.UI.TVUI.fragments.a0 purposesFragment = (com.onetrust.otpublishers.headless.UI.TVUI.fragments.a0) tourAdapter.purposesFragment;
                // The state is read from the holder's H checkbox rather than from the isChecked
                // argument.
                boolean checked = purposeViewHolder.H.isChecked();
                ArrayList selected = (ArrayList) tourAdapter.selected;
                if (checked) {
                    // The contains check keeps duplicates out: ticking an id already listed
                    // changes neither the list nor the fragment.
                    if (!selected.contains(purposeLegalId)) {
                        ((ArrayList) tourAdapter.selected).add(purposeLegalId);
                        // The fragment receives the adapter's list object itself, so later changes
                        // to it show there too.
                        purposesFragment.J = (ArrayList) tourAdapter.selected;
                        com.onetrust.otpublishers.headless.Internal.Helper.h.m(4, "Purposes Added : ", purposeLegalId, "OneTrust");
                        return;
                    }
                    return;
                }
                // Unticking removes the first occurrence; an absent id leaves the list unchanged,
                // but J is still set and the removal logged.
                selected.remove(purposeLegalId);
                purposesFragment.J = (ArrayList) tourAdapter.selected;
                com.onetrust.otpublishers.headless.Internal.Helper.h.m(4, "Purposes Removed : ", purposeLegalId, "OneTrust");
                return;
            case 3:
                // Kind 3: first is the groups adapter, second the group's JSON and third the row
                // holder.
                com.onetrust.otpublishers.headless.UI.adapter.j groupsAdapter = (com.onetrust.otpublishers.headless.UI.adapter.j) first;
                JSONObject groupJson = (JSONObject) second;
                com.onetrust.otpublishers.headless.UI.adapter.i groupHolder = (com.onetrust.otpublishers.headless.UI.adapter.i) third;
                Context context = groupsAdapter.k;
                OTPublishersHeadlessSDK sdk = groupsAdapter.i_2;
                try {
                    // A missing CustomGroupId throws JSONException here, so no consent update,
                    // event or recolour follows.
                    String groupId = groupJson.getString("CustomGroupId");
                    sdk.updatePurposeConsent(groupId, isChecked);
                    OTLogger.c(3, "OTPCGroupsAdapter", "updated consent of group : " + groupId + ":" + sdk.getPurposeConsentLocal(groupId));
                    // The event carries the group id as key and 1 for on or 0 for off.
                    ArrayPool event = new ArrayPool(7, 1);
                    event.key = groupId;
                    event.value = isChecked ? 1 : 0;
                    com.onetrust.otpublishers.headless.Internal.Event.a eventListener = groupsAdapter.l;
                    // With no listener set, the event is dropped and only an error is logged; the
                    // switch is still recoloured.
                    if (eventListener != null) {
                        eventListener.a(event);
                    } else {
                        OTLogger.c(6, "OneTrust", "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks.");
                    }
                    // Both colour calls pass o; p is used for a checked switch and q for an
                    // unchecked one.
                    if (isChecked) {
                        com.onetrust.otpublishers.headless.UI.Helper.g.l(context, groupHolder.J, groupsAdapter.o, groupsAdapter.p);
                        return;
                    } else {
                        com.onetrust.otpublishers.headless.UI.Helper.g.l(context, groupHolder.J, groupsAdapter.o, groupsAdapter.q);
                        return;
                    }
                } catch (JSONException e) {
                    com.onetrust.otpublishers.headless.Internal.Helper.a.r("error while updating parent ", e, 6, "OneTrust");
                    return;
                }
            case 4:
                // Kind 4: first is the group JSON, read under groupId rather than CustomGroupId,
                // second the adapter and third the holder.
                JSONObject cmpGroupJson = (JSONObject) first;
                com.onetrust.otpublishers.headless.cmp.ui.mobile.adapters.h cmpAdapter = (com.onetrust.otpublishers.headless.cmp.ui.mobile.adapters.h) second;
                com.onetrust.otpublishers.headless.cmp.ui.mobile.adapters.g cmpHolder = (com.onetrust.otpublishers.headless.cmp.ui.mobile.adapters.g) third;
                OTPublishersHeadlessSDK cmpSdk = cmpAdapter.h_3;
                try {
                    String groupId = cmpGroupJson.getString("groupId");
                    Context cmpContext = cmpAdapter.g_2;
                    cmpSdk.updatePurposeConsent(groupId, isChecked);
                    OTLogger.c(3, "OTCMP", "updated consent of group : " + groupId + ":" + cmpSdk.getPurposeConsentLocal(groupId));
                    ArrayPool event = new ArrayPool(7, 1);
                    event.key = groupId;
                    event.value = isChecked ? 1 : 0;
                    // Unlike kind 3, the event goes through g.j with the adapter's i_2, with no
                    // null check here.
                    com.onetrust.otpublishers.headless.UI.Helper.g.j(event, cmpAdapter.i_2);
                    SwitchCompat consentSwitch = cmpHolder.J;
                    String switchColor = cmpAdapter.o;
                    if (isChecked) {
                        com.onetrust.otpublishers.headless.UI.Helper.g.l(cmpContext, consentSwitch, switchColor, cmpAdapter.p);
                        return;
                    } else {
                        com.onetrust.otpublishers.headless.UI.Helper.g.l(cmpContext, consentSwitch, switchColor, cmpAdapter.q_2);
                        return;
                    }
                } catch (JSONException e) {
                    // Only the exception's message is logged, not the exception itself.
                    com.onetrust.otpublishers.headless.Internal.Helper.a.q("error while updating parent ", e.getMessage(), "OneTrust");
                    return;
                }
            default:
                // Default: first is the holder, second the adapter and third the purpose id; the
                // same list logic as kind 2 applies, on j and H.
                com.onetrust.otpublishers.headless.cmp.ui.tv.adapters.e tvHolder = (com.onetrust.otpublishers.headless.cmp.ui.tv.adapters.e) first;
                com.onetrust.otpublishers.headless.UI.adapter.q tvAdapter = (com.onetrust.otpublishers.headless.UI.adapter.q) second;
                String tvPurposeLegalId = (String) third;
                com.onetrust.otpublishers.headless.cmp.ui.tv.fragments.l tvFragment = (com.onetrust.otpublishers.headless.cmp.ui.tv.fragments.l) tvAdapter.k;
                boolean tvChecked = tvHolder.H.isChecked();
                ArrayList tvSelected = (ArrayList) tvAdapter.j;
                if (tvChecked) {
                    // As in kind 2, an id already selected is not added again and the fragment is
                    // left as it was.
                    if (!tvSelected.contains(tvPurposeLegalId)) {
                        ((ArrayList) tvAdapter.j).add(tvPurposeLegalId);
                        tvFragment.H = (ArrayList) tvAdapter.j;
                        OTLogger.c(4, "OneTrust", "Purposes Added : " + tvPurposeLegalId);
                        return;
                    }
                    return;
                }
                tvSelected.remove(tvPurposeLegalId);
                tvFragment.H = (ArrayList) tvAdapter.j;
                OTLogger.c(4, "OneTrust", "Purposes Removed : " + tvPurposeLegalId);
                return;
        }
    }
}
