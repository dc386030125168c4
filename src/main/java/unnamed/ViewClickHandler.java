package unnamed;

import com.fenvetix.analytics.snowplow.context.SnowplowContext;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.fenvetix.pregbaby.ui.loyalty.optin.LoyaltyOptInActivity;
import com.fenvetix.pregbaby.ui.profile.registration.promo.appwidget.WidgetPromotionActivity;

import im.crisp.client.internal.data.ChatMessage;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * One listener shared by several views, chosen by kind. The target must be the type its kind casts
 * to, or onClick throws ClassCastException.
 */
public final class ViewClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ViewClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((CustomSnackbar) target).dispatchDismiss(3);
                return;
            case 1: {
                WidgetPromotionActivity activity = (WidgetPromotionActivity) target;
                SafeLazy introPages = activity.introPages;
                int firstPageIndex = WidgetPromotionActivity.FIRST_PAGE_INDEX;
                SnowplowManager tracker = SnowplowManager.INSTANCE;
                List list = CollectionsKt.listOf("button");
                SafeLazy lazy = AppRepository.lazyDefault;
                SnowplowContext userContext = ParamFactory.buildUserContext(AppUtils5.getAppState());
                SafeLazy lazy1 = AppRepository.lazyDefault;
                User2 user = AppUtils5.getAppState();
                String description;
                // With no user, or no stage metadata, the analytics context gets an empty
                // description instead of null.
                if (user != null) {
                    StageDay stage = UserMetadata.getMetadata(user);
                    if (stage != null) {
                        description = stage.description;
                    } else {
                        description = null;
                    }
                    if (description == null) {
                        description = "";
                    }
                } else {
                    description = "";
                }
                // The continue event is tracked before either navigation path, so both paths
                // report it.
                SnowplowManager.trackEvent(activity, "", "reg_widget_promo", "continue", list,
                        kotlin.collections.e.i(new SnowplowContext[]{userContext,
                        MultiTypeAdapter2.buildSnowplowContext(activity, "onboarding", "", description, "reg_flow", "reg_widget_promo",
                        "bc_android_initial_reg_v2", "reg_widget_promo")}), 4);
                RegistrationMode value = (RegistrationMode) introPages.getValue();
                // The loyalty opt-in screen only opens for an en-US locale in Pregnancy mode.
                // Every other case continues the normal flow.
                if (!DeviceHelpers.isEnUsLocale(activity) || !(value instanceof Pregnancy)) {
                    EdgeToEdgeHelper.continueFlow(activity, new ActivityCallback(activity, 8));
                } else {
                    RegistrationMode mode = (RegistrationMode) introPages.getValue();
                    // A null mode throws here, before the intent is built.
                    mode.getClass();
                    Intent intent = new Intent(activity, LoyaltyOptInActivity.class);
                    intent.putExtra("EXTRA.opt_in_flow", new OptInFlowArgs(mode));
                    Uri appUri = DeepLinkUtils.appUri;
                    // Deep-link extras are copied onto the intent before it starts, so they carry
                    // into the opt-in screen.
                    DeepLinkUtils.copyDeepLinkExtras(activity, intent);
                    activity.startActivity(intent);
                }
                return;
            }
            case 2:
                im.crisp.client.internal.v.d.Z((ChatMessage) target, view);
                return;
            case 3:
                im.crisp.client.internal.v.i.a0((im.crisp.client.internal.v.i) target, view);
                return;
            case 4:
                im.crisp.client.internal.v.j.a0((im.crisp.client.internal.v.j) target, view);
                return;
            case 5:
                im.crisp.client.internal.v.k.b0((im.crisp.client.internal.v.k) target, view);
                return;
            // Any kind other than 0 to 5 lands here and needs a List target.
            default:
                im.crisp.client.internal.v.k.Y((List) target, view);
                return;
        }
    }
}
