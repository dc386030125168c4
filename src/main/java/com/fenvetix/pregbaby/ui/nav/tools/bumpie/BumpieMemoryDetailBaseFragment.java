/*
 * Builds one detail page of the pager. onCreate fills the injected factory and gets the page's
 * view model. onCreateView inflates the page, binds the views and wires the photo tap and the
 * keyboard's Done action, then hands the view to the subclass's initViews. Pressing Done runs
 * updateDescription, which a subclass overrides to save the text before it calls this base
 * version.
 */
package com.fenvetix.pregbaby.ui.nav.tools.bumpie;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.ui.common.BaseFragment;
import com.fenvetix.pregbaby.util.customview.TouchImageView;
import com.fenvetix.pregnancytracker.R;

import javax.inject.Inject;

/**
 * One page of BumpieMemoryDetailBaseActivity: the photo, and below it the editable description.
 * Subclasses fill the views in initViews and save the description in updateDescription.
 */
public abstract class BumpieMemoryDetailBaseFragment extends BaseFragment {

    @Inject
    BumpieMemoryViewModelFactory bumpieMemoryViewModelFactory;

    protected TouchImageView image;
    protected EditText mDescriptionView;
    protected LinearLayout mDetailsContainer;
    protected View monthLayoutDivider;

    protected BumpieMemoryViewModel bumpieMemoryViewModel;

    public abstract void initViews(@NonNull View view);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, because the next line reads bumpieMemoryViewModelFactory.
        PregBabyApplication.getDaggerComponent().inject(this);
        // The fragment is the owner passed in, so each page keeps its own view model instance
        // rather than sharing the activity's.
        bumpieMemoryViewModel = new ViewModelProvider(this, bumpieMemoryViewModelFactory).get(BumpieMemoryViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bumpie_memory_detail_page, container, false);
        // Binding has to happen before the listeners and initViews, all of which use image and
        // mDescriptionView.
        ButterKnife.bind(this, view);
        image.setOnClickListener(v -> showDescription());
        mDescriptionView.setOnEditorActionListener((v, actionId, event) -> {
            // Other editor actions return false, so the EditText's default handling still runs for
            // them.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                updateDescription();
                return true;
            }
            return false;
        });
        initViews(view);
        return view;
    }

    /** Shows the description and the details below the photo. */
    public void showDescription() {
        mDetailsContainer.setVisibility(View.VISIBLE);
        mDescriptionView.setVisibility(View.VISIBLE);
    }

    /** Ends the edit: the subclass has saved the text; the field loses focus and the keyboard closes. */
    public void updateDescription() {
        mDescriptionView.clearFocus();
        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null; in that case the keyboard is simply left as it is.
        if (imm != null) {
            imm.hideSoftInputFromWindow(mDescriptionView.getWindowToken(), 0);
        }
    }
}
