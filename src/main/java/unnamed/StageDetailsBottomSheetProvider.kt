/*
 * Builds one piece of the stage-detail image activity on demand, chosen by type: 0 reads the
 * activity's data, 1 inflates and wires the skin tone bottom sheet, and any other value inflates
 * the hotspot sheet with previous and next buttons. Both sheets are inflated against the
 * activity's container but left unattached, and the binding is returned.
 */
package unnamed

import com.fenvetix.pregbaby.ui.nav.home.stagedetails.interactive.image.StageDetailsInteractiveImageActivity
import com.fenvetix.pregnancytracker.R

class StageDetailsBottomSheetProvider(@JvmField val activity: StageDetailsInteractiveImageActivity, private val type: Int) :
    Function0<Any?> {
    override fun invoke(): Any? {
        return when (type) {
            0 -> StageDetailsInteractiveImageActivity.readData(activity)
            1 -> {
                val binding =
                    SkinToneBottomSheetBinding.inflate(activity.layoutInflater, activity.binding.container, false)
                val skinToneData = activity.getData()
                // Without data the sheet falls back to the Baby texts, and details stay null so
                // every swatch gets a null tag.
                val page = skinToneData?.type ?: DetailsPage.Baby
                val details = skinToneData?.details
                when (page) {
                    DetailsPage.Baby -> {
                        binding.heading.setText(activity.getString(R.string.stage_pages__your_baby__skin_tone__heading))
                        binding.dek.setText(activity.getString(R.string.stage_pages__your_baby__skin_tone__description))
                    }

                    DetailsPage.Body -> {
                        binding.heading.setText(activity.getString(R.string.stage_pages__your_body__skin_tone__heading))
                        binding.dek.setText(activity.getString(R.string.stage_pages__your_body__skin_tone__description))
                    }
                }
                // A single listener instance is shared by all ten swatches.
                val clickListener = SwitchingClickListener(19, activity, binding)

                SkinTone.entries.forEach { tone ->
                    // Swatches are laid out from darkest (skinTone1) to palest (skinTone10)
                    when (tone) {
                        SkinTone.BrownDark -> binding.skinTone1
                        SkinTone.BrownDeep -> binding.skinTone2
                        SkinTone.BrownMedium -> binding.skinTone3
                        SkinTone.BrownWarm -> binding.skinTone4
                        SkinTone.TanDeep -> binding.skinTone5
                        SkinTone.Tan -> binding.skinTone6
                        SkinTone.BeigeWarm -> binding.skinTone7
                        SkinTone.Beige -> binding.skinTone8
                        SkinTone.BeigeCool -> binding.skinTone9
                        SkinTone.BeigePale -> binding.skinTone10
                    }.let {
                        // Tag is the first detail whose skinTone matches this swatch, or null when
                        // none does; for example, details holding only Tan leave every swatch but
                        // skinTone6 with a null tag.
                        it.tag = details?.firstOrNull { detail -> detail.skinTone == tone }
                        it.setOnClickListener(clickListener)
                    }
                }
                activity.highlightHotspot(binding, null)
                // Cancel and save share one listener class, told apart by 0 and 1.
                binding.cancel.setOnClickListener(SkinToneSheetClickListener(activity, 0))
                binding.save.setOnClickListener(SkinToneSheetClickListener(activity, 1))
                binding
            }

            else -> {
                val binding =
                    HotspotsBottomSheetBinding.inflate(activity.layoutInflater, activity.binding.container, false)
                // Previous and next share one listener class, told apart by 0 and 1, and both
                // receive the binding.
                binding.previous.setOnClickListener(HotspotNavigationClickListener(activity, binding, 0))
                binding.next.setOnClickListener(HotspotNavigationClickListener(activity, binding, 1))
                binding
            }
        }
    }
}
