/*
 * Lists the profiles of the user passed in the "ARGS.user" argument, then of each User2 the view
 * model emits, with an "update my family info" button that opens the profile screen. Events go to
 * a UserDialogListener looked up in onAttach: the parent fragment, then the host context, then the
 * dialog itself. If the layout lacks the recycler or the button, onCreateDialog throws instead of
 * building a dialog. Any dismissal while selectionMade is false is reported to the listener as a
 * cancel. The listener is told the dialog is visible between onResume and onStop.
 */
package unnamed


import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregnancytracker.R
import com.google.android.material.button.MaterialButton

class ChildSwitcherDialog : DialogFragment(), BabyNameDetailsView<User2, Any> {
    lateinit var vmFactory: ChildSwitcherViewModel.Factory
    lateinit var viewModel: ChildSwitcherViewModel
    /**
     * Stays null when none of the candidates implements UserDialogListener; every call uses ?. so
     * the dialog still works without one.
     */
    var listener: UserDialogListener? = null
    var adapter: ListDelegateAdapter? = null
    /**
     * Starts false, so a dismissal counts as a cancel unless this has been set to true first.
     */
    var selectionMade = false

    override fun render(state: User2, flag: Boolean) {
        adapter?.submitSource(state, null)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // First match wins: with both a listening parent fragment and a listening activity, only
        // the parent fragment is told.
        var listener = parentFragment as? UserDialogListener
        if (listener == null) {
            listener = getContext() as? UserDialogListener
            if (listener == null) {
                listener = (this as Any) as? UserDialogListener
            }
        }
        this.listener = listener
        val component = App.appComponent
        vmFactory = ChildSwitcherViewModel.Factory(component.applicationHolder.value as PregBabyApplication, component.providerP.get() as ProfileRepository)
    }

    @Suppress("DEPRECATION")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated without a parent so the dialog builder can take the view as its content.
        val view = layoutInflater.inflate(R.layout.dialog_fragment_child_switcher, null, false)
        // Id reported when a required view is absent from the layout
        var missingId = R.id.recycler
        val recycler = ViewBindingUtils.findChildViewById(view, R.id.recycler) as RecyclerView?
        if (recycler != null) {
            missingId = R.id.update_my_family_info
            val updateButton = ViewBindingUtils.findChildViewById(view, R.id.update_my_family_info) as MaterialButton?
            if (updateButton != null) {
                // The root must be a LinearLayout; any other root type throws ClassCastException.
                val layout = view as LinearLayout
                val context = layout.context
                // "Update my family info": the listener tracks it, the profile screen opens, the
                // dialog closes (started first, while the activity is still there).
                updateButton.setOnClickListener {
                    listener?.onUpdateFamilyClick()
                    startActivity(android.content.Intent(activity, com.fenvetix.pregbaby.ui.profile.ProfileActivity::class.java))
                    dismiss()
                }
                recycler.layoutManager = LinearLayoutManager(context)
                val spacing = CommonUtils2.dpToPx(8, context)
                val nextSpacing = CommonUtils2.dpToPx(8, context)
                recycler.addItemDecoration(SpacingItemDecoration(0, 0, 0, 0, 0, 0, spacing, 0, nextSpacing, 0, 0, null, null, 63423))
                val preconSelected = ReceiverDispatchFunction3(0, this, ChildSwitcherDialog::class.java, "onPreconSelected", "onPreconSelected()V", 0, 22)
                val childSelected = DispatchFunction6(2, this, ChildSwitcherDialog::class.java, "onChildSelected", "onChildSelected(Lcom/fenvetix/database/profile/model/User;Lcom/fenvetix/database/profile/model/UserChild;)V", 0, 16)
                // The adapter routes row taps to the dialog's onPreconSelected and onChildSelected
                // handlers.
                val listAdapter = ListDelegateAdapter(context, preconSelected, childSelected, 2)
                adapter = listAdapter
                val arguments = arguments
                // Missing arguments, a missing key or a failed read all leave user null, and the
                // adapter receives null.
                val user = if (arguments != null) {
                    val parcelable: Parcelable? = try {
                        // Android 13 and later get the typed getParcelable; older versions use the
                        // untyped one, hence the deprecation suppression on the method.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            arguments.getParcelable("ARGS.user", User2::class.java)
                        } else {
                            arguments.getParcelable<Parcelable>("ARGS.user")
                        }
                    } catch (e: Throwable) {
                        Logger2.logError("BundleUtils", e, LogMessages.bundleReadFailure)
                        null
                    }
                    // The older path is not type-checked, so a different Parcelable under this key
                    // throws ClassCastException here.
                    parcelable as User2?
                } else {
                    null
                }
                // Shows the argument's user immediately, before the view model emits anything.
                listAdapter.submitSource(user, null)
                recycler.adapter = listAdapter
                val factory = vmFactory
                val childViewModel = ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)[ChildSwitcherViewModel::class.java]
                viewModel = childViewModel
                // The dialog itself is the lifecycle owner, since this view is built in
                // onCreateDialog rather than onCreateView.
                childViewModel.observe(this, this, "ChildSwitcherDialog")
                val dialog = AlertDialogBuilder(context, R.style.FenveTix2_ThemeOverlay_MaterialAlertDialog).setView(layout).create()
                // Pins the dialog to the top of the screen instead of the default centre.
                dialog.window?.setGravity(Gravity.TOP)
                return dialog
            }
        }
        // Reached only when the recycler or the button is missing from the layout.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Only a dismissal without a selection counts as a cancel.
        if (!selectionMade) {
            listener?.onCanceled()
        }
    }

    override fun onResume() {
        super.onResume()
        // True here and false in onStop, so the listener sees the dialog as visible only while it
        // is in the foreground.
        listener?.setDialogVisible(true)
    }

    override fun onStop() {
        super.onStop()
        listener?.setDialogVisible(false)
    }
}
