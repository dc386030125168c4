/*
 * Shows the people list for birth preferences in a ListView, with a header banner that opens an
 * info screen and a footer with next and add-support buttons. People come from the host activity's
 * preferences on attach and again on resume, and they flow through setPeople into the shared list
 * and the adapter. While resumed, the fragment registers a local broadcast receiver for
 * "NEW_BIRTH_PREFS", built with the fragment as its listener, and unregisters it on pause. The
 * footer's add button is hidden once the list reaches seven entries, and the next button asks the
 * host for step 1.
 */
package com.fenvetix.pregbaby.ui.nav.tools.birthprefs

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.fenvetix.analytics.TrackPageView
import com.fenvetix.pregbaby.databinding.BirthPreferencesFooterBinding
import com.fenvetix.pregbaby.databinding.BirthPreferencesGetStartedBinding
import com.fenvetix.pregbaby.databinding.BirthPreferencesHeaderBinding
import com.fenvetix.pregbaby.ui.nav.tools.ToolFragment
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.async.BirthPreferencesLoadListener
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.async.BirthPreferencesReceiver
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.model.BirthPrefPerson
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.model.BirthPreferences

@TrackPageView("Birth Preferences | Get Started")
class BirthPreferencesGetStartedFragment : ToolFragment(), BirthPreferencesLoadListener {

    /**
     * Each backing binding is set in onCreateView and cleared in onDestroyView, so the non-null
     * getters throw if they are used outside that window.
     */
    private var _binding: BirthPreferencesGetStartedBinding? = null
    private val binding get() = _binding!!

    private var _headerBinding: BirthPreferencesHeaderBinding? = null
    private val headerBinding get() = _headerBinding!!

    private var _footerBinding: BirthPreferencesFooterBinding? = null
    private val footerBinding get() = _footerBinding!!

    private var adapter: PeopleAdapter? = null
    /**
     * The adapter is handed this same list reference, and setPeople replaces both at once.
     */
    private var people: MutableList<BirthPrefPerson> = mutableListOf()
    /**
     * Both receiver fields are non-null only between onResume and onPause.
     */
    private var broadcastManager: LocalBroadcastManager? = null
    private var broadcastReceiver: BirthPreferencesReceiver? = null

    override val screenName: String?
        get() = "birthprefs"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BirthPreferencesGetStartedBinding.inflate(inflater, container, false)

        // The list is passed as parent only for layout params; false leaves attaching to
        // addHeaderView and addFooterView.
        _headerBinding = BirthPreferencesHeaderBinding.inflate(inflater, binding.list, false)
        _footerBinding = BirthPreferencesFooterBinding.inflate(inflater, binding.list, false)

        // Header and footer are added here, before onViewCreated sets the adapter.
        binding.list.addHeaderView(headerBinding.root)
        binding.list.addFooterView(footerBinding.root)

        return binding.root
    }

    /**
     * Dropping the bindings here keeps no destroyed views alive while the fragment instance lives
     * on.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        _headerBinding = null
        _footerBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Banner views are handed over to the base tool fragment
        headerFrame = headerBinding.banner.frame
        headerIcon = headerBinding.banner.icon
        headerLabel = headerBinding.banner.textContainer.apply { visibility = View.VISIBLE }
        headerBinding.infoButton.setOnClickListener(::openInfo)

        footerFrame = footerBinding.banner.frame
        footerIcon = footerBinding.banner.icon
        footerLabel = footerBinding.banner.textContainer.apply { visibility = View.VISIBLE }
        footerBinding.nextButton.setOnClickListener(::onNextClick)
        footerBinding.addSupportButton.setOnClickListener(::onAddSupportClick)

        // The adapter is built over whatever people were loaded before the view existed, for
        // example from onAttach.
        val peopleAdapter = PeopleAdapter(context, 0, people, binding.list)
        adapter = peopleAdapter
        binding.list.adapter = peopleAdapter

        // If seven people were already loaded, the add button starts hidden.
        if (peopleAdapter.count >= MAX_PEOPLE) {
            footerBinding.addSupportButton.visibility = View.GONE
        }
    }

    /**
     * The fields are cleared before unregistering, and unregistering happens only when both were
     * set, so a second pause does nothing.
     */
    override fun onPause() {
        super.onPause()
        val manager = broadcastManager
        val receiver = broadcastReceiver
        broadcastManager = null
        broadcastReceiver = null
        if (manager != null && receiver != null) {
            manager.unregisterReceiver(receiver)
        }
    }

    /**
     * The list is refreshed first, then a fresh receiver is registered, then any preferences the
     * host already holds are applied.
     */
    override fun onResume() {
        super.onResume()
        adapter?.notifyDataSetChanged()
        val manager = LocalBroadcastManager.getInstance(application).also { broadcastManager = it }
        val receiver = BirthPreferencesReceiver(this)
        broadcastReceiver = receiver
        manager.registerReceiver(receiver, IntentFilter("NEW_BIRTH_PREFS"))
        (activity as? BirthPreferencesHost)?.preferences?.let(::onPreferencesLoaded)
    }

    /**
     * When no adapter exists yet, only the field changes and onViewCreated picks it up; otherwise,
     * for example, a list of 7 hides the add button.
     */
    private fun setPeople(people: MutableList<BirthPrefPerson>) {
        this.people = people
        adapter?.let {
            it.people = people
            it.notifyDataSetChanged()
            if (it.count >= 7) {
                _footerBinding?.addSupportButton?.visibility = View.GONE
            }
        }
    }

    override fun onPreferencesLoaded(preferences: BirthPreferences) {
        setPeople(preferences.people)
    }

    /**
     * This can run before any view exists, so setPeople only stores the list at this point.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as? BirthPreferencesHost)?.preferences?.let(::onPreferencesLoaded)
    }

    /**
     * Nothing happens if the activity is not a BirthPreferencesHost.
     */
    private fun onNextClick(v: View) {
        (activity as? BirthPreferencesHost)?.navigateToStep(1)
    }

    /**
     * The button hides after the add that brings the count to the cap, for example going from 6 to
     * 7 entries.
     */
    private fun onAddSupportClick(v: View) {
        val person = BirthPrefPerson(BirthPrefPerson.PersonType.SUPPORT, null)
        people.add(person)
        adapter?.add(person)

        if ((adapter?.count ?: 0) >= MAX_PEOPLE) {
            v.visibility = View.GONE
        }

        adapter?.notifyDataSetChanged()
    }

    private fun openInfo(v: View) {
        startActivity(Intent(activity, BirthPreferencesInfoActivity::class.java))
    }

    companion object {
        /**
         * This is the most entries the list may hold before the add-support button is hidden.
         */
        private const val MAX_PEOPLE = 7
    }
}
