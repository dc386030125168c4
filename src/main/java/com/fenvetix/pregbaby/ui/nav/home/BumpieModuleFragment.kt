/*
 * Shows the bumpie photo for one pregnancy week on the home screen, or a prompt to take one. The
 * parent HomeFragment calls renderView with a StageDay, and onResume repeats that call with the
 * last one. renderView hides the module when the week is not a pregnancy week, is past today's
 * week, or the resource flag is off. Otherwise it observes the activity-scoped view model's record
 * for the active child and week, and renderBumpieRecord switches between the photo layout and the
 * take-photo layout. Taps are reported through HomeFragment and open the gallery, the photo
 * chooser or the detail screen for the current week.
 */
package com.fenvetix.pregbaby.ui.nav.home

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.R
import com.fenvetix.pregbaby.databinding.FragmentBumpieModuleBinding
import com.fenvetix.pregbaby.ui.common.BaseFragment
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.ToolsPhotoPathHelper
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.BumpieDetailActivity
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.BumpieGalleryActivity
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.BumpieMemoryRecord
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.BumpieMemoryViewModel
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.BumpieMemoryViewModelFactory
import com.fenvetix.pregbaby.util.BCDateTimeFormatUtil
import com.fenvetix.pregbaby.util.PregBabyPicasso
import com.fenvetix.stagemapper.stageutil.dto.StageDay
import java.io.File
import javax.inject.Inject

class BumpieModuleFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever there is no view.
     */
    private var binding: FragmentBumpieModuleBinding? = null

    @Inject
    lateinit var bumpieMemoryViewModelFactory: BumpieMemoryViewModelFactory

    @Inject
    lateinit var mApplication: PregBabyApplication
    var stageDay: StageDay? = null
    /**
     * Obtained with the activity as owner, so fragments in the same activity share one instance.
     */
    var bumpieMemoryViewModel: BumpieMemoryViewModel? = null
    var bumpie: BumpieMemoryRecord? = null
    /**
     * Holds the LiveData being observed so that the next renderView can detach it before
     * subscribing again; without this, each render would add another observer.
     */
    private var bumpieRecordLiveData: LiveData<*>? = null

    private fun renderBumpieRecord(record: BumpieMemoryRecord?) {
        // The observer is bound to the fragment lifecycle, not the view's, so records can arrive
        // after onDestroyView; this guard drops them.
        val binding = binding ?: return
        if (record != null) {
            val file = File(record.localPhotoPath)
            if (file.exists()) {
                PregBabyPicasso.get(requireContext())
                        .load(file)
                        .into(binding.image)
            }
            // A sample size of 8 decodes at one eighth of each side, so a 4000x3000 photo becomes
            // 500x375 for the background.
            val options = BitmapFactory.Options().apply {
                inSampleSize = 8
                inPreferredConfig = Bitmap.Config.ARGB_8888
            }
            val bitmap = BitmapFactory.decodeFile(record.localPhotoPath, options)
            val bumpieBitmap: Drawable = BitmapDrawable(resources, bitmap)
            binding.constraintLayout.background = bumpieBitmap
            // The week count chooses the plural form and is also passed as the format argument.
            binding.weeks.text = String.format(resources.getQuantityString(R.plurals.n_weeks, stageDay!!.week!!.toInt(), stageDay!!.week))
            // The stored reference date is parsed and then formatted as a short date for the
            // context.
            val date = BCDateTimeFormatUtil.parseStorageDate(stageDay!!.referenceDate)
            binding.date.text = BCDateTimeFormatUtil.getShortDateString(date, context)
            // With a record, the photo area and view button are shown and the default image and
            // take button are hidden; the else branch does the reverse.
            binding.constraintLayout.visibility = View.VISIBLE
            binding.defaultImage.visibility = View.GONE
            binding.viewBumpie.visibility = View.VISIBLE
            binding.takeBumpie.visibility = View.GONE
        } else {
            binding.constraintLayout.visibility = View.GONE
            binding.defaultImage.visibility = View.VISIBLE
            binding.viewBumpie.visibility = View.GONE
            binding.takeBumpie.visibility = View.VISIBLE
        }
    }

    private fun openGallery(v: View) {
        trackTap("Go to gallery")
        startActivity(BumpieGalleryActivity.createIntent(requireContext()))
    }

    private fun onDefaultImageClicked(v: View) {
        trackTap("Take bumpie image")
        // If there is no member or active child, the nullable id's toString yields the text
        // "null".
        ToolsPhotoPathHelper.openPhotoChooserFragment("bumpie", "chooser", requireActivity(), stageDay!!.week!!.toInt(), application.member?.activeChild?.id.toString())
    }

    private fun onTakeBumpieClicked(v: View) {
        trackTap("Take bumpie")
        ToolsPhotoPathHelper.openPhotoChooserFragment("bumpie", "chooser", requireActivity(), stageDay!!.week!!.toInt(), application.member?.activeChild?.id.toString())
    }

    private fun onViewBumpieClicked(v: View) {
        trackTap("View bumpie")
        startActivity(BumpieDetailActivity.getLaunchIntent(requireContext(), stageDay!!.week!!.toInt()))
    }

    private fun onBumpieImageClicked(v: View) {
        trackTap("View bumpie image")
        startActivity(BumpieDetailActivity.getLaunchIntent(requireContext(), stageDay!!.week!!.toInt()))
    }

    /**
     * Needs this fragment to be a child of HomeFragment; otherwise the cast throws.
     */
    private fun trackTap(tapArea: String) {
        (parentFragment as HomeFragment).sendHomeScreenTapEvent("Bumpie", tapArea, "Bumpie", "Bumpie", "Bumpie", "Bumpie")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentBumpieModuleBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Nothing happens until renderView has run once and stored a StageDay.
        stageDay?.let { renderView(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection must happen before the next line, because reading the lateinit factory earlier
        // would throw.
        PregBabyApplication.getDaggerComponent().inject(this)
        bumpieMemoryViewModel = ViewModelProvider(requireActivity(), bumpieMemoryViewModelFactory).get(BumpieMemoryViewModel::class.java)
    }

    fun renderView(currentStageDay: StageDay) {
        stageDay = currentStageDay
        // The parent must already have today's StageDay, or this throws.
        val todayStageDay: StageDay = (parentFragment as HomeFragment).todayStageDay!!

        // The module is shown only for pregnancy weeks up to today's week
        if (stageDay == null || !stageDay!!.isPregnancy || !resources.getBoolean(R.bool.show_preg_tool_bumpie)
                || currentStageDay.week!!.toInt() > todayStageDay.week!!.toInt()) {
            view?.visibility = View.GONE
        } else {
            view?.visibility = View.VISIBLE
            // Detaches the previous week's LiveData so that an older record cannot overwrite the
            // new one.
            bumpieRecordLiveData?.removeObservers(this)
            // -1 is passed when there is no active child or week.
            bumpieMemoryViewModel?.getBumpieRecord(mApplication.member?.activeChild?.id
                    ?: -1, stageDay?.week?.toInt()
                    ?: -1)?.also { bumpieRecordLiveData = it }?.observe(this) { Record: BumpieMemoryRecord? ->
                renderBumpieRecord(Record)
            }

            // Listeners are set again on every visible render; each call replaces the previous
            // listener.
            binding?.goToGallery?.setOnClickListener { v: View -> openGallery(v) }
            binding?.defaultImage?.setOnClickListener { v: View -> onDefaultImageClicked(v) }
            binding?.takeBumpie?.setOnClickListener { v: View -> onTakeBumpieClicked(v) }
            binding?.viewBumpie?.setOnClickListener { v: View -> onViewBumpieClicked(v) }
            binding?.constraintLayout?.setOnClickListener { v: View -> onBumpieImageClicked(v) }
        }
    }
}
