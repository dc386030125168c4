/*
 * Drives the bottom previous/next-week strip of its parent HomeFragment. Clicks on the arrows or
 * text labels go to the parent's onPrevWeekSelected or onNextWeekSelected, and updateWeekSelection
 * redraws the strip for a given StageDay. In pregnancy the strip shows arrows with fruit images
 * for the neighbouring weeks, loaded through PregBabyPicasso; otherwise it uses text labels.
 * Labels reach the layout as a WeekNavigation pair set on the binding. The binding exists only
 * after onCreateView, and every parent cast assumes this fragment sits inside a HomeFragment.
 */
package com.fenvetix.pregbaby.ui.nav.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.fenvetix.pregbaby.api.model.parseSignupHeroModel
import com.fenvetix.pregbaby.databinding.FragmentWeekSelectionBottomBinding
import com.fenvetix.pregbaby.ui.common.BaseFragment
import com.fenvetix.pregbaby.util.PregBabyPicasso
import com.fenvetix.pregnancytracker.R
import com.fenvetix.stagemapper.stageutil.dto.StageDay

class WeekSelectionBottomFragment : BaseFragment() {
    /**
     * Assigned in onCreateView. Calling updateWeekSelection earlier throws because this lateinit
     * is still unset.
     */
    lateinit var binding: FragmentWeekSelectionBottomBinding

    /**
     * Arrow and text share the same action in each direction, so whichever of the two is visible
     * moves the week the same way.
     */
    private fun setupClickListeners() {
        binding.prevWeekArrow.setOnClickListener { onPrevWeekButtonClick(it) }
        binding.prevWeek.setOnClickListener { onPrevWeekTextClick(it) }
        binding.nextWeekArrow.setOnClickListener { onNextWeekButtonClick(it) }
        binding.nextWeek.setOnClickListener { onNextWeekTextClick(it) }
    }

    private fun onPrevWeekButtonClick(view: View) {
        (parentFragment as HomeFragment).onPrevWeekSelected()
    }

    private fun onPrevWeekTextClick(view: View) {
        (parentFragment as HomeFragment).onPrevWeekSelected()
    }

    private fun onNextWeekButtonClick(view: View) {
        (parentFragment as HomeFragment).onNextWeekSelected()
    }

    private fun onNextWeekTextClick(view: View) {
        (parentFragment as HomeFragment).onNextWeekSelected()
    }

    /**
     * Sets only image views, no text. It loads the fruit images for the weeks on either side, so
     * currentWeek 10 looks up weeks 11 and 9. Any image whose theme has no URL is hidden. Callers
     * reset some of these visibilities afterwards.
     */
    private fun setFruitSizeText(currentWeek: Int) {
        fun setImageAndVisibility(view: android.widget.ImageView, week: Int) {
            val theme = parseSignupHeroModel(requireContext(), week)
            val imageUrl = theme?.fruitImageUrl
            view.visibility = if (imageUrl.isNullOrEmpty()) GONE else VISIBLE
            if (view.visibility == VISIBLE) {
                PregBabyPicasso.get(requireContext()).load(imageUrl).into(view)
            }
        }
        setImageAndVisibility(binding.nextFruitImage, currentWeek + 1)
        setImageAndVisibility(binding.prevFruitImage, currentWeek - 1)
    }

    fun updateWeekSelection(stageDay: StageDay?) {
        // A null stage leaves the strip as it was.
        stageDay?.let { stage ->
            binding.prevWeekArrow.visibility = if (stage.isPregnancy()) VISIBLE else GONE
            binding.nextWeekArrow.visibility = if (stage.isPregnancy()) VISIBLE else GONE
            binding.prevFruitImage.visibility = if (stage.isPregnancy()) VISIBLE else GONE
            binding.nextFruitImage.visibility = if (stage.isPregnancy()) VISIBLE else GONE
            binding.prevWeek.visibility = if (stage.isPregnancy()) GONE else VISIBLE
            binding.nextWeek.visibility = if (stage.isPregnancy()) GONE else VISIBLE

            if (stage.isPregnancy()) {
                // Requires the parent's calendarModel to be present; a null model throws here.
                // When the baby is born, the pregnancy layout is skipped and control falls through
                // to the non-preconception branch below.
                val babyBorn = (parentFragment as HomeFragment).calendarModel?.isBabyBorn()!!
                if (!babyBorn) {
                    // getWeek must return a value for a pregnancy stage. The labels use the
                    // neighbouring weeks, so week 20 formats bottom_weeks with 19 and 21.
                    val currentWeek = stage.getWeek()!!
                    val prevWeek = String.format(getString(R.string.bottom_weeks), currentWeek - 1)
                    val nextWeek = String.format(getString(R.string.bottom_weeks), currentWeek + 1)

                    setFruitSizeText(currentWeek)

                    // At week 2 the back arrow stays only for members in preconception mode,
                    // without a fruit image. Otherwise the whole left side is hidden.
                    if (currentWeek == 2) {
                        if (application.getMember()?.isPreconceptionMode() == true) {
                            binding.prevWeekArrow.visibility = VISIBLE
                            binding.prevWeek.visibility = GONE
                            binding.prevFruitImage.visibility = GONE
                        } else {
                            binding.prevWeekArrow.visibility = GONE
                            binding.prevFruitImage.visibility = GONE
                            binding.prevWeek.visibility = GONE
                        }
                        binding.setWeekNavigation(WeekNavigation(prevWeek, nextWeek))
                    } else if (currentWeek == 41) {
                        binding.nextWeekArrow.visibility = GONE
                        binding.nextFruitImage.visibility = GONE
                        binding.nextWeek.visibility = VISIBLE
                        binding.setWeekNavigation(WeekNavigation(prevWeek, ""))
                        if (resources.getBoolean(R.bool.preg_phase_only)) {
                            binding.nextWeek.visibility = GONE
                        }
                    } else {
                        // Any other week sets the forward arrow and image visible, whatever
                        // setFruitSizeText chose for the image.
                        binding.nextWeekArrow.visibility = VISIBLE
                        binding.nextFruitImage.visibility = VISIBLE
                        binding.nextWeek.visibility = GONE
                        binding.setWeekNavigation(WeekNavigation(prevWeek, nextWeek))
                    }
                    // Returning here keeps the preconception and baby handling below from
                    // overwriting the pregnancy layout.
                    return
                }
            }

            // A preconception stage can only move forward. Images load for the neighbours of week
            // 1, the left side is hidden, and the right label reads week 2.
            if (stage.isPreconception) {
                setFruitSizeText(1)
                binding.nextWeekArrow.visibility = VISIBLE
                binding.nextFruitImage.visibility = VISIBLE
                binding.nextWeek.visibility = GONE

                binding.prevWeekArrow.visibility = GONE
                binding.prevFruitImage.visibility = GONE
                binding.prevWeek.visibility = GONE
                
                val nextWeek = String.format(getString(R.string.bottom_weeks), 2)
                binding.setWeekNavigation(WeekNavigation("", nextWeek))
            } else {
                // Reached for baby stages and for pregnancy stages whose baby is born. When born,
                // the previous-week text is the only one of these views left visible. Both labels
                // are empty in every case here.
                if ((parentFragment as HomeFragment).calendarModel?.isBabyBorn()!!) {
                    binding.nextWeek.visibility = GONE
                    binding.nextWeekArrow.visibility = GONE
                    binding.prevWeekArrow.visibility = GONE
                    binding.prevFruitImage.visibility = GONE
                    binding.prevWeek.visibility = VISIBLE
                }
                binding.setWeekNavigation(WeekNavigation("", ""))
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated through DataBindingUtil so the generated binding carries the setWeekNavigation
        // setter used above.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_week_selection_bottom, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached only once the view exists, since they need the binding.
        setupClickListeners()
    }

    /**
     * Holds the two label strings bound into the layout; a side with nothing to show is given an
     * empty string.
     */
    data class WeekNavigation(val prevWeek: String, val nextWeek: String)
}
