/*
 * Handles a choice in the profile options dialog for one child. The selected label is compared
 * with localized option strings, and the match opens the report-birth screen, opens the
 * report-loss screen or shows the remove-child dialog. In every branch the owner's listener is
 * cast to ProfileActivity to get the context, the request launcher or the fragment manager.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import com.fenvetix.pregbaby.ui.profile.ProfileActivity
import com.fenvetix.pregbaby.ui.profile.add.baby.AddBabyActivity
import com.fenvetix.pregbaby.ui.profile.remove.loss.ReportLossActivity
import com.fenvetix.pregnancytracker.R

class ProfileOptionClickListener(
    val child: UserChild?,
    val options: Array<String>,
    val owner: MyProfileOptionsDialogFragment
): DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // With no child, nothing happens, whichever option was chosen.
        val child = this.child ?: return
        // which indexes options, so the array must match the items shown in the dialog.
        when (options[which]) {
            owner.getString(R.string.my_profile__options_dialog__option__report_birth) -> {
                val listener = owner.listener ?: return
                val ctx: Context = listener as ProfileActivity
                val intent = Intent(ctx, AddBabyActivity::class.java)
                intent.putExtra("EXTRA.metadata", AddBabyArgs(child, child.gender, AddBabySource.MyProfile))
                ctx.startActivity(intent)
            }
            owner.getString(R.string.my_profile__options_dialog__option__report_loss) -> {
                val activity: BaseActivity = (owner.listener ?: return) as ProfileActivity
                val intent = Intent(activity, ReportLossActivity::class.java)
                intent.putExtra("KEY.child", child)
                // Started through the activity's pending request launcher with request code 1, not
                // through startActivity.
                activity.pendingRequest.launch(intent, 1)
            }
            owner.getString(R.string.my_profile__options_dialog__option__remove) -> {
                val fragmentManager = ((owner.listener ?: return) as ProfileActivity).supportFragmentManager
                // Showing is skipped when state is saved, the manager is destroyed or a dialog
                // with this tag already exists, so no duplicate appears.
                fragmentManager.isStateSaved && return
                fragmentManager.isDestroyed && return
                fragmentManager.findFragmentByTag("TAG.remove_child_dialog") != null && return
                val removeDialog = RemoveChildDialogFragment()
                val args = Bundle(1)
                args.putParcelable("KEY.child", child)
                removeDialog.arguments = args
                removeDialog.show(fragmentManager, "TAG.remove_child_dialog")
            }
        }
    }
}
