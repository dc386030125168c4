package com.fenvetix.calendarapp.app;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenvetix.app.BaseDatastore;
import com.fenvetix.calendarapp.R;

/**
 * An activity representing a single Artifact detail screen.
 * <p>
 * This activity is mostly just a 'shell' activity containing nothing more than a
 * {@link ArtifactDetailFragment}.
 */
public class ArtifactDetailActivity extends BaseActivity {

	public static final String EXTRA_ARTIFACT_ID = "artifactId";
	/**
	 * Stays null when the activity is recreated with saved state, because the fragment is restored
	 * by the system instead.
	 */
	ArtifactDetailFragment detailFragment;
    private BaseDatastore mBaseDatastore;
    private ShareHelper mShareHelper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.artifact_detail_container);

        mBaseDatastore = BaseDatastore.getInstance(this);

		// savedInstanceState is non-null when there is fragment state
		// saved from previous configurations of this activity
		// (e.g. when rotating the screen from portrait to landscape).
		// In this case, the fragment will automatically be re-added
		// to its container so we don't need to manually add it.
		if (savedInstanceState == null) {
			// A missing extra gives -1, which is passed to the fragment unchanged.
			long id = getIntent().getLongExtra(EXTRA_ARTIFACT_ID, -1);
			detailFragment = ArtifactDetailFragment.newInstance(id);			
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			ft.add(R.id.artifact_detail_frag_container, detailFragment);
			ft.commit();
		}
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Created on the first result rather than in onCreate. By then mBaseDatastore has already
        // been set.
        if (mShareHelper == null) {
            mShareHelper = new ShareHelper(this.mBaseDatastore, this);
        }
        // Every result is forwarded whatever its request code; the helper decides what applies.
        mShareHelper.authorizeCallback(requestCode, resultCode, data);
    }
}
