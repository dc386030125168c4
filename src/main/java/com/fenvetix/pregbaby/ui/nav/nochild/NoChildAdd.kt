package com.fenvetix.pregbaby.ui.nav.nochild

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.work.WorkInfo
import com.fenvetix.pregbaby.api.model.ChildViewModel
import com.fenvetix.pregbaby.ui.main.MainTabActivity
import com.fenvetix.pregbaby.ui.nav.more.profile.SaveChildWorker
import com.fenvetix.pregbaby.ui.nav.more.profile.viewModel.ProfileViewModel
import java.util.Calendar
import kotlinx.coroutines.launch
import unnamed.App
import unnamed.ProfileRepository

/**
 * What both no-child screens (ui.nochild and ui.nav.nochild NoChildActivity) do for NoChildFragment's
 * [NoChildFragment.NoChildFragmentListener]; once the server took the child, the host opens the main tabs.
 */
internal object NoChildAdd {

    /** The precon box: the profile's repository adds a precon child. */
    fun precon(host: FragmentActivity, factory: ViewModelProvider.Factory, authToken: String) {
        val viewModel = ViewModelProvider(host, factory)[ProfileViewModel::class.java]
        viewModel.addPreconApiStatus.observe(host) { if (it == true) openMain(host) }
        viewModel.addPreconChild(authToken)
    }

    /** A birth date: a new child (id -1, none yet) saved as the add-pregnancy screen saves one. */
    fun real(host: FragmentActivity, authToken: String, birthDate: Calendar) {
        SaveChildWorker.enqueueSaveChild(host, authToken, ChildViewModel().apply { id = -1 },
            childBirthday = birthDate.timeInMillis, feed = null, state = null)
            .observe(host) { if (it?.state == WorkInfo.State.SUCCEEDED) openMain(host) }
    }

    /** The stored user is refreshed first (as the profile screen does), else the main tabs send a member with no child back here. */
    private fun openMain(host: FragmentActivity) = host.lifecycleScope.launch {
        (App.appComponent.providerP.get() as ProfileRepository).refreshUser()
        host.startActivity(MainTabActivity.createIntent(host))
        host.finish()
    }
}
