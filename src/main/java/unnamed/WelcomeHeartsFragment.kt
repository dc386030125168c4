/*
 * Welcome screen fragment driven by a HeartsAbTestVariant that is read lazily from its arguments.
 * The variant's content supplies the button text, header and sub-header. The two clicks go to
 * WelcomeClickListener with codes 0 and 1. On first resume, two welcome-screen events are logged
 * for the variant. With no arguments or an unreadable variant, logging is skipped and the texts
 * stay null.
 */
package unnamed

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding

class WelcomeHeartsFragment : BaseFragment() {

    private val variant by lazy { getVariantArgument(this) }

    override fun onFirstResume() {
        val context = context ?: return
        // Both log calls need a context and a variant, so if either is missing, logging is skipped
        // entirely.
        val variant = variant ?: return

        MediaUiHelpers.logWelcomeScreenEvent(context, variant)
        MediaUiHelpers.logWelcomeScreen(context, variant)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = WelcomeHeartsBinding.inflate(inflater, container, false)
        // Pads the root by the system bar insets so content is not drawn under the status or
        // navigation bars, and returns the insets unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.root.updatePadding(
                left = insets.left,
                top = insets.top,
                right = insets.right,
                bottom = insets.bottom
            )
            windowInsets
        }
        binding.getStarted.setOnClickListener(WelcomeClickListener(this, 0))
        binding.getStarted.text = variant?.content?.buttonText

        binding.staticPage.welcomeHeader.also { header ->
            header.text = variant?.content?.header
            // Hidden when the variant gives no header or an empty one, so no blank space remains.
            header.isVisible = header.text?.isNotEmpty() ?: false
        }
        binding.staticPage.welcomeSubHeader.also { subHeader ->
            subHeader.text = variant?.content?.subHeader
            subHeader.isVisible = subHeader.text?.isNotEmpty() ?: false
        }

        binding.loginContainer.setOnClickListener(WelcomeClickListener(this, 1))
        return binding.root
    }

    companion object {

        fun getVariantArgument(fragment: WelcomeHeartsFragment): HeartsAbTestVariant? {
            val arguments = fragment.arguments ?: return null
            val parcelable: Parcelable? = try {
                // Android 13 and later use the typed getParcelable overload; earlier versions fall
                // back to the deprecated untyped one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arguments.getParcelable("ARGS.abTestVariant", HeartsAbTestVariant::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    arguments.getParcelable("ARGS.abTestVariant")
                }
            } catch (throwable: Throwable) {
                Logger2.error("BundleUtils", throwable) { "Unable to read parcelable" }
                null
            }
            return parcelable as HeartsAbTestVariant?
        }
    }
}
