/*
 * Runs the add-pregnancy flow as one activity: a congratulations fragment first, then the due-date
 * fragment, each put in place of the one before in fragmentContainer. The move to the next step
 * comes either through accept or through the congratulations fragment's animation-end callback,
 * and both paths go through showStep. The EntryPoint read from the launching intent is used twice:
 * in the form-impression tracking sent from resetTheme, and as the parent screen name passed to
 * the due-date fragment. On a fresh start onCreate shows the congratulations step; after
 * recreation the restored fragment is kept.
 */
package com.fenvetix.pregbaby.ui.profile.add.pregnancy

import androidx.core.view.WindowInsetsControllerCompat
import android.os.Build
import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.fenvetix.pregnancytracker.R
import com.fenvetix.pregnancytracker.databinding.ActivityAddPregnancyBinding
import unnamed.AddPregnancyCongratulationsFragment
import unnamed.AddPregnancyCongratulationsStep
import unnamed.AddPregnancyFragment
import unnamed.AddPregnancyDueDateStep
import unnamed.AddPregnancyStep
import unnamed.AddPregnancyFragmentCallback
import unnamed.AppStateProvider
import unnamed.BaseActivity
import unnamed.EdgeToEdgeHelper
import unnamed.EntryPoint
import unnamed.ParamFactory
import unnamed.AppHelpers
import unnamed.SnowplowManager
import unnamed.ValueConsumer

class AddPregnancyActivity : BaseActivity(), ValueConsumer<AddPregnancyStep>, AddPregnancyFragmentCallback {

    /**
     * The cast is to a non-null type, so an intent without "EXTRA.source" throws on the first
     * read, in resetTheme or when the due-date step is built.
     */
    private val source: EntryPoint by lazy { intent.getSerializableExtra("EXTRA.source") as EntryPoint }

    override fun onCreate(savedInstanceState: Bundle?) {
        EdgeToEdgeHelper.enable(this)
        super.onCreate(savedInstanceState)
        val binding = ActivityAddPregnancyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Light or dark system bar appearance to match the current theme
        val insetsController = WindowInsetsControllerCompat(window, binding.root)
        insetsController.isAppearanceLightStatusBars = resources.getBoolean(R.bool.is_light_mode)
        // Only the header is padded by the system bar insets, with no bottom padding, and the
        // insets are passed on unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.header.setPadding(systemBars.left, systemBars.top, systemBars.right, 0)
            insets
        }
        if (savedInstanceState == null) {
            showStep(AddPregnancyCongratulationsStep)
        }
    }

    /**
     * Calls the base implementation first, then reports a form impression for the add-pregnancy
     * form.
     */
    override fun resetTheme() {
        super.resetTheme()
        val entryPoint = source
        // listOfNotNull drops either context that comes back null, so the event may carry one
        // context, both or none.
        SnowplowManager.trackFormImpression(
            this,
            "add_pregnancy_profile_form",
            "bc_android_add_pregnancy",
            "",
            "add_pregnancy_or_child",
            listOfNotNull(
                ParamFactory.buildUserContext(AppStateProvider.getAppState()),
                AppHelpers.createAddPregnancyTracking(this, entryPoint),
            ),
        )
    }

    private fun showStep(step: AddPregnancyStep) {
        val fm = supportFragmentManager
        // Nothing to do once the fragment manager can no longer take transactions
        if (fm.isDestroyed || fm.isStateSaved) return

        val transaction = fm.beginTransaction()
        val fragment: Fragment = when (step) {
            // The congratulations fragment gets no arguments and shows without an animation.
            AddPregnancyCongratulationsStep -> AddPregnancyCongratulationsFragment()

            AddPregnancyDueDateStep -> {
                // The pop animations are 0 because the step is not put on the back stack.
                transaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_up_out, 0, 0)
                AddPregnancyFragment().apply {
                    arguments = Bundle().apply {
                        // The due-date fragment receives only the entry point's name as a string,
                        // not the EntryPoint itself.
                        putString("ARGS.parent_screen", source.name)
                    }
                }
            }

            else -> throw NoWhenBranchMatchedException()
        }
        transaction.replace(R.id.fragmentContainer, fragment, null)
        // Asynchronous commit. The guard above keeps it from running once state is saved or the
        // manager is destroyed.
        transaction.commit()
    }

    override fun accept(value: AddPregnancyStep) {
        showStep(value)
    }

    /** The congratulations screen hands over to the due-date step when its animation ends. */
    override fun onCongratulationsAnimationEnd() = showStep(AddPregnancyDueDateStep)
}
