/*
 * Shows a kick counter module in a list row. bindItem fills the headline, the CTA and up to six
 * movement chips in two rows, and showMovement switches the body text and animation between the
 * chosen movement and the default. selectedMovement is the shared state: a chip click sets or
 * clears it, unchecks the other chips and calls onMovementSelected or onMovementCleared. The CTA
 * passes the selection to onMovementSelected, or shows a toast when nothing is chosen. A rebind
 * keeps the selection only if the new module still lists it.
 */
package unnamed

import android.view.View
import android.widget.Toast
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.fenvetix.abtests.entity.KickCounterModule
import com.fenvetix.pregnancytracker.R
import com.google.android.material.button.MaterialButton

class KickCounterViewHolder(
    view: View,
    val onMovementSelected: (KickCounterModule.Movement) -> Unit,
    val onMovementCleared: (KickCounterModule.Movement) -> Unit,
    private val titleProvider: () -> String,
) : BaseViewHolder(view, null), ContentRenderer {

    val binding = KickCounterModuleBinding.bind(itemView)

    /**
     * Serves as both the impression id and the value of getIdentifier.
     */
    private val promoId = "kick_tracker_promo"

    /**
     * Chip at index i shows movements[i], so the order here matches the movement order.
     */
    val chipButtons: List<MaterialButton> by lazy {
        with(binding) { listOf(chip1, chip2, chip3, chip4, chip5, chip6) }
    }

    /**
     * Lives on the holder, so it outlasts rebinds until bindItem finds it absent from the new
     * module.
     */
    var selectedMovement: KickCounterModule.Movement? = null

    init {
        binding.cta.setOnClickListener {
            // Plain let also runs on null, so the check inside covers the case where nothing is
            // selected.
            selectedMovement.let {
                if (it == null) {
                    Toast.makeText(itemView.context, "Select a movement below", Toast.LENGTH_LONG).show()
                } else {
                    onMovementSelected(it)
                }
            }
        }
    }

    override fun createImpression(): Impression {
        return Impression(
                promoId,
                titleProvider(),
                "kick_tracker_promo",
                "your_baby",
                null
        )
    }

    override fun getIdentifier(): String? = promoId

    override fun bindItem(item: ListItem5, position: Int) {
        with(item as KickCounterItem) {
            val defaultDescription = module.defaultDescription
            binding.headline.text = module.headline
            binding.cta.text = module.ctaText

            val movements = module.movements
            // Without this reset, a stale selection would keep the body showing a movement that
            // has no chip.
            if (selectedMovement !in movements) {
                selectedMovement = null
            }

            // Row 1 holds indices 0 to 2 and row 2 holds 3 to 5. With four movements, both rows
            // show, chip 3 is visible and chips 4 and 5 are invisible.
            listOf(
                    binding.chipRow1 to (0 until 3),
                    binding.chipRow2 to (3 until 6)
            ).forEach { (chipRow, chipRange) ->
                chipRow.isVisible = chipRange.any { movements.getOrNull(it) != null }

                chipRange.forEach attachMovement@{
                    val chip = chipButtons.getOrNull(it) ?: return@attachMovement

                    val movement = movements.getOrNull(it)
                    if (movement == null) {
                        // Invisible rather than gone, so the remaining chips keep their positions
                        // in the row.
                        chip.isInvisible = true
                    } else {
                        chip.isVisible = true
                        chip.isChecked = movement == selectedMovement
                        chip.text = movement.name
                        chip.setOnClickListener {
                            // The chip's checked state at click time decides whether this click
                            // selects or clears.
                            if (chip.isChecked) {
                                selectedMovement = movement
                                // Gives the chips single selection across both rows.
                                chipButtons.forEach { other -> if (other !== chip) other.isChecked = false }
                                showMovement(movement, defaultDescription)
                                onMovementSelected.invoke(movement)
                            } else {
                                selectedMovement = null
                                showMovement(null, defaultDescription)
                                onMovementCleared.invoke(movement)
                            }
                        }
                    }
                }
            }

            // Brings the body and animation back in line with a selection kept from an earlier
            // bind.
            showMovement(selectedMovement, defaultDescription)
        }
    }

    fun showMovement(movement: KickCounterModule.Movement?, defaultDescription: String) {
        if (movement != null) {
            binding.body.text = movement.description

            val animationFile = when (movement.type) {
                KickCounterModule.MovementType.Kick -> "lottie/kick_counter_animation_kick.zip"
                KickCounterModule.MovementType.Jab -> "lottie/kick_counter_animation_jab.zip"
                KickCounterModule.MovementType.Poke -> "lottie/kick_counter_animation_poke.zip"
                KickCounterModule.MovementType.Roll -> "lottie/kick_counter_animation_roll.zip"
                KickCounterModule.MovementType.Swish -> "lottie/kick_counter_animation_swish.zip"
                KickCounterModule.MovementType.Flutter -> "lottie/kick_counter_animation_flutter.zip"
            }

            binding.animation.setAnimation(animationFile)
            binding.animation.playAnimation()
        } else {
            binding.body.text = defaultDescription
            binding.animation.cancelAnimation()
            // Stops and rewinds the animation before the static default image is shown.
            binding.animation.setImageDrawable(null)
            binding.animation.setProgress(0f)
            binding.animation.setImageResource(R.drawable.img_kick_counter_module_default)
        }
    }
}
