/*
 * One click listener shared by several of the chat SDK's views. The action code chooses which
 * static handler runs. Each handler receives the stored first and second objects, cast to the
 * types that branch expects, together with the clicked view. So the objects passed to the
 * constructor must match the code they are paired with.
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
 * The chat SDK's own views' clicks.
 * R8 had merged these clicks into ClickDispatcher5; {@code action} keeps the merged listener's
 * numbering.
 */
public final class CrispClickListener implements View.OnClickListener {
    /**
     * Only 11, 23 and 24 have branches of their own. Every other value takes the default branch.
     */
    public final int action;
    public final Object first;
    public final Object second;

    /**
     * Both objects are kept untyped and cast only inside onClick, so a mismatch shows up as a
     * ClassCastException at click time.
     */
    public CrispClickListener(int action, Object first, Object second) {
        this.action = action;
        this.first = first;
        this.second = second;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        Object second = this.second;
        Object first = this.first;
        androidx.fragment.app.FragmentActivity activity = null;
        switch (action) {
            case 11:
                im.crisp.client.internal.s.a.d((im.crisp.client.internal.s.a) first, (im.crisp.client.internal.j.c.a) second,
                        view);
                return;
            case 23:
                im.crisp.client.internal.v.d.Y((im.crisp.client.internal.v.d) first, (SettingsEvent) second, view);
                return;
            case 24:
                im.crisp.client.internal.t.e.a.d((im.crisp.client.internal.t.e.a) first,
                        (im.crisp.client.internal.d.c.a.a_2) second, view);
                return;
            // The default branch expects first to be the v.g handler type and second a Runnable.
            default:
                im.crisp.client.internal.v.g.Y((im.crisp.client.internal.v.g) first, (Runnable) second, view);
                return;
        }
    }
}
