package unnamed

import android.content.Context

/**
 * Whether the member asked to leave the loyalty program on this device (the FAQ's opt-out dialog:
 * set when the opt-out is confirmed, cleared when it is cancelled), kept in its own preferences
 * file as AgedOutDialogPrefs keeps its flag.
 */
object LoyaltyOptOutPrefs {
    private const val FILE = "loyalty_opt_out"
    private const val KEY_OPTED_OUT = "opted_out"

    @JvmStatic
    fun setLoyaltyOptOut(context: Context, optedOut: Boolean) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putBoolean(KEY_OPTED_OUT, optedOut).apply()
    }
}
