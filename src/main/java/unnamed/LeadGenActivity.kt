package unnamed

import android.content.Intent
import android.os.Bundle
import com.fenvetix.pregbaby.ui.nav.landing.leadgen.offers.OffersActivity
import com.fenvetix.pregbaby.ui.profile.registration.promo.notification.NotificationPromptActivity
import com.fenvetix.pregnancytracker.R
import com.google.android.material.appbar.AppBarLayout

/**
 * The host of a lead-gen address form (the UK and US address capture screens): one container,
 * R.id.fragmentContainer, that each screen adds its form to under [fragmentTag]. The form's flow
 * comes from the "EXTRA.address_capture_flow" extra, and its texts from the remote config's
 * address capture values. It is the form's host ([AppBarHost]): once the address is saved, skipped
 * or cancelled, the offers follow when the form asks for them, a sign-up goes on to its next step
 * (the notification prompt, which leads on to the promos), and the screen closes.
 */
abstract class LeadGenActivity : BaseActivity(), AppBarHost {

    /** The tag the screen adds its form under, so a recreated screen finds it again. */
    abstract val fragmentTag: String

    /**
     * The form's texts, read when used. The remote config has no text of its own for the skip
     * button, so the form keeps its own label for it.
     */
    class Texts(
        val title: Lazy<String?>,
        val description: Lazy<String?>,
        val submitButtonText: Lazy<String?>,
        val skipButtonText: Lazy<String?>,
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lead_gen)
    }

    fun getFlow(): Consent2 = ProcessUtils3.getAddressCaptureFlowFromIntent(intent)

    fun getTexts(): Texts = Texts(
        lazy { remoteConfig.getAddressCaptureTitle() },
        lazy { remoteConfig.getAddressCaptureMessage() },
        lazy { remoteConfig.getAddressCaptureButtonText() },
        lazyOf(null),
    )

    /** The form was submitted by [user] (its progress shows on the form itself). */
    override fun setHeader(user: User2) {
        Logger2.debug(fragmentTag, null) { "Address submitted" }
    }

    /** Skip (Cta) or cancel: the form is left without an address. */
    override fun setVisible(item: NavigationAction2, isVisible: Boolean) = next(isVisible)

    override fun getAppBarLayout(): AppBarLayout? = null

    /** The form handed back the address [header] it captured for [user]. */
    override fun update(user: User2, header: Artwork, showDrawer: Boolean?) = onAddressCaptured(header, showDrawer == true)

    /** The US form has saved [address] to the profile: the next step follows. */
    open fun onAddressCaptured(address: Artwork, showOffers: Boolean) = next(showOffers)

    protected fun next(showOffers: Boolean) {
        val flow = getFlow()
        when {
            showOffers -> startActivity(OffersActivity.createIntent(this, null))
            flow is Registration -> startActivity(
                Intent(this, NotificationPromptActivity::class.java).putExtra("EXTRA.registration_mode", flow.registrationMode)
                    .also { DeepLinkUtils.forwardDeepLink(this, it) }
            )
        }
        finish()
    }
}
