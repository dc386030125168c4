/*
 * Shows an address-capture dialog for an offer and reports its screen view and its closing to
 * analytics. The offer and a fallback address are read from the fragment arguments. onAttach finds
 * an OffersHost from the parent fragment or the context, and update hands the captured address to
 * that host before logging a close and dismissing. screenTracked is kept in saved state, so the
 * screen view is logged once per dialog even if the dialog is recreated. Subclasses supply the
 * offer category that update uses as the close event's name.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.fenvetix.pregbaby.api.model.offer.LeadGenOffer
import com.fenvetix.pregbaby.ui.nav.landing.leadgen.offers.OffersActivity
import leadgen.AddressCaptureFactory
import com.fenvetix.pregnancytracker.R
import com.google.android.material.appbar.AppBarLayout

// Reads a parcelable argument; failures are logged and yield null.
@Suppress("DEPRECATION")
private inline fun <reified T : Parcelable> Bundle.parcelableOrNull(key: String): T? =
    try {
        // API 33 and later use the typed overload. Older versions use the deprecated untyped call,
        // which the Suppress covers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelable(key, T::class.java) else getParcelable<T>(key)
    } catch (e: Throwable) {
        // Any throwable is caught, so a bad argument shows up as a missing offer or address rather
        // than a crash.
        Logger2.error("BundleUtils", e) { "Unable to read parcelable argument" }
        null
    }

abstract class BaseAddressCaptureDialog : DialogFragment(), AppBarHost {

    /**
     * The arguments are read on first access only. The value is null when there are no arguments
     * or no offer under ARG_OFFER.
     */
    protected val offerArgsLazy by lazy { arguments?.parcelableOrNull<OfferKey>(ARG_OFFER) }
    val offersAddressLazy by lazy { getUserDataArgs(this) }
    private val trackingLazy by lazy { offerArgsLazy?.id ?: -1L }

    /**
     * Set in onAttach and cleared in onDetach, so update forwards the address only while the
     * fragment is attached.
     */
    private var host: OffersHost? = null
    override fun getAppBarLayout(): AppBarLayout? = null

    /**
     * Guards onResume so one screen view is logged per dialog, not one per resume.
     */
    private var screenTracked = false

    companion object {
        private const val TAG = "BaseAddressCaptureDialog"
        private const val KEY_IS_SCREEN_TRACKED = "KEY.is_screen_tracked"
        private const val ARG_OFFER = "ARGS.offer"
        private const val ARG_USER_DATA_FALLBACK = "ARGS.user_data_fallback"

        /**
         * Returns the fallback address stored under ARG_USER_DATA_FALLBACK, or null when it is
         * absent or unreadable.
         */
        fun getUserDataArgs(dialog: BaseAddressCaptureDialog): Artwork? {
            return dialog.arguments?.parcelableOrNull(ARG_USER_DATA_FALLBACK)
        }

        /**
         * Screen context added to close events. It uses the same schema string and screen name as
         * those events.
         */
        fun offersAddressConfig(): ScreenEntity {
            return ScreenEntity(
                "f052d891628941acbcd843d2078c6381",
                "leadgen_offers_address",
                "offers",
                "",
                "",
                "",
                ""
            )
        }

        /**
         * Built for each event, with the offer id as a string. The last value comes from the
         * is_light_mode boolean resource, so it follows the current configuration.
         */
        fun createAddressTracking(context: Context, offerId: Long): ConfiguredWidget {
            return ConfiguredWidget(
                context,
                "leadgen_offers_address",
                offerId.toString(),
                "",
                "offer_address",
                "",
                "",
                "",
                "",
                context.resources.getBoolean(R.bool.is_light_mode)
            )
        }
    }

    override fun setHeader(user: User2) {}

    /**
     * Only a Cancel result logs a close, and the offer id is then read again from the arguments,
     * with -1 when there is none. Every result dismisses the dialog.
     */
    override fun setVisible(result: NavigationAction2, flag: Boolean) {

        val accessModeLocked = result == NavigationAction2.Cancel
        val offerId = if (accessModeLocked) {
            arguments?.parcelableOrNull<OfferKey>(ARG_OFFER)?.id ?: -1L
        } else {
            -1L
        }
        if (accessModeLocked) {
            trackClose(offerId)
        }

        dialog?.dismiss()
    }

    /**
     * Logs a close event named "close", with the offer id appended to the deep-link id (offer 42
     * gives an id ending in /offers/42). Nothing is sent when the fragment has no context.
     */
    fun trackClose(offerId: Long) {
        Logger2.info(TAG, null) { "Address Capture close tracking" }
        val context = context ?: return

        val context1 = context
        val destinationLogUri = "exampleapp://offers/$offerId"
        val additionalParameters = listOf("button")
        SnowplowManager.trackEvent(
            context = context1,
            schema = "f052d891628941acbcd843d2078c6381",
            type = "native",
            dlId = destinationLogUri,
            dlName = "close",
            extraEvaluators = additionalParameters,
            myEvaluators = listOf(
                ParamFactory.buildUserContext(
                    AppUtils5.getAppState()
                ),
                createAddressTracking(context1, offerId),
                offersAddressConfig()
            )
        )
    }

    override fun update(user: User2, userData: Artwork?, flag: Boolean?) {
        Logger2.info(TAG, null) { "Address update $userData" }

        // Returning here also skips the dismiss below, so without a context the dialog stays open.
        val context1 = context ?: return
        val offerArgs = arguments?.parcelableOrNull<OfferKey>(ARG_OFFER)
        if (offerArgs != null) {
            host?.let {
                // The host must be an OffersActivity; any other OffersHost fails this cast. The
                // offers screen goes on to submit the offer with the address given.
                val activity = it as OffersActivity
                // The address is forwarded only when the offer is a LeadGenOffer and userData is
                // present.
                if (offerArgs is LeadGenOffer && userData != null) {
                    activity.onUserInfoReceived(offerArgs, AddressCaptureFactory.toUserInfo(userData))
                } else {
                    // An offer of another kind, or no address, is reported rather than thrown, so
                    // the dialog still dismisses.
                    val error = RuntimeException("Leadgen screen issue")
                    error.fillInStackTrace()
                    Logger2.report("Offers", error) { "Unexpected address capture result for $offerArgs" }
                }
            }

            // The close is tracked even when host is null. It is named by the subclass category
            // instead of "close".
            val offerId = offerArgs.id
            val category = getOfferCategory(context1)
            trackClose(offerId, category)
        } else {
            Logger2.error(TAG, null) { "Screen Id Missing" }
        }

        dialog?.dismiss()

    }

    /**
     * Same event as the public trackClose, except that the event name is the given category.
     */
    private fun trackClose(offerId: Long, category: String) {
        Logger2.info(TAG, null) { "Address Capture close tracking" }
        val context = context ?: return

        val context1 = context
        val destinationLogUri = "exampleapp://offers/$offerId"
        val additionalParameters = listOf("button")
        SnowplowManager.trackEvent(
            context = context1,
            schema = "f052d891628941acbcd843d2078c6381",
            type = "native",
            dlId = destinationLogUri,
            dlName = category,
            extraEvaluators = additionalParameters,
            myEvaluators = listOf(
                ParamFactory.buildUserContext(
                    AppUtils5.getAppState()
                ),
                createAddressTracking(context1, offerId),
                offersAddressConfig()
            )
        )
    }

    abstract fun getOfferCategory(ctx: Context): String

    /**
     * The parent fragment takes priority over the hosting context. host stays null if neither
     * implements OffersHost.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        host = parentFragment as? OffersHost
            ?: this.context as? OffersHost

    }

    /**
     * A cancel, such as back or an outside touch, is logged as a close with offer id -1 when no
     * offer is present.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        val offerId = arguments?.parcelableOrNull<OfferKey>(ARG_OFFER)?.id ?: -1L

        trackClose(offerId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set here, before onCreateDialog runs, so the dialog is built with it.
        setStyle(STYLE_NORMAL, R.style.FenveTix2_Theme_Dialog_AddressCapture)
        if (savedInstanceState != null) {
            // Restores the flag so a recreated dialog does not log its screen view again.
            screenTracked = savedInstanceState.getBoolean(KEY_IS_SCREEN_TRACKED)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        val contentView: View? = window?.decorView
        // The insets listener is attached only when the dialog has a window and decor view.
        contentView?.let {
            val listener = ActivityInsetsListener(this, 29)

            ViewCompatInsets.setInsetsListener(it, listener)
        }
        return dialog

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_address_capture, container, false)
    }

    override fun onDetach() {
        super.onDetach()
        host = null
    }

    override fun onResume() {
        super.onResume()
        if (!screenTracked) {
            Logger2.info(TAG, null) { "Address Capture tracking" }
            val context = context
            // Without a context no screen view is sent, but the flag below is still set, so it is
            // not retried on a later resume.
            if (context != null) {
                val offerId = arguments?.parcelableOrNull<OfferKey>(ARG_OFFER)?.id ?: -1L

                SnowplowManager.trackScreenView(
                    context,
                    "leadgen_offers_address",
                    "offers",
                    null as String?,
                    listOf(
                        ParamFactory.buildUserContext(
                            AppUtils5.getAppState()
                        ),
                        createAddressTracking(context, offerId)

                    )
                )
            }
            screenTracked = true
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the flag for the restore in onCreate.
        outState.putBoolean(KEY_IS_SCREEN_TRACKED, screenTracked)
    }

}
