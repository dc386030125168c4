package unnamed

import android.os.Bundle
import com.fenvetix.pregnancytracker.R

/**
 * The host of a lead-gen address form (the UK and US address capture screens): one container,
 * R.id.fragmentContainer, that each screen adds its form to under [fragmentTag]. The form's flow
 * comes from the "EXTRA.address_capture_flow" extra, and its texts from the remote config's
 * address capture values.
 */
abstract class LeadGenActivity : BaseActivity() {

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
}
