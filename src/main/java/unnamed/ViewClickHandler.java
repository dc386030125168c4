/*
 * Handles the continue tap on the widget promotion screen. It logs an analytics event carrying the
 * user's stage description, then either resumes registration or opens the loyalty opt-in screen,
 * depending on locale and registration mode.
 */
package unnamed;

import com.fenvetix.analytics.snowplow.context.SnowplowContext;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.fenvetix.pregbaby.ui.loyalty.optin.LoyaltyOptInActivity;
import com.fenvetix.pregbaby.ui.profile.registration.promo.appwidget.WidgetPromotionActivity;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * One listener shared by several views, chosen by kind: 1 is the widget promotion's continue (the last
 * sign-up screen). The target must be the type its kind casts to, or onClick throws ClassCastException.
 * (Kinds 0 and 2 and up, which no file constructs, stand in DetachedViewClickHandler.)
 */
public final class ViewClickHandler implements View.OnClickListener {
    public final int kind;
    /**
     * The view's owner, cast per kind inside onClick; for kind 1 it is a WidgetPromotionActivity.
     */
    public final Object target;

    public ViewClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        // Only kind 1 has a branch, so clicks for any other kind do nothing.
        switch (kind) {
            case 1: {
                WidgetPromotionActivity activity = (WidgetPromotionActivity) target;
                List list = CollectionsKt.listOf("button");
                SnowplowContext userContext = ParamFactory.buildUserContext(AppUtils5.getAppState());
                User2 user = AppUtils5.getAppState();
                String description;
                // The description falls back to an empty string when there is no user, no stage or
                // no stage description.
                if (user != null) {
                    StageDay stage = UserMetadata.getMetadata(user);
                    if (stage != null) {
                        description = stage.getDescription();
                    } else {
                        description = null;
                    }
                    if (description == null) {
                        description = "";
                    }
                } else {
                    description = "";
                }
                SnowplowManager.trackEvent(activity, "", "", "reg_widget_promo", "continue", list,
                        CollectionsKt.listOf(new SnowplowContext[]{userContext,
                        SnowplowHelper.buildSnowplowContext(activity, "onboarding", "", description, "reg_flow", "reg_widget_promo",
                        "bc_android_initial_reg_v2", "reg_widget_promo")}));
                RegistrationMode value = activity.getRegistrationMode();
                // Only en-US users registering a pregnancy go to loyalty opt-in; everyone else
                // continues the normal flow through continueRegistration, with a callback that
                // finishes this activity.
                if (!DeviceHelpers.isEnUsLocale(activity) || !(value instanceof Pregnancy)) {
                    RegistrationFlowKt.continueRegistration(activity, () -> {
                        activity.finish();
                        return kotlin.Unit.INSTANCE;
                    });
                } else {
                    RegistrationMode mode = activity.getRegistrationMode();
                    // getClass here throws NullPointerException if the mode is null, before any
                    // intent is built.
                    mode.getClass();
                    Intent intent = new Intent(activity, LoyaltyOptInActivity.class);
                    // The opt-in screen receives the registration mode wrapped in OptInFlowArgs,
                    // and DeepLinkUtils.copyDeepLinkExtras is applied to the new intent before it
                    // starts.
                    intent.putExtra("EXTRA.opt_in_flow", new OptInFlowArgs(mode));
                    Uri appUri = DeepLinkUtils.appUri;
                    DeepLinkUtils.copyDeepLinkExtras(activity, intent);
                    activity.startActivity(intent);
                }
                return;
            }
        }
    }
}
