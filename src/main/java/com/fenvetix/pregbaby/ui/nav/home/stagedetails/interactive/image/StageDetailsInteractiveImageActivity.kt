/*
 * Shows a zoomable interactive image passed in the launch intent, with optional hotspot markers
 * and a bottom sheet that holds one of two panels. setMode is the single switch between the Idle,
 * Panel and Hotspots modes, and its work depends on both the old and the new mode. The buttons,
 * the sheet's hide callback, marker clicks and the first pre-draw pass all route through setMode.
 * Markers are ImageViews tagged with their ActiveHotspot and added to imageContainer beside the
 * image; a zoom listener counter-scales them. The shown image and the current mode are saved in
 * instance state and restored in onCreate.
 */
package com.fenvetix.pregbaby.ui.nav.home.stagedetails.interactive.image

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Matrix
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.helper.widget.Flow
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.children
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.fenvetix.pregnancytracker.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
import com.otaliastudios.zoom.ZoomEngine
import com.otaliastudios.zoom.ZoomLayout
import unnamed.ActiveHotspot
import unnamed.BaseActivity
import unnamed.CustomSnackbar
import unnamed.DetailsPanelBinding
import unnamed.Hotspots
import unnamed.HotspotPanelBinding
import unnamed.Idle
import unnamed.InteractiveImageData
import unnamed.BodyPart
import unnamed.Panel
import unnamed.ParcelableState
import unnamed.SelectedImage
import unnamed.SkinTone
import unnamed.StageDetailsInteractiveImageBinding
import unnamed.centerAndScale
import unnamed.computeCenterOffset
import unnamed.CommonUtils2
import unnamed.EdgeToEdgeHelper
import unnamed.getParcelableCompat
import unnamed.ImageLoader
import unnamed.AppHelpers3

class StageDetailsInteractiveImageActivity : BaseActivity() {
    /**
     * Assigned in onCreate before anything else reads it; setMode and the view extensions all
     * reach views through it.
     */
    lateinit var binding: StageDetailsInteractiveImageBinding

    /**
     * Null when the extra is missing or cannot be read, in which case onCreate finishes the
     * activity at once.
     */
    val imageData by lazy { intent?.extras?.getParcelableCompat<InteractiveImageData>("EXTRA.imageData") }

    /**
     * Both panel bindings are inflated at most once and reused; showPanel moves whichever root is
     * needed into the bottom sheet.
     */
    private val detailsPage by lazy { HotspotPanelBinding.inflate(layoutInflater) }
    private val pageInfo by lazy { DetailsPanelBinding.inflate(layoutInflater) }

    /**
     * Picks the image whose skin tone matches the stored preference for the image's body part,
     * else the first TanDeep image. Returns null when there is no data, no type, or neither match;
     * for example, a preferred tone missing from a list without TanDeep gives null.
     */
    fun findInitialImage(): SelectedImage? {
        val images = imageData?.images ?: return null

        val skinToneSelected: SkinTone = when (imageData?.type) {
            BodyPart.Baby -> prefs.yourBabySelectedSkinTone.requireValue()
            BodyPart.Body -> prefs.yourBodySelectedSkinTone.requireValue()
            null -> return null
        }

        return images.firstOrNull { it.skinTone == skinToneSelected } ?: images.firstOrNull { it.skinTone == SkinTone.TanDeep }
    }

    /**
     * The last image handed to showImage; it is written to the saved state so a recreated activity
     * shows the same one.
     */
    private var selectedImage: SelectedImage? = null

    fun showImage(selectedImage: SelectedImage) {
        // An image equal to the current one is not loaded again.
        if (this.selectedImage == selectedImage) return
        this.selectedImage = selectedImage
        ImageLoader.loadImage(binding.image, selectedImage.url)
    }

    /**
     * Assigning this directly changes no views; go through setMode so the buttons, markers and
     * sheet follow.
     */
    var currentMode: ParcelableState = Idle

    fun setMode(newMode: ParcelableState) {
        val oldMode = currentMode
        // The mode is stored before any view changes, so code reached during the switch reads the
        // new mode.
        currentMode = newMode
        // The two toolbar buttons show a selected state that mirrors the active mode.
        binding.skinTonePicker.isSelected = newMode is Panel
        binding.hotspotsButton.isSelected = newMode is Hotspots
        val zoomLayout = binding.zoomLayout.engine
        when (newMode) {
            Idle -> {
                zoomLayout.centerAndScale()
                binding.imageContainer.hideHotspots()
                BottomSheetBehavior.from(binding.bottomSheet).state =
                    BottomSheetBehavior.STATE_HIDDEN
            }
            is Panel -> {
                // Entering Panel from Idle resets zoom, scrolls the panel to the top, highlights
                // the view tagged with the current image, and opens the sheet. Panel to Panel
                // changes nothing.
                when (oldMode) {
                    Idle -> {
                        zoomLayout.centerAndScale()
                        detailsPage.apply {
                            scrollView.scrollTo(0, 0)
                            highlightHotspot(this, null)
                            showPanel(this)
                            this@StageDetailsInteractiveImageActivity.binding.imageContainer.hideHotspots()
                        }
                    }
                    is Panel -> {}
                    is Hotspots -> {
                        // From Hotspots the info panel is hidden and the markers faded out before
                        // the other panel is shown in the same sheet.
                        zoomLayout.centerAndScale()
                        binding.imageContainer.hideHotspots()
                        BottomSheetBehavior.from(binding.bottomSheet).state =
                            BottomSheetBehavior.STATE_HIDDEN
                        detailsPage.apply {
                            scrollView.scrollTo(0, 0)
                            highlightHotspot(this, null)
                            showPanel(this)
                            this@StageDetailsInteractiveImageActivity.binding.imageContainer.hideHotspots()
                        }
                    }
                }
            }
            is Hotspots -> when (oldMode) {
                // From Idle only the markers and the chosen hotspot's info are shown.
                Idle -> {
                    zoomLayout.centerAndScale()
                    binding.imageContainer.showHotspot(newMode.activeHotspot)
                }
                is Panel -> {
                    // Leaving Panel replaces the shown image with the one findInitialImage picks,
                    // when it picks one, before the sheet is hidden and the hotspot is shown.
                    findInitialImage()?.let { showImage(it) }
                    zoomLayout.centerAndScale()
                    binding.imageContainer.hideHotspots()
                    BottomSheetBehavior.from(binding.bottomSheet).state =
                        BottomSheetBehavior.STATE_HIDDEN
                    binding.imageContainer.showHotspot(newMode.activeHotspot)
                }
                is Hotspots -> binding.imageContainer.showHotspot(newMode.activeHotspot)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        EdgeToEdgeHelper.enable(this)
        super.onCreate(savedInstanceState)
        // The binding is built by hand; findRequiredView throws with the resource name when any
        // listed id is absent from the layout.
        val view = layoutInflater.inflate(R.layout.activity_stage_details_interactive_image, null, false)
        fun <T : View> findRequiredView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        binding = StageDetailsInteractiveImageBinding(
            view as CoordinatorLayout,
            findRequiredView<FrameLayout>(R.id.bottomSheet),
            findRequiredView<LinearLayout>(R.id.buttons),
            findRequiredView<ImageView>(R.id.close),
            findRequiredView<ImageView>(R.id.hotspots),
            findRequiredView<ImageView>(R.id.image),
            findRequiredView<FrameLayout>(R.id.imageContainer),
            findRequiredView<ImageView>(R.id.skinTonePicker),
            findRequiredView<ZoomLayout>(R.id.zoomLayout),
        )
        setContentView(binding.root)

        fun handleMissingData() {
            finish()
        }

        // Returns before any listener is set or any mode applied, so nothing below runs without
        // data.
        if (imageData == null) {
            handleMissingData()
            return
        }
        // A saved image wins; without one, or on a fresh start, the preference-based pick is used.
        val initialImage = if (savedInstanceState != null) {
            savedInstanceState.getParcelableCompat<SelectedImage>("STATE.selectedImage") ?: findInitialImage()
        } else {
            findInitialImage()
        }

        // Priority is saved mode, then the data's default mode, then Idle; a fresh start whose
        // data has no default mode opens in Idle.
        val initialMode = if (savedInstanceState != null) {
            savedInstanceState.getParcelableCompat<ParcelableState>("STATE.currentMode")
        } else {
            null
        } ?: imageData?.defaultMode ?: Idle

        with(binding) {
            val statusBar = WindowInsetsControllerCompat(window, root)
            statusBar.isAppearanceLightStatusBars = false

            // Left, top and right padding follow the system bars and display cutout while the
            // bottom stays unpadded; returning CONSUMED keeps child views from getting the insets
            // again.
            ViewCompat.setOnApplyWindowInsetsListener(root) { _, windowInsets ->
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())

                root.updatePadding(
                    left = insets.left,
                    top = insets.top,
                    right = insets.right
                )
                WindowInsetsCompat.CONSUMED
            }

            image.updateLayoutParams {
                width = 1080
                height = 1920
            }

            close.setOnClickListener { finish() }

            // The skin tone button is hidden when the data has no type, follows the remote flag
            // for Baby, and always shows for Body.
            skinTonePicker.isVisible = when (imageData?.type) {
                null -> false
                BodyPart.Baby -> remoteConfig.hotspotsEnabled
                BodyPart.Body -> true
            }
            // The skin tone button toggles the panel: Idle and Hotspots open it, Panel closes it.
            skinTonePicker.setOnClickListener {
                setMode(
                    when (currentMode) {
                        Idle -> Panel
                        is Panel -> Idle
                        is Hotspots -> Panel
                    }
                )
            }
            // From Idle or Panel this opens the first hotspot; with no hotspots it falls to Idle,
            // which from Panel closes the panel. From Hotspots it returns to Idle.
            hotspotsButton.setOnClickListener {
                setMode(
                    when (currentMode) {
                        Idle -> {
                            val currentHotspot = imageData?.hotspots?.firstOrNull()
                            if (currentHotspot == null) {
                                Idle
                            } else {
                                Hotspots(currentHotspot)
                            }
                        }
                        is Panel -> {
                            val currentHotspot = imageData?.hotspots?.firstOrNull()
                            if (currentHotspot == null) {
                                Idle
                            } else {
                                Hotspots(currentHotspot)
                            }
                        }
                        is Hotspots -> Idle
                    }
                )
            }

            // With peek height 0 and hideable set, the sheet is either hidden or expanded, so a
            // user dismissal always ends in STATE_HIDDEN.
            BottomSheetBehavior.from(binding.bottomSheet).apply {
                state = STATE_HIDDEN
                isHideable = true
                peekHeight = 0
                addBottomSheetCallback(object :
                    BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        // A hidden sheet while in Panel or Hotspots returns the screen to Idle;
                        // when already Idle nothing is done, since setMode(Idle) itself hides the
                        // sheet.
                        if (newState == STATE_HIDDEN) {
                            when (currentMode) {
                                Idle -> Unit
                                is Panel -> setMode(Idle)
                                is Hotspots -> setMode(Idle)
                            }
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
                })
            }

            val gestureListener = object : GestureDetector.SimpleOnGestureListener() {
                override fun onDoubleTap(e: MotionEvent): Boolean {
                    // A double tap resets the zoom through centerAndScale.
                    binding.zoomLayout.engine.centerAndScale()
                    return true
                }
            }
            val gestureDetectorCompat = GestureDetector(binding.zoomLayout.context, gestureListener)
            binding.zoomLayout.setOnTouchListener { v: View?, event: MotionEvent ->
                gestureDetectorCompat.onTouchEvent(event)
                // Returning false lets ZoomLayout still handle pinch and pan; the detector only
                // watches for double taps.
                false
            }
            binding.zoomLayout.engine.addListener(object : ZoomEngine.Listener {
                override fun onUpdate(engine: ZoomEngine, matrix: Matrix) {
                    // Hotspot markers keep their on-screen size while the image zooms.
                    val zoom = engine.zoom
                    // Example: zoom 2 gives scale 0.5, so the doubled marker draws at its normal
                    // size; zero or NaN zoom falls back to 1.
                    val scale = if (zoom == 0f || zoom.isNaN()) 1f else 1f / zoom
                    this@StageDetailsInteractiveImageActivity.binding.imageContainer.children
                        .filter { it.tag is ActiveHotspot }
                        .forEach { imageView: View ->
                            imageView.scaleX = scale
                            imageView.scaleY = scale
                        }
                }

                override fun onIdle(engine: ZoomEngine) = Unit
            })

            if (initialImage != null) {
                showImage(initialImage)
            }
            // The initial mode is applied after the first layout pass, so hotspot markers are
            // placed using the measured content size.
            zoomLayout.doOnPreDraw { setMode(initialMode) }
        }
    }

    private var helper: CustomSnackbar? = null

    /**
     * Both values are read back in onCreate under the same keys.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("STATE.selectedImage", selectedImage)
        // The mode types are Parcelable, so the whole mode, including any active hotspot, is
        // restored.
        outState.putParcelable("STATE.currentMode", currentMode)
    }

    /**
     * Markers are faded out and hidden but left in the container, so a later showHotspot reuses
     * them instead of adding duplicates.
     */
    private fun ViewGroup.hideHotspots() {
        // The container always holds the image; any further children are hotspot markers.
        if (childCount != 1) {
            children.filter { it.tag is ActiveHotspot }
                .forEach { v ->
                    v.isSelected = false
                    // Cancelling first stops a fade-in still running on the marker before the
                    // fade-out starts.
                    v.animate().cancel()
                    // A 200 ms fade to alpha 0, after which the marker is hidden, so a hidden
                    // marker cannot be clicked.
                    v.animate()
                        .alpha(0f)
                        .setDuration(200L)
                        .setInterpolator(AccelerateInterpolator())
                        .withEndAction { v.isVisible = false }
                        .setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                v.isVisible = false
                            }
                        })
                        .start()
                }
        }
    }

    /**
     * The first call adds one marker per hotspot; later calls fade hidden markers back in. Then a
     * null hotspot resets the view, while a real one fills the info panel, selects its marker,
     * zooms onto it and opens the sheet.
     */
    private fun ViewGroup.showHotspot(hotspot: ActiveHotspot?) {
        val imageData = imageData
        // Markers exist when the container holds one child per hotspot plus the image; with 3
        // hotspots, 4 children means reuse and any other count means creation.
        if (!imageData?.hotspots.isNullOrEmpty()) {
            // Markers already added: just fade in the hidden ones.
            if (binding.imageContainer.childCount == imageData?.hotspots?.size?.inc()) {
                children.filter { it.tag is ActiveHotspot }
                    .forEach { v: View ->
                        v.animate().cancel()
                        // Markers still visible after the cancel keep their state; hidden ones
                        // start at alpha 0 and fade in over 200 ms.
                        if (v.isVisible) return@forEach
                        v.isVisible = true
                        v.alpha = 0f
                        v.animate()
                            .alpha(1f)
                            .setInterpolator(AccelerateInterpolator())
                            .setDuration(200L)
                            .setListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    v.isVisible = true
                                }
                            })
                            .start()
                    }
            } else imageData?.hotspots?.let { hotspots ->
                val contentWidth = binding.zoomLayout.engine.contentWidth
                val contentHeight = binding.zoomLayout.engine.contentHeight
                val zoom = binding.zoomLayout.engine.zoom
                // The same counter-scale as the zoom listener, so new markers match markers scaled
                // by later zoom changes.
                val zoom2 = (if (zoom == 0f || zoom.isNaN()) 1f else zoom).let { 1f / it }
                hotspots.forEach { activeHotspot ->
                    val imageView = ImageView(this@StageDetailsInteractiveImageActivity).apply {
                        tag = activeHotspot
                        // A 48 dp square with 12 dp padding on every side leaves 24 dp for the
                        // drawable.
                        val hotspotSize = CommonUtils2.dpToPx(48, context)
                        layoutParams = ViewGroup.LayoutParams(hotspotSize, hotspotSize)
                        setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_stage_details_hotspot))
                        val padding = CommonUtils2.dpToPx(12, context)
                        setPadding(padding, padding, padding, padding)
                        // A marker click switches to Hotspots for that hotspot, which runs
                        // showHotspot again with it.
                        setOnClickListener {
                            setMode(Hotspots(activeHotspot))
                        }

                        // Centres the marker on its fractional point; with fractionX 0.25, content
                        // width 1000 px and a 120 px marker, translationX is 250 - 60 = 190.
                        translationX =
                            activeHotspot.fractionX * contentWidth - layoutParams.width / 2f
                        translationY =
                            activeHotspot.fractionY * contentHeight - layoutParams.height / 2f
                        scaleX = zoom2
                        scaleY = zoom2
                        isVisible = true
                    }
                    binding.imageContainer.addView(imageView)
                }
            }
        }

        // Without a hotspot the sheet is hidden, zoom reset and every marker deselected.
        if (hotspot == null) {
            BottomSheetBehavior.from(binding.bottomSheet).state = STATE_HIDDEN
            binding.zoomLayout.engine.centerAndScale()
            binding.imageContainer.children.filter { it.tag is ActiveHotspot }.forEach {
                it.isSelected = false
            }
        } else {
            with(pageInfo) {
                scrollView.scrollTo(0, 0)

                val hotspots = imageData?.hotspots
                if (!hotspots.isNullOrEmpty()) {
                    title.text = hotspot.title
                    // The position text shows a one-based index and the total; the second of five
                    // hotspots passes 2 and 5 to the string template. A hotspot not in the list
                    // leaves the previous text.
                    hotspots.indexOf(hotspot).takeIf { it >= 0 }?.let { index ->
                        position.text = getString(
                            R.string.stage_pages__interactive_image__position_template,
                            index + 1,
                            hotspots.size
                        )
                    }
                    // Only the marker tagged with this hotspot is selected; its centre, from x and
                    // y that include its translation, is turned into an offset and the engine
                    // animates to maximum zoom there.
                    binding.imageContainer.children.filter { it.tag is ActiveHotspot }.toList()
                        .let { hotspotViews ->
                            hotspotViews.forEach { v ->
                                v.isSelected = v.tag == hotspot
                            }
                            (hotspotViews.firstOrNull { it.tag == hotspot })?.let { v ->
                                val zoomLayout = binding.zoomLayout
                                val offset = zoomLayout.engine.computeCenterOffset(
                                    v.x + v.width / 2f,
                                    v.y + v.height / 2f,
                                )
                                zoomLayout.engine.moveTo(zoomLayout.getMaxZoom(), offset.first, offset.second, true)
                            }
                        }
                }
            }
            // The info panel opens even when the data has no hotspots and its text was left
            // unchanged.
            showPanel(pageInfo)
        }
    }

    /**
     * Every view referenced by the panel's flow is deactivated first. With no view given, the one
     * tagged with the current image is activated, when one exists.
     */
    fun highlightHotspot(
        page: HotspotPanelBinding,
        selectedHotspotView: View?
    ) {
        page.hotspotFlow.getReferencedViews().forEach { view ->
            view.isActivated = false
        }
        if (selectedHotspotView == null) {
            page.hotspotFlow.getReferencedViews().firstOrNull { it.tag == selectedImage }
                ?.apply {
                    isActivated = true
                }
        } else {
            selectedHotspotView.isActivated = true
        }
    }

    // Resolves the flow's referenced ids against its root view, skipping ids that are not found.
    private fun Flow.getReferencedViews(): List<View> {
        val ids = referencedIds.toList()
        val root = rootView
        return ids.mapNotNull { id -> root.findViewById<View>(id) }
    }

    private fun showPanel(sheet: ViewBinding) {
        // Content is swapped only when the sheet's first child is not already this panel's root.
        if (binding.bottomSheet.getChildAt(0) != sheet.root) {
            binding.bottomSheet.removeAllViews()
            sheet.root.let {
                // The root is detached from any earlier parent before addView, which throws when a
                // view still has a parent.
                AppHelpers3.removeFromParent(it)
                binding.bottomSheet.addView(sheet.root)
            }
        }
        // The sheet is expanded on every call, including when its content did not change.
        BottomSheetBehavior.from(binding.bottomSheet).state =
            BottomSheetBehavior.STATE_EXPANDED
    }
}
