/*
 * Handles a click by picking one of three handlers by kind and casting owner, data and view to the
 * types that handler expects, so a mismatched object throws ClassCastException. Kind 1 passes a
 * parent value from a JSON row, a group id looked up at position and a button's checked state to
 * the owning adapter. Kind 2 and the default both read a CompoundButton's checked state, report it
 * with the item's id, write "ACTIVE" or "OPT_OUT" into the list entry at position and, when
 * unchecked, set "OPT_OUT" on every entry nested under the item. The default handler checks each
 * reference for null; kind 2 checks none.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Kinds of MultiClickListener that no file constructs (1 and up: the consent SDK's preference
 * center rows and buttons, whose internals stand nowhere), kept apart so that they may stay out
 * of the build.
 */
public final class DetachedMultiClickListener implements View.OnClickListener {
    /**
     * Selects the handler in onClick: 1 and 2 have their own cases, and every other value runs the
     * default case.
     */
    public final int kind;
    public final Object owner;
    public final Object data;
    public final int position;
    public final Object view;

    /**
     * Both constructors fill the same fields. They differ only in whether position or view comes
     * third, and the int argument's place decides which one a call binds to.
     */
    public DetachedMultiClickListener(Object owner, Object data, int position, Object view, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
        this.position = position;
        this.view = view;
    }

    public DetachedMultiClickListener(Object owner, Object data, Object view, int position, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
        this.view = view;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        int position = this.position;
        Object viewRef = this.view;
        Object dataRef = this.data;
        Object ownerRef = this.owner;
        switch (kind) {
            case 1: {
                com.onetrust.otpublishers.headless.UI.adapter.h adapter =
                        (com.onetrust.otpublishers.headless.UI.adapter.h) ownerRef;
                JSONObject jSONObject = (JSONObject) dataRef;
                com.onetrust.otpublishers.headless.UI.adapter.g holder =
                        (com.onetrust.otpublishers.headless.UI.adapter.g) viewRef;

                // A missing Parent key, or a failing getJSONObject lookup, throws JSONException,
                // which is logged at level 6 instead of propagating, and the adapter call is then
                // skipped. A missing CustomGroupId becomes an empty string instead.
                try {
                    adapter.f(jSONObject.getString("Parent"),
                            adapter.i_2.getJSONObject(position)
                                    .optString("CustomGroupId", ""),
                            holder.P.isChecked(), true);
                } catch (JSONException e) {
                    com.onetrust.otpublishers.headless.Internal.Helper.a.r("Error while updating parent status ", e,
                            6, "OTPCDetailsAdapter");
                }
                break;
            }
            case 2: {
                com.onetrust.otpublishers.headless.UI.adapter.s adapter =
                        (com.onetrust.otpublishers.headless.UI.adapter.s) ownerRef;
                com.onetrust.otpublishers.headless.UI.DataModels.d item =
                        (com.onetrust.otpublishers.headless.UI.DataModels.d) dataRef;
                com.onetrust.otpublishers.headless.UI.adapter.r holder =
                        (com.onetrust.otpublishers.headless.UI.adapter.r) viewRef;
                // Position indexes this list, so an out-of-range position throws
                // IndexOutOfBoundsException before any state is written.
                ArrayList arrayList = (ArrayList) adapter.m;
                ((com.onetrust.otpublishers.headless.Internal.Helper.j) adapter.n).j(item.a, holder.I.isChecked());
                // The checked path sets the entry at position to "ACTIVE" and returns early,
                // leaving the nested entries as they were.
                if (holder.I.isChecked()) {
                    adapter.f(holder.I);
                    ((com.onetrust.otpublishers.headless.UI.DataModels.d) arrayList.get(position)).k = "ACTIVE";
                    adapter.d(holder, item, true);
                    return;
                }
                adapter.c(holder.I);
                ((com.onetrust.otpublishers.headless.UI.DataModels.d) arrayList.get(position)).k = "OPT_OUT";
                adapter.d(holder, item, false);
                // Unchecking also sets "OPT_OUT" on every entry under both nested lists. Here none
                // of the lists is null-checked, so a null list throws NullPointerException partway
                // through the updates.
                ArrayList purposes = item.i;
                for (int i = 0; i < purposes.size(); i++) {
                    ArrayList entries = ((com.onetrust.otpublishers.headless.UI.DataModels.f) purposes.get(i)).b;
                    for (int i3 = 0; i3 < entries.size(); i3++) {
                        ((com.onetrust.otpublishers.headless.UI.DataModels.e) entries.get(i3)).h = "OPT_OUT";
                    }
                }
                ArrayList groups = item.j;
                for (int i4 = 0; i4 < groups.size(); i4++) {
                    ArrayList entries = ((com.onetrust.otpublishers.headless.UI.DataModels.c) groups.get(i4)).f;
                    for (int i5 = 0; i5 < entries.size(); i5++) {
                        ((com.onetrust.otpublishers.headless.UI.DataModels.e) entries.get(i5)).h = "OPT_OUT";
                    }
                }
                break;
            }
            default: {
                com.onetrust.otpublishers.headless.UI.DataModels.d item =
                        (com.onetrust.otpublishers.headless.UI.DataModels.d) ownerRef;
                com.onetrust.otpublishers.headless.cmp.ucp.ui.adapters.c holder =
                        (com.onetrust.otpublishers.headless.cmp.ucp.ui.adapters.c) dataRef;
                com.onetrust.otpublishers.headless.UI.adapter.c0 adapter =
                        (com.onetrust.otpublishers.headless.UI.adapter.c0) viewRef;
                // Roles differ from kind 2: owner holds the item, data the holder and view the
                // adapter.
                CompoundButton button = holder.I;
                // A null item or item id skips only the report call. The list entry at position is
                // still updated below.
                if (item != null) {
                    String itemId = item.a;
                    if (itemId != null) {
                        ((com.onetrust.otpublishers.headless.Internal.Helper.j) adapter.h_3).j(itemId, button.isChecked());
                    }
                }
                boolean checked = button.isChecked();
                ArrayList items = (ArrayList) adapter.j;
                // For example, checking the button at position 3 sets entry 3 to "ACTIVE" and
                // returns. Unchecking it sets entry 3 to "OPT_OUT" and then runs the cascade
                // below.
                if (checked) {
                    if (items != null) {
                        com.onetrust.otpublishers.headless.UI.DataModels.d current =
                                (com.onetrust.otpublishers.headless.UI.DataModels.d) items.get(position);
                        if (current != null) {
                            current.k = "ACTIVE";
                        }
                    }
                    if (item != null) {
                        adapter.d(holder, item, true);
                    }
                    return;
                }
                // A null list skips the entry update, but the cascade below still runs when item
                // is present.
                if (items != null) {
                    com.onetrust.otpublishers.headless.UI.DataModels.d current =
                            (com.onetrust.otpublishers.headless.UI.DataModels.d) items.get(position);
                    if (current != null) {
                        current.k = "OPT_OUT";
                    }
                }
                // The cascade needs a non-null item. A null purposes or groups list, or a null
                // entries list inside one, is skipped rather than failing, so an item with no
                // nested lists changes only its own row.
                if (item != null) {
                    adapter.d(holder, item, false);
                    ArrayList purposes = item.i;
                    if (purposes != null) {
                        int size = purposes.size();
                        for (int i = 0; i < size; i++) {
                            ArrayList entries = ((com.onetrust.otpublishers.headless.UI.DataModels.f) purposes.get(i)).b;
                            if (entries != null) {
                                int entryCount = entries.size();
                                for (int i2 = 0; i2 < entryCount; i2++) {
                                    ((com.onetrust.otpublishers.headless.UI.DataModels.e) entries.get(i2)).h = "OPT_OUT";
                                }
                            }
                        }
                    }
                    ArrayList groups = item.j;
                    if (groups != null) {
                        int size = groups.size();
                        for (int i = 0; i < size; i++) {
                            ArrayList entries = ((com.onetrust.otpublishers.headless.UI.DataModels.c) groups.get(i)).f;
                            if (entries != null) {
                                int entryCount = entries.size();
                                for (int i2 = 0; i2 < entryCount; i2++) {
                                    ((com.onetrust.otpublishers.headless.UI.DataModels.e) entries.get(i2)).h = "OPT_OUT";
                                }
                            }
                        }
                    }
                }
                break;
            }
        }
    }
}
