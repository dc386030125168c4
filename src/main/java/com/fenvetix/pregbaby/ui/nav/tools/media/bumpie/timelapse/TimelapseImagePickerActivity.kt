/*
 * Shows a two-column grid of images to pick for a timelapse, driven by PickerViewModel. onCreate
 * injects the factory, gets the view model, registers this activity through observe and calls load
 * with the user and child ids from the intent. The view model reports back through showLoading,
 * showRefreshing, showItems and showError, and showItems hands each state to the adapter. Item
 * taps, the select-all box and the create button all send their actions back to the view model.
 */
package com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.timelapse

import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.recyclerview.widget.GridLayoutManager
import unnamed.Bumpie2
import com.fenvetix.pregnancytracker.R
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import unnamed.ActivityTimelapseImagePickerBinding
import unnamed.AppComponentHolder
import unnamed.BaseActivity
import unnamed.PickerAdapter
import unnamed.PickerCallbacks
import unnamed.PickerState
import unnamed.PickerViewModel
import unnamed.PickerViewModelFactory

class TimelapseImagePickerActivity : BaseActivity(), PickerCallbacks<PickerState> {
    lateinit var binding: ActivityTimelapseImagePickerBinding

    @Inject
    lateinit var vmFactory: PickerViewModelFactory

    var viewModel: PickerViewModel? = null

    var adapter: PickerAdapter? = null

    override fun showLoading() {
        binding.layout.isVisible = false
        binding.progress.isVisible = true
        binding.createButton.isEnabled = false
    }

    override fun showRefreshing() {
        binding.layout.isVisible = false
        binding.progress.isVisible = true
        binding.createButton.isEnabled = false
    }

    override fun showItems(state: PickerState, isCached: Boolean) {
        binding.progress.isVisible = false
        binding.layout.isVisible = true
        // An empty list leaves nothing to build from, so create stays disabled until a state with
        // items arrives.
        binding.createButton.isEnabled = state.items.isNotEmpty()
        binding.selectAllCheckbox.isEnabled = true
        binding.selectAllCheckbox.isChecked = state.allSelected
        // adapter is assigned only near the end of onCreate, so a state delivered before then is
        // not submitted.
        adapter?.submitSource(state, null)
        // When the state says every item is selected, selectAll(true) is sent back to the view
        // model so that its selection agrees with the ticked box.
        if (state.allSelected) {
            viewModel?.selectAll(true)
        }
    }

    override fun showError(message: String, throwable: Throwable?) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG).show()
        // Both controls stay disabled after an error until the next showItems turns them back on.
        binding.createButton.isEnabled = false
        binding.selectAllCheckbox.isEnabled = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppComponentHolder.appComponent.inject(this)
        binding = ActivityTimelapseImagePickerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The provider keeps the same PickerViewModel across configuration changes, but onCreate
        // runs again on each one, so load is also called again.
        viewModel = ViewModelProvider(this, vmFactory)[PickerViewModel::class.java].also {
            it.observe(this, this, "BumpieSelect")
            // The bumpies of the user's child that the timelapse tab opened the picker for.
            it.load(intent?.getStringExtra("EXTRA.user_id"), intent?.getLongExtra("EXTRA.child_id", -1L) ?: -1L)
        }

        // With is_light_mode true, the status bar draws dark icons over a light background.
        WindowInsetsControllerCompat(window, binding.root).isAppearanceLightStatusBars =
            resources.getBoolean(R.bool.is_light_mode)

        // Keep the content clear of the system bars
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.updatePadding(left = bars.left, top = bars.top, right = bars.right, bottom = bars.bottom)
            // The insets are returned rather than consumed, so child views still receive them.
            insets
        }

        binding.createButton.setOnClickListener {
            viewModel?.createTimelapse()
        }
        binding.selectAllCheckbox.setOnClickListener {
            // A CheckBox toggles itself before its click listener runs, so isChecked already holds
            // the new value.
            viewModel?.selectAll(binding.selectAllCheckbox.isChecked)
        }

        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            title = getString(R.string.timelapse__label__add_photos)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
        binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        adapter = PickerAdapter(this, this, ::onItemClick)
        binding.recyclerView.adapter = adapter
    }

    private fun onItemClick(bumpie: Bumpie2, isSelected: Boolean) {
        // Each tap starts its own coroutine on the IO pool inside viewModelScope. Rapid taps may
        // therefore finish in any order, and unfinished ones are cancelled when the view model is
        // cleared.
        viewModel?.let { vm -> vm.viewModelScope.launch(Dispatchers.IO) { vm.onImageSelected(bumpie, isSelected) } }
    }
}
