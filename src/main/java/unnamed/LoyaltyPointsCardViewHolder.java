/*
 * Home-feed list card that shows the user's loyalty points. The constructor looks up eight child
 * views by id and wires four click callbacks. bindItem then sets visibility, text, colors and a
 * streak label from the item's points state: loading, disabled, success or error. createImpression
 * and getIdentifier report the card for impression tracking, choosing labels by opt-in status. The
 * enabled and disabled text colors are lazy delegates, resolved by TextColorsProvider the first
 * time bindItem reads them.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvetix.pregnancytracker.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import java.text.NumberFormat;

import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class LoyaltyPointsCardViewHolder extends BaseViewHolder implements ContentRenderer {
  public final int backgroundColorRes;
  public final kotlin.Lazy disabledTextColor$delegate;
  public final kotlin.Lazy enabledTextColor$delegate;
  public final Function0 titleProvider;
  public final ActivityWebViewBinding binding;

  public LoyaltyPointsCardViewHolder(View itemView, StringProvider pointsRewardClickListener, StringProvider yourPointsRewardClickListener, StringProvider refreshPointsClickListener, StringProvider streakClickListener, StringProvider titleProvider) {
    super(itemView, null);
    this.titleProvider = titleProvider;
    // id of the view currently looked up, reported when it is missing
    int missingViewId = R.id.loyaltyProgramIndicator;
    // Each nested lookup sets missingViewId before trying the next id, so an absent view falls
    // through to the error below naming exactly that id. Only when all eight are found does the
    // constructor return early. loyaltyProgramIndicator and rewardPoints are checked for presence
    // only and are not kept in the binding.
    if((ImageView)ViewBindings.findChildViewById(itemView, R.id.loyaltyProgramIndicator) != null) {
      missingViewId = R.id.loyaltyProgramLoadingIndicator;
      CircularProgressIndicator loyaltyProgramLoadingIndicator = (CircularProgressIndicator)ViewBindings.findChildViewById(itemView, R.id.loyaltyProgramLoadingIndicator);
      if(loyaltyProgramLoadingIndicator != null) {
        missingViewId = R.id.loyaltyProgramLoadingLabel;
        TextView loyaltyProgramLoadingLabel = (TextView)ViewBindings.findChildViewById(itemView, R.id.loyaltyProgramLoadingLabel);
        if(loyaltyProgramLoadingLabel != null) {
          missingViewId = R.id.loyaltyProgramPoints;
          TextView loyaltyProgramPoints = (TextView)ViewBindings.findChildViewById(itemView, R.id.loyaltyProgramPoints);
          if(loyaltyProgramPoints != null) {
            missingViewId = R.id.loyaltyProgramRefresh;
            View loyaltyProgramRefresh = (TextView)ViewBindings.findChildViewById(itemView, R.id.loyaltyProgramRefresh);
            if(loyaltyProgramRefresh != null) {
              missingViewId = R.id.loyaltyProgramYourPoints;
              View loyaltyProgramYourPoints = (TextView)ViewBindings.findChildViewById(itemView, R.id.loyaltyProgramYourPoints);
              if(loyaltyProgramYourPoints != null) {
                missingViewId = R.id.rewardPoints;
                if((Flow)ViewBindings.findChildViewById(itemView, R.id.rewardPoints) != null) {
                  missingViewId = R.id.streakLabel;
                  View streakLabel = (TextView)ViewBindings.findChildViewById(itemView, R.id.streakLabel);
                  if(streakLabel != null) {
                    // The root itemView itself is cast to ConstraintLayout, so a layout with any
                    // other root type throws ClassCastException here.
                    ConstraintLayout constraintLayout = (ConstraintLayout)itemView;
                    this.binding = new ActivityWebViewBinding(
                        constraintLayout,
                        loyaltyProgramLoadingIndicator,
                        loyaltyProgramLoadingLabel,
                        loyaltyProgramPoints,
                        loyaltyProgramRefresh,
                        loyaltyProgramYourPoints,
                        streakLabel,
                        14
                    );
                    // Text colors are resolved on first use, with TextColorsProvider kind 0 for
                    // enabled and kind 1 for disabled.
                    this.enabledTextColor$delegate = LazyKt.lazy(new TextColorsProvider(this, 0));
                    this.disabledTextColor$delegate = LazyKt.lazy(new TextColorsProvider(this, 1));
                    // This color resource is later used as the text color of the opted-out label
                    // in bindItem, not as a background.
                    this.backgroundColorRes = R.color.button2PrimaryBackgroundEnabled;
                    // LinkMovementMethod lets clickable spans in this text handle touches,
                    // including the span bindItem applies to the points string.
                    loyaltyProgramPoints.setMovementMethod(LinkMovementMethod.getInstance());
                    // Each of the four views forwards a click to its own provider through a static
                    // helper below; the clicked view itself is ignored.
                    View.OnClickListener pointsClickListener = (view) -> LoyaltyPointsCardViewHolder.lambda$9$lambda$8(pointsRewardClickListener, view);
                    loyaltyProgramPoints.setOnClickListener(pointsClickListener);
                    View.OnClickListener yourPointsClickListener = (view) -> LoyaltyPointsCardViewHolder.lambda$9$lambda$0(yourPointsRewardClickListener, view);
                    loyaltyProgramYourPoints.setOnClickListener(yourPointsClickListener);
                    View.OnClickListener refreshPointsButtonClickListener = (view) -> LoyaltyPointsCardViewHolder.lambda$9$lambda$1(refreshPointsClickListener, view);
                    loyaltyProgramRefresh.setOnClickListener(refreshPointsButtonClickListener);
                    View.OnClickListener streakLabelClickListener = (view) -> LoyaltyPointsCardViewHolder.lambda$9$lambda$2(streakClickListener, view);
                    streakLabel.setOnClickListener(streakLabelClickListener);
                    return;
                  }
                }
              }
            }
          }
        }
      }
    }

    // Reached only when a lookup failed; the message carries the resource name of the missing id.
    // The throw after it stops the constructor from completing with unset final fields if the
    // helper returns.
    ExceptionHelper.throwNullPointer("Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingViewId)));
    throw null;
  }

  @Override
  public Impression createImpression() {
    // The title is fetched from the provider on every call. Category and label are both chosen by
    // opt-in status: a null item, or one not opted in, gives "loyalty_join_msg" for both, while an
    // opted-in item gives "loyalty_points_counter" for both.
    String title = (String)this.titleProvider.invoke();
    LoyaltyPointsCard item = (LoyaltyPointsCard)this.item;
    String eventCategory = item == null || !item.isOptedIn ? "loyalty_join_msg" : "loyalty_points_counter";
    String eventLabel = item != null && item.isOptedIn ? "loyalty_points_counter" : "loyalty_join_msg";
    return new Impression("loyalty_points_counter", title, eventCategory, eventLabel, null);
  }

  @Override
  public String getIdentifier() {
    // Constant id, the same value passed as the first Impression argument.
    return "loyalty_points_counter";
  }

  /**
   * The four helpers only invoke their provider; the View argument is unused and the provider's
   * result is discarded.
   */
  private static final void lambda$9$lambda$0(StringProvider yourPointsRewardClickListener, View it) {
    yourPointsRewardClickListener.invoke();
  }

  private static final void lambda$9$lambda$1(StringProvider refreshPointsClickListener, View it) {
    refreshPointsClickListener.invoke();
  }

  private static final void lambda$9$lambda$2(StringProvider streakClickListener, View it) {
    streakClickListener.invoke();
  }

  private static final void lambda$9$lambda$8(StringProvider pointsRewardClickListener, View it) {
    pointsRewardClickListener.invoke();
  }

  @Override
  public void bindItem(ListItem5 listItem, int position) {
    // listItem is cast to LoyaltyPointsCard without a check. Every state branch below sets the
    // visibility of all six bound views, so no view keeps a visibility from an earlier bind of
    // this holder.
    LoyaltyPointsCard loyaltyPointsCardState = (LoyaltyPointsCard)listItem;
    ConsentFeedData sc = loyaltyPointsCardState.pointsState;
    TextView loyaltyProgramYourPoints = (TextView)this.binding.loyaltyProgramYourPoints;
    TextView loyaltyProgramPoints = (TextView)this.binding.loyaltyProgramPoints;
    TextView loyaltyProgramRefresh = (TextView)this.binding.loyaltyProgramRefresh;
    View loyaltyProgramLoadingIndicator = (CircularProgressIndicator)this.binding.loyaltyProgramLoadingIndicator;
    View loyaltyProgramLoadingLabel = (TextView)this.binding.loyaltyProgramLoadingLabel;
    TextView streakLabel = (TextView)this.binding.streakLabel;

    // 0 and 8 are View.VISIBLE and View.GONE. While loading, only the loading indicator and label are shown.
    if(sc instanceof ConsentLoading) {
      loyaltyProgramYourPoints.setVisibility(View.GONE);
      loyaltyProgramPoints.setVisibility(View.GONE);
      loyaltyProgramRefresh.setVisibility(View.GONE);
      loyaltyProgramLoadingIndicator.setVisibility(View.VISIBLE);
      loyaltyProgramLoadingLabel.setVisibility(View.VISIBLE);
      streakLabel.setVisibility(View.GONE);
      return;
    }

    // The disabled state still shows the loading indicator and label, together with the
    // your-points text; the points, refresh and streak views stay hidden.
    if(sc instanceof ConsentDisabledState) {
      loyaltyProgramYourPoints.setVisibility(View.VISIBLE);
      loyaltyProgramPoints.setVisibility(View.GONE);
      loyaltyProgramRefresh.setVisibility(View.GONE);
      loyaltyProgramLoadingIndicator.setVisibility(View.VISIBLE);
      loyaltyProgramLoadingLabel.setVisibility(View.VISIBLE);
      streakLabel.setVisibility(View.GONE);
      return;
    }

    if(sc instanceof ApiSuccess) {
      // The success payload is cast to UserInfo2, so a different data type throws
      // ClassCastException.
      UserInfo2 account = (UserInfo2)((ApiSuccess)sc).data;
      String optInLabel = loyaltyPointsCardState.optInLabel;
      String optOutLabel = loyaltyPointsCardState.optOutLabel;
      LoyaltyChallengeStreakModel streak = loyaltyPointsCardState.streak;
      // These resets run before the opt-in check, so every success bind starts with enabled views
      // and the lazy colors, whatever an earlier bind set.
      loyaltyProgramYourPoints.setTextColor((ColorStateList)this.enabledTextColor$delegate.getValue());
      loyaltyProgramPoints.setTextColor((ColorStateList)this.disabledTextColor$delegate.getValue());
      loyaltyProgramYourPoints.setMovementMethod(null);
      loyaltyProgramPoints.setMovementMethod(LinkMovementMethod.getInstance());
      loyaltyProgramYourPoints.setEnabled(true);
      loyaltyProgramPoints.setEnabled(true);
      loyaltyProgramRefresh.setEnabled(true);
      // An inactive account shows only the your-points text. That text is made tappable with
      // LinkMovementMethod and colored with backgroundColorRes.
      if(!account.isActive()) {
        loyaltyProgramYourPoints.setVisibility(View.VISIBLE);
        loyaltyProgramPoints.setVisibility(View.GONE);
        loyaltyProgramRefresh.setVisibility(View.GONE);
        loyaltyProgramLoadingIndicator.setVisibility(View.GONE);
        loyaltyProgramLoadingLabel.setVisibility(View.GONE);
        streakLabel.setVisibility(View.GONE);
        loyaltyProgramYourPoints.setMovementMethod(LinkMovementMethod.getInstance());
        loyaltyProgramYourPoints.setTextColor(ContextCompat.getColor(loyaltyProgramYourPoints.getContext(), this.backgroundColorRes));
        // A blank or whitespace-only label is replaced by the string resource: "  " falls back to
        // it, while "Join" is shown as is.
        if(StringsKt.isBlank(optOutLabel)) {
          optOutLabel = null;
        }

        loyaltyProgramYourPoints.setText((optOutLabel == null ? CoroutineLauncher.getString(this, R.string.loyalty_program__home_feed__label__your_points__opt_out) : optOutLabel));
        return;
      }

      // Active accounts show both texts and hide refresh and loading; streak visibility is set by
      // the streak branch below.
      loyaltyProgramYourPoints.setVisibility(View.VISIBLE);
      loyaltyProgramPoints.setVisibility(View.VISIBLE);
      loyaltyProgramRefresh.setVisibility(View.GONE);
      loyaltyProgramLoadingIndicator.setVisibility(View.GONE);
      loyaltyProgramLoadingLabel.setVisibility(View.GONE);
      loyaltyProgramYourPoints.setMovementMethod(null);
      loyaltyProgramYourPoints.setTextColor((ColorStateList)this.enabledTextColor$delegate.getValue());
      loyaltyProgramPoints.setTextColor((ColorStateList)this.disabledTextColor$delegate.getValue());
      if(StringsKt.isBlank(optInLabel)) {
        optInLabel = null;
      }

      loyaltyProgramYourPoints.setText(optInLabel == null ? CoroutineLauncher.getString(this, R.string.loyalty_program__home_feed__label__your_points__opt_in) : optInLabel);
      // The account is cast to OptedInUser here, so an active account of another type throws.
      // Points are formatted with the default-locale NumberFormat, so 12345 becomes "12,345" in an
      // English locale before it fills the points string.
      Object[] args = new Object[]{NumberFormat.getInstance().format(Integer.valueOf(((OptedInUser)account).getPoints()))};
      String pointsText = CoroutineLauncher.getString(this, R.string.loyalty_program__home_feed__label__points, args);
      Context context = loyaltyProgramPoints.getContext();
      SpannableStringBuilder builder = new SpannableStringBuilder();
      LinkSpan linkSpan = new LinkSpan(context, ContextCompat.getColor(context, R.color.colorLinkStandalone));
      // The builder is still empty, so start is 0 and the span covers the whole points text; flag
      // 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE.
      int start = builder.length();
      builder.append(pointsText);
      builder.setSpan(linkSpan, start, builder.length(), 17);
      // SpannedString takes an immutable copy of the builder, so the view holds fixed text and
      // spans.
      SpannedString formatted = new SpannedString(builder);
      loyaltyProgramPoints.setText(formatted);
      // Disabled hides the label. Initial and InProgress share one icon with different tints, and
      // Completed uses a check icon with no tint.
      if(streak instanceof Disabled) {
        streakLabel.setVisibility(View.GONE);
        return;
      }
      if(streak instanceof Initial) {
        streakLabel.setVisibility(View.VISIBLE);
        streakLabel.setText(((Initial)streak).getInitialMessages());
        AppUtils7.setCompoundDrawableTint(
            streakLabel,
            ContextCompat.getDrawable(streakLabel.getContext(), R.drawable.calendar_note_symptom_indicator),
            ContextCompat.getColor(streakLabel.getContext(), R.color.loyalty_streak_challenge__initial_tint),
            DrawableSide.Start
        );
        return;
      }

      if(streak instanceof InProgress) {
        streakLabel.setVisibility(View.VISIBLE);
        streakLabel.setText(((InProgress)streak).getInProgressMessages());
        AppUtils7.setCompoundDrawableTint(
            streakLabel,
            ContextCompat.getDrawable(streakLabel.getContext(), R.drawable.calendar_note_symptom_indicator),
            ContextCompat.getColor(streakLabel.getContext(), R.color.loyalty_streak_challenge__in_progress_home_indicator_tint),
            DrawableSide.Start
        );
        return;
      }

      if(streak instanceof Completed) {
        streakLabel.setVisibility(View.VISIBLE);
        streakLabel.setText(((Completed)streak).getCompletedMessages());
        AppUtils7.setCompoundDrawableTint(
            streakLabel,
            ContextCompat.getDrawable(streakLabel.getContext(), R.drawable.ic_check_loyalty_streak),
            null,
            DrawableSide.Start
        );
        return;
      }

      // Any streak type other than the four above reaches ErrorThrower.throwNoWhenBranch.
      ErrorThrower.throwNoWhenBranch();
    }

    else {
      // On an API error, the your-points text and the refresh view are shown; a click on refresh
      // goes to refreshPointsClickListener.
      if(sc instanceof ApiError) {
        loyaltyProgramYourPoints.setVisibility(View.VISIBLE);
        loyaltyProgramPoints.setVisibility(View.GONE);
        loyaltyProgramRefresh.setVisibility(View.VISIBLE);
        loyaltyProgramLoadingIndicator.setVisibility(View.GONE);
        loyaltyProgramLoadingLabel.setVisibility(View.GONE);
        streakLabel.setVisibility(View.GONE);
        return;
      }

      // A points state outside loading, disabled, success and error reaches
      // ErrorThrower.throwNoWhenBranch.
      ErrorThrower.throwNoWhenBranch();
    }
  }
}
