/*
 * Routes a one-argument call from a bound function reference to one of several profile-screen
 * actions chosen by index, with the bound receiver cast to ProfileActivity and the argument cast
 * to a child or user. Indices 0, 1 and 4 show a dialog fragment that receives the argument in a
 * one-entry Bundle. Each of these is guarded against a saved or destroyed fragment manager and
 * against a dialog with the same tag already showing. Index 2 hands the child to the activity's
 * picker, and index 3 opens a date picker bounded around the child's birth date. Every handled
 * index returns Unit; any other index throws IllegalStateException.
 */
package unnamed

import com.fenvetix.abtests.BcRemoteConfig

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.abtests.entity.AfcDiscoverTabUiType
import com.fenvetix.abtests.entity.toApiString
import com.fenvetix.pregbaby.ui.main.MainTabActivity
import com.fenvetix.pregbaby.ui.nav.calendar.model.Slide
import com.fenvetix.pregbaby.ui.nav.home.dailyreads.StageDailyReadsActivity
import com.fenvetix.pregbaby.ui.nav.home.stagedetails.StageDetailsActivity
import com.fenvetix.pregbaby.ui.nav.home.stagedetails.StageDetailsBaseFragment
import com.fenvetix.pregbaby.ui.nav.tools.guide.common.ToolsArticleFragment
import com.fenvetix.pregbaby.ui.nav.tools.guide.sleep.SleepGuideLandingActivity
import com.fenvetix.pregbaby.ui.nav.tools.guide.sleep.lullaby.LullabyActivity
import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.timelapse.TimelapsePlayerActivity
import com.fenvetix.pregbaby.ui.profile.ProfileActivity
import com.fenvetix.pregbaby.ui.profile.registration.SignupActivity
import com.fenvetix.pregbaby.ui.story.StoriesActivity
import com.fenvetix.pregnancytracker.R
import com.google.android.material.button.MaterialButton
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound function reference whose behaviour is selected by [index]; the bound receiver decides
 * which screen handles the call.
 */
class ReceiverDispatchFunction2(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val index: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), (Any?) -> Any? {

    /**
     * Each branch casts both the argument and the bound receiver, so a call whose types don't
     * match what that index expects fails with ClassCastException before any UI work happens.
     */
    override fun invoke(`object`: Any?): Any? {
        when (index) {
            0 -> {
                val child = `object` as UserChild
                val activity = receiver as ProfileActivity
                val childFragmentManager = activity.supportFragmentManager
                // Showing a dialog commits a fragment transaction, which throws once state is
                // saved. The lookup by the same tag the dialog is shown under keeps a repeated tap
                // from stacking a second copy.
                if (!childFragmentManager.isStateSaved && !childFragmentManager.isDestroyed && childFragmentManager.findFragmentByTag("TAG.child_options_dialog") == null) {
                    val dialog = MyProfileOptionsDialogFragment()
                    val bundle = Bundle(1)
                    bundle.putParcelable("KEY.child", child)
                    dialog.setArguments(bundle)
                    dialog.show(childFragmentManager, "TAG.child_options_dialog")
                }
                return Unit
            }
            1 -> {
                val user = `object` as User2
                val activity = receiver as ProfileActivity
                val fragmentManager = activity.supportFragmentManager
                // These are the same guards as index 0 under this dialog's own tag. The argument
                // goes in under "ARGS.user" rather than "KEY.child", so the dialog must read that
                // key.
                if (!fragmentManager.isDestroyed && !fragmentManager.isStateSaved && fragmentManager.findFragmentByTag("TAG.add_child_dialog") == null) {
                    val dialog = com.fenvetix.pregbaby.ui.nav.more.profile.dialog.AddChildDialog()
                    val bundle2 = Bundle(1)
                    bundle2.putParcelable("ARGS.user", user)
                    dialog.setArguments(bundle2)
                    dialog.show(fragmentManager, "TAG.add_child_dialog")
                }
                return Unit
            }
            2 -> {
                val child = `object` as UserChild
                val activity = receiver as ProfileActivity
                val picker = activity.lazyState.value
                val bundle = Bundle(1)
                bundle.putParcelable("KEY.child", child)
                // The child goes with the pick (the picker's extras) so that handleUri can act on
                // the tapped child; the user chooses camera or gallery in the picker's dialog.
                picker.start(null, bundle)
                return Unit
            }
            3 -> {
                val child = `object` as UserChild
                val activity = receiver as ProfileActivity
                // The lower bound is now minus 16 years (field 1, YEAR) minus one day (field 6,
                // DAY_OF_YEAR). For example, 10 March 2024 gives 9 March 2008.
                val calendar2 = Calendar.getInstance()
                calendar2.add(1, -16)
                calendar2.add(6, -1)
                val calendar: Calendar
                // A child whose birth is reported can't have a future date, so the upper bound is
                // now. Otherwise the date is a due date, allowed up to 40 weeks ahead (field 3,
                // WEEK_OF_YEAR).
                if (child.isBirthReported) {
                    calendar = Calendar.getInstance()
                } else {
                    calendar = Calendar.getInstance()
                    calendar.add(3, 40)
                }
                val calendar3 = Calendar.getInstance()
                // Clamping the stored date into the range makes the initial selection always
                // pickable. For example, a due date 50 weeks ahead opens at now plus 40 weeks. The
                // minimum is always earlier than the maximum, so coerceIn won't throw.
                calendar3.setTimeInMillis(child.birthDate.coerceIn(calendar2.getTimeInMillis(), calendar.getTimeInMillis()))
                val bundle = Bundle(1)
                bundle.putParcelable("KEY.child", child)

                // The bundle travels with the picker so the code handling the chosen date knows
                // which child it applies to.
                val datePicker = DatePickerDialogs.create(calendar3, calendar2, calendar, bundle)
                val childFragmentManager = activity.supportFragmentManager
                DatePickerDialogs.show(datePicker, childFragmentManager, "ProfileActivity.datePicker")
                return Unit
            }
            4 -> {
                val child = `object` as UserChild
                val activity = receiver as ProfileActivity
                val childFragmentManager = activity.supportFragmentManager
                if (!childFragmentManager.isStateSaved && !childFragmentManager.isDestroyed && childFragmentManager.findFragmentByTag("TAG.due_date_calculator_dialog") == null) {
                    val dialog = DueDateCalculatorDialog()
                    val bundle = Bundle(1)
                    bundle.putParcelable("KEY.child", child)
                    dialog.setArguments(bundle)
                    dialog.show(childFragmentManager, "TAG.due_date_calculator_dialog")
                }
                return Unit
            }
            5 -> {
                // Index 5 only checks the argument and receiver types; no action follows, and it
                // returns Unit.
                `object` as UserChild
                receiver as ProfileActivity
                return Unit
            }
            // The other indices (the tools article screen's item events), which no file builds,
            // stand in DetachedReceiverDispatchFunction2.
            else -> throw IllegalStateException("ReceiverDispatchFunction2: no index $index")
        }
    }
}
