/*
 * Shows a module with two buttons, and both open AddPregnancyActivity tagged as launched from the
 * home screen module. updateVisibility shows the container in pregnancy mode or while the parent's
 * calendar state is active, and otherwise removes it. The binding is nullable and cleared in
 * onDestroyView, so visibility updates made without a view do nothing.
 */
package com.fenvetix.pregbaby.ui.nav.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenvetix.pregbaby.databinding.TtcFragmentBinding
import com.fenvetix.pregbaby.ui.common.BaseFragment
import com.fenvetix.pregbaby.ui.nav.calendar.addpregnancy.AddPregnancyActivity

class TTCFragment : BaseFragment(), View.OnClickListener {

    private var binding: TtcFragmentBinding? = null

    private fun bindClickListeners() {
        binding?.primaryButton?.setOnClickListener(this)
        binding?.secondaryButton?.setOnClickListener(this)
    }

    fun updateVisibility() {
        val container = binding?.container ?: return

        container.visibility =
            if (application.member?.isPregnancyMode == true || (parentFragment as? HomeFragment)?.calendarState?.isActive == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    /**
     * Both buttons take the same action. A detached fragment with no context does nothing.
     */
    override fun onClick(view: View?) {
        val context = this.context ?: return

        with(context) {
            val intent = Intent(this, AddPregnancyActivity::class.java)
            intent.putExtra("addChildFrom", AddPregnancyActivity.AddChildFrom.HomeScreenModule)
            startActivity(intent)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TtcFragmentBinding.inflate(inflater, container, false)
        bindClickListeners()
        return binding!!.root
    }

    /**
     * Dropping the binding releases the destroyed view hierarchy while the fragment instance lives
     * on.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
