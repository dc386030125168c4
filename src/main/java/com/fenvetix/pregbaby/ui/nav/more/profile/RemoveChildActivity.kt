/*
 * Screen that confirms removing a child from the member's profile. The child comes from an intent
 * extra that createIntent sets. The view model is built from an injected factory. Tapping remove
 * asks ProfileViewModel to remove the child and observes the result. On success, tracking events
 * are sent, a result code is set and the screen finishes. On failure a toast is shown and the
 * screen stays open. Cancel and the toolbar home button finish without setting a result.
 */
package com.fenvetix.pregbaby.ui.nav.more.profile

import analytics.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import unnamed.BaseActivity
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.api.model.ChildViewModel
import com.fenvetix.pregnancytracker.R
import databinding.ActivityRemoveChildBinding
import factory.TrackingEventFactory
import mapper.MemberMapper
import model.TrackingEvent
import sender.TrackingEventSender
import viewmodel.ProfileViewModel
import viewmodel.ProfileViewModelFactory
import javax.inject.Inject

class RemoveChildActivity : BaseActivity() {

    private lateinit var binding: ActivityRemoveChildBinding

    private var child: ChildViewModel? = null

    @Inject
    lateinit var profileViewModelFactory: ProfileViewModelFactory
    private var viewModel: ProfileViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection has to come before ViewModelProvider because profileViewModelFactory is
        // lateinit. Reading it earlier would throw UninitializedPropertyAccessException.
        PregBabyApplication.getAppComponent().inject(this)

        // If the extra is absent this stays null, and requestRemoveChild then does nothing.
        child = intent?.extras?.getParcelable(CHILD_KEY)

        viewModel =
            ViewModelProvider(this, profileViewModelFactory)[ProfileViewModel::class.java]

        binding = ActivityRemoveChildBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()

        binding.removeButton.setOnClickListener { requestRemoveChild() }

        binding.cancelButton.setOnClickListener { finish() }
    }

    private fun setupToolbar() {
        binding.toolbarLayout.toolbar.setTitle(R.string.remove_child)
        setSupportActionBar(binding.toolbarLayout.toolbar)
        supportActionBar?.let {
            it.x(true)
            it.t(true)
        }
    }

    /**
     * Removes nothing itself. It only reports the removal after the view model has confirmed
     * success.
     */
    private fun removeChild(model: ChildViewModel) {
        AnalyticsTracker.trackMemberEvent(MemberMapper.map(app.member), "Remove child")

        // The tracked children list leaves out the removed child. For a member with children A and
        // B, removing A reports [B]. A null member or null children list reports an empty list.
        val children = app.member?.children?.filter {
            it.id != model.id
        } ?: emptyList()
        // Three events are sent in a fixed order: the removed child, the remaining children, then
        // the page event, all under the removed child's id.
        TrackingEventSender.send(
            this,
            model.id,
            listOf(
                createChildItem(model),
                createChildrenItem(children),
                createRemoveItem()
            )
        )
    }

    private fun createChildrenItem(children: List<ChildViewModel>): TrackingEvent {
        return TrackingEventFactory.createChildrenEvent(
            this,
            app.member,
            children,
        )
    }

    private fun createChildItem(model: ChildViewModel): TrackingEvent {
        return TrackingEventFactory.createChildEvent(
            this,
            model,
        )
    }

    private fun createRemoveItem(): TrackingEvent {
        return TrackingEventFactory.createPageEvent(
            this,
            "remove_child",
            "remove_child",
            "my_profile",
            "remove_child",
            "remove_child",
            "",
            "",
        )
    }

    /**
     * Each guard returns silently, so a missing view model, child or memberId gives the user no
     * feedback.
     */
    private fun requestRemoveChild() {
        val viewModel = viewModel ?: return
        val child = child ?: return
        val memberId = app.member?.memberId ?: return

        viewModel.removeChild(child.id, memberId)
            .observe(this) { success ->
                if (success) {
                    removeChild(child)

                    // result code for a removed child
                    setResult(400)

                    finish()
                } else {
                    // The activity stays open so the user can retry or cancel.
                    Toast.makeText(
                        this,
                        getString(R.string.edit_child_failure),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up button acts like cancel: it finishes without setResult, so the caller gets
            // the default result.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        /**
         * The same key is written by createIntent and read in onCreate.
         */
        private const val CHILD_KEY = "updatedChild"

        @JvmStatic
        fun createIntent(context: Context, childViewModel: ChildViewModel): Intent {
            val intent = Intent(context, RemoveChildActivity::class.java)
            intent.putExtra(CHILD_KEY, childViewModel)
            return intent
        }
    }

}
