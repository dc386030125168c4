package com.fenvetix.pregbaby.ui.nav.tools.bumpie;

import android.os.Bundle;
import android.view.View;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.ButterKnife;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.ui.common.BaseActivity;
import com.fenvetix.pregnancytracker.R;

import javax.inject.Inject;

/**
 * Pager over a child's bumpie or photo memories, one BumpieMemoryDetailBaseFragment a page.
 * Subclasses give the pager its adapter.
 */
public abstract class BumpieMemoryDetailBaseActivity extends BaseActivity {

    @Inject
    BumpieMemoryViewModelFactory bumpieMemoryViewModelFactory;

    ViewPager2 mPager;
    View mOverlay;

    protected BumpieMemoryViewModel bumpieMemoryViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PregBabyApplication.getDaggerComponent().inject(this);
        setContentView(R.layout.bumpie_memory_detail_pager);
        ButterKnife.bind(this);
        bumpieMemoryViewModel = new ViewModelProvider(this, bumpieMemoryViewModelFactory).get(BumpieMemoryViewModel.class);
    }

    /** Brings back the status and navigation bars and the overlay above the pager. */
    public void showSystemBars() {
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());
        controller.show(WindowInsetsCompat.Type.systemBars());
        if (mOverlay != null) {
            mOverlay.setVisibility(View.VISIBLE);
        }
    }
}
