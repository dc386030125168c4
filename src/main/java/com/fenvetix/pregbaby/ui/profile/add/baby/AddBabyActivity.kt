/*
 * Runs the add-baby flow as a single activity that shows one fragment per step in
 * fragmentContainer. Steps arrive through accept and, on a fresh start, from onCreate, and both go
 * through showStep, which builds the step's fragment and puts it in place of the one shown before.
 * The AddBabyArgs from the launching intent are read once, lazily, and the same instance is handed
 * to both the congratulations fragment and the form fragment. After the activity is recreated, no
 * step is shown again, so the fragment manager's restored fragment stays on screen.
 */
package com.fenvetix.pregbaby.ui.profile.add.baby

import androidx.core.view.WindowInsetsControllerCompat
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.fenvetix.pregnancytracker.R
import com.fenvetix.pregnancytracker.databinding.ActivityAddBabyBinding
import unnamed.AddBabyArgs
import unnamed.AddBabyFormStep
import unnamed.AddBabyFragment
import unnamed.BirthCongratulationsFragment
import unnamed.AddBabyStartStep
import unnamed.AddBabyStep
import unnamed.BaseActivity
import unnamed.EdgeToEdgeHelper
import unnamed.Logger
import unnamed.ValueConsumer

class AddBabyActivity : BaseActivity(), ValueConsumer<AddBabyStep> {
    /**
     * Resolved on first use from the extra "EXTRA.metadata". API 33 and up use the typed
     * getParcelable and older versions use the untyped one. A missing bundle, a missing extra or a
     * read error all end in a default AddBabyArgs(), so the property is never null.
     */
    private val metadata: AddBabyArgs by lazy {
        val extras = intent?.extras
        var parcelable: Parcelable? = null
        if (extras != null) {
            try {
                parcelable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    extras.getParcelable("EXTRA.metadata", AddBabyArgs::class.java)
                } else {
                    extras.getParcelable("EXTRA.metadata")
                }
            } catch (e: Throwable) {
                // The error is logged and swallowed, and parcelable stays null, so the default
                // below is used.
                Logger.error("BundleUtils", e) { "Unable to read parcelable" }
            }
        }
        // The cast runs outside the try, so only errors from reading the bundle are caught.
        parcelable as AddBabyArgs? ?: AddBabyArgs()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        EdgeToEdgeHelper.enable(this)
        super.onCreate(savedInstanceState)
        val binding = ActivityAddBabyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Light or dark system bar appearance to match the current theme
        // Picks a controller by API level: 35 and up, 30 to 34, or below 30.
        val insetsController = WindowInsetsControllerCompat(window, binding.root)
        insetsController.isAppearanceLightStatusBars = resources.getBoolean(R.bool.is_light_mode)
        // Pads only the header, on the left, top and right, by the system bar insets, and leaves
        // the bottom at 0. The insets are returned unchanged so that they are still passed on.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.header.setPadding(systemBars.left, systemBars.top, systemBars.right, 0)
            insets
        }
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // A non-null savedInstanceState means the fragment manager restores the current step
        // itself. Showing the start step again would replace it.
        if (savedInstanceState == null) {
            showStep(AddBabyStartStep)
        }
    }

    override fun accept(value: AddBabyStep) {
        showStep(value)
    }

    private fun showStep(value: AddBabyStep) {
        val fm = supportFragmentManager
        // Nothing to do once the fragment manager can no longer take transactions
        if (fm.isDestroyed || fm.isStateSaved) return

        val transaction = fm.beginTransaction()
        // Only the form step gets an enter animation; the start step appears without one.
        val fragment: Fragment = when (value) {
            AddBabyStartStep -> {
                BirthCongratulationsFragment().apply {
                    arguments = Bundle(1).apply {
                        putParcelable("ARGS.metadata", metadata)
                    }
                }
            }

            AddBabyFormStep -> {
                transaction.setCustomAnimations(
                    R.anim.slide_in_up, R.anim.slide_up_out, 0, 0
                )
                AddBabyFragment().apply {
                    arguments = Bundle(1).apply {
                        putParcelable("ARGS.metadata", metadata)
                    }
                }
            }

            else -> throw NoWhenBranchMatchedException()
        }
        // Replace swaps out whichever step fragment is present and does not add the change to the
        // back stack.
        transaction.replace(R.id.fragmentContainer, fragment, null)
        // Commits asynchronously. The state-saved check above keeps commit from throwing after
        // onSaveInstanceState.
        transaction.commit()
    }
}
