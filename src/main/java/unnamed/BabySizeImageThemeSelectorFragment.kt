package unnamed

import com.fenvetix.pregbaby.api.model.stagedetails.UserStageImages.SizeImage

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.fenvetix.pregnancytracker.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import kotlin.collections.emptyList

class BabySizeImageThemeSelectorFragment : BottomSheetDialogFragment() {

    @JvmField var _binding: BabySizeThemeSelectorBinding? = null
    /**
     * This is valid only between onCreateView and onDestroyView. Reading it outside that window
     * throws.
     */
    private val binding get() = _binding!!

    private lateinit var appPreferences: AppPreferences

    /**
     * These lazy properties read the arguments on first access, not at construction.
     */
    private val images: List<SizeImage> by lazy { getImagesFromArguments(this) }
    private val selectedTheme: String by lazy { getSelectedThemeFromArguments(this) }
    val weekCount: Int by lazy { getWeekCountFromArguments(this) }
    private val themeSelectorArgs: BabySizeImageThemeSelectorFragmentArgs by lazy { getArgs(this) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Initialize AppPreferences when the fragment is attached to the context
        appPreferences = App.appComponent.providerC.get() as AppPreferences
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FenveTix_Theme_BottomSheetDialog_BabySizeImageThemeSelector)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        // The cast requires the base dialog to be a BottomSheetDialog. Anything else throws
        // ClassCastException.
        val bottomSheet = dialog as BottomSheetDialog
        val behavior = bottomSheet.behavior
        behavior.addBottomSheetCallback(SheetCallback(this, 1))
        return bottomSheet
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_fragment_baby_size_image_theme_selector, container, false)

        _binding = BabySizeThemeSelectorBinding.bind(view)
        val context = binding.root.context

        // Set the label with the current week count
        binding.weekLabel.text = context.getString(R.string.label__n_weeks, weekCount)

        // Initialize the RecyclerView with a layout manager and divider decoration
        binding.recycler.run {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(androidx.recyclerview.widget.DividerItemDecoration(context, LinearLayoutManager.VERTICAL))
        }

        // Setup the ListItemBuilderAdapter with image items from arguments
        val adapter = ListItemBuilderAdapter(context, this::onThemeSelected, 0)
        adapter.submitSource(BabySizeThemesState(images, selectedTheme), null)
        binding.recycler.adapter = adapter

        return binding.root
    }

    /**
     * The fragment can outlive its view. Dropping the binding releases the view, and binding must
     * not be read afterwards.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Clear the binding
        _binding = null
    }

    // Function to handle theme selection from the RecyclerView
    private fun onThemeSelected(name: String, url: String) {
        // The chosen name is stored before dismissing, so it persists even though the sheet
        // closes.
        appPreferences.babySizeImagesThemeId.set(name)
        dismiss()
    }

    companion object {
        // Function to retrieve image items from arguments and handle exceptions
        private fun getImagesFromArguments(fragment: BabySizeImageThemeSelectorFragment): List<SizeImage> {
            val bundle = fragment.arguments
            if (bundle != null) {
                val r = try {
                    // From API 33 the typed overload is used. Older versions fall back to the
                    // deprecated untyped call.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        bundle.getParcelableArrayList("KEY.images", SizeImage::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        bundle.getParcelableArrayList<SizeImage>("KEY.images")
                    }
                } catch (t: Throwable) {
                    // Any read failure is logged and treated like a missing list.
                    Logger2.logFailure("BundleUtils", t, BundleLogMessages.readFailure)
                    null
                }
                if (r != null) {
                    return r
                }
            }
            // Missing arguments, a missing key or a failed read all yield an empty list.
            return emptyList()
        }

        // The theme id the sheet opens with; empty when the arguments have none.
        private fun getSelectedThemeFromArguments(fragment: BabySizeImageThemeSelectorFragment): String =
            fragment.arguments?.getString("KEY.selected_theme_id").orEmpty()

        // The pregnancy week shown in the label; 0 when the arguments have none.
        private fun getWeekCountFromArguments(fragment: BabySizeImageThemeSelectorFragment): Int =
            fragment.arguments?.getInt("KEY.pregnancy_week", 0) ?: 0

        // All four arguments the opener puts, the stage page id -1 when missing.
        private fun getArgs(fragment: BabySizeImageThemeSelectorFragment): BabySizeImageThemeSelectorFragmentArgs =
            BabySizeImageThemeSelectorFragmentArgs(
                getImagesFromArguments(fragment),
                getSelectedThemeFromArguments(fragment),
                getWeekCountFromArguments(fragment),
                fragment.arguments?.getLong("KEY.stage_page_id", -1L) ?: -1L,
            )
    }
}
