/*
 * Turns each kick-counter movement type into display text by choosing a string resource from the
 * enum ordinal and resolving it through the stored Context. getLabel and getBodyText use the same
 * ordinal order for ordinals 0 to 5: kick, jab, poke, roll, swish, flutter. Reordering the enum
 * constants therefore changes which text each type gets.
 */
package unnamed;

import android.content.Context;

import com.fenvetix.abtests.entity.KickCounterModule;
import com.fenvetix.pregnancytracker.R;

public final class KickCounterStringProvider
implements KickCounterProvider {
    public final Context context;

    public KickCounterStringProvider(Context context) {
        // getClass() on a null context throws NullPointerException, so a provider is never built
        // without one.
        context.getClass();
        this.context = context;
    }

    /**
     * Ordinal 2, for example, resolves the poke body copy. An ordinal past 5 goes to
     * ErrorThrower.noWhenBranchMatched() and yields null if that call returns.
     */
    public final String getBodyText(KickCounterModule.MovementType type) {
        int ordinal = type.ordinal();
        Context context = this.context;
        int resId;
        switch (ordinal) {
            default: {
                ErrorThrower.noWhenBranchMatched();
                return null;
            }
            case 5: {
                resId = R.string.kick_counter_module__flutter__body_copy;
                break;
            }
            case 4: {
                resId = R.string.kick_counter_module__swish__body_copy;
                break;
            }
            case 3: {
                resId = R.string.kick_counter_module__roll__body_copy;
                break;
            }
            case 2: {
                resId = R.string.kick_counter_module__poke__body_copy;
                break;
            }
            case 1: {
                resId = R.string.kick_counter_module__jab__body_copy;
                break;
            }
            case 0: {
                resId = R.string.kick_counter_module__kick__body_copy;
            }
        }
        String text = context.getString(resId);
        // A null resource string fails here with NullPointerException instead of being passed on.
        text.getClass();
        return text;
    }

    public final String getLabel(KickCounterModule.MovementType type) {
        // Fails fast on a null type. getBodyText gets the same effect from its ordinal() call.
        type.getClass();
        int ordinal = type.ordinal();
        Context context = this.context;
        int resId;
        switch (ordinal) {
            default: {
                ErrorThrower.noWhenBranchMatched();
                return null;
            }
            case 5: {
                resId = R.string.kick_counter_module__flutter__label;
                break;
            }
            case 4: {
                resId = R.string.kick_counter_module__swish__label;
                break;
            }
            case 3: {
                resId = R.string.kick_counter_module__roll__label;
                break;
            }
            case 2: {
                resId = R.string.kick_counter_module__poke__label;
                break;
            }
            case 1: {
                resId = R.string.kick_counter_module__jab__label;
                break;
            }
            case 0: {
                resId = R.string.kick_counter_module__kick__label;
            }
        }
        String text = context.getString(resId);
        text.getClass();
        return text;
    }
}
