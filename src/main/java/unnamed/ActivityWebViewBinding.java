package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The home feed's loyalty points counter row (view_holder_home_feed_loyalty_points) as
 * LoyaltyPointsCardViewHolder binds it: the root and the six views it shows and hides; kind is the
 * layout's number in the merged binding (14).
 */
public final class ActivityWebViewBinding {
    public final ConstraintLayout rootView;
    public final View loyaltyProgramLoadingIndicator;
    public final View loyaltyProgramLoadingLabel;
    public final View loyaltyProgramPoints;
    public final View loyaltyProgramRefresh;
    public final View loyaltyProgramYourPoints;
    public final View streakLabel;
    public final int kind;

    public ActivityWebViewBinding(ConstraintLayout rootView, View loyaltyProgramLoadingIndicator, View loyaltyProgramLoadingLabel,
            View loyaltyProgramPoints, View loyaltyProgramRefresh, View loyaltyProgramYourPoints, View streakLabel, int kind) {
        this.rootView = rootView;
        this.loyaltyProgramLoadingIndicator = loyaltyProgramLoadingIndicator;
        this.loyaltyProgramLoadingLabel = loyaltyProgramLoadingLabel;
        this.loyaltyProgramPoints = loyaltyProgramPoints;
        this.loyaltyProgramRefresh = loyaltyProgramRefresh;
        this.loyaltyProgramYourPoints = loyaltyProgramYourPoints;
        this.streakLabel = streakLabel;
        this.kind = kind;
    }
}
