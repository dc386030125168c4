package unnamed

import android.os.Parcelable

/**
 * How the loyalty opt-in screen (LoyaltyOptInActivity) was opened, passed as its
 * "EXTRA.opt_in_flow" extra: from inside the app ([LoyaltyOptInFlow.DEFAULT], also
 * [OptInFlowDefaults.DEFAULT] when the extra is missing) or right after registration, with the
 * registration mode ([OptInFlowArgs]).
 */
sealed interface OptInFlow : Parcelable
