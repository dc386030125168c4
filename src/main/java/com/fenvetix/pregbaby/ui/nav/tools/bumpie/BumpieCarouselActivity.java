package com.fenvetix.pregbaby.ui.nav.tools.bumpie;

import android.app.Activity;

/**
 * The bumpie carousel's result contract, as BumpieCreateActivity hands a saved bumpie back to it:
 * the result code of a save, and the extras that carry the saved Bumpie and whether it was a prior
 * week's. No carousel screen of this version is in the tree; only the contract its caller names is.
 */
public final class BumpieCarouselActivity {

    /** The result code of a saved bumpie. */
    public static final int RESULT_SAVED = Activity.RESULT_FIRST_USER;

    /** The saved Bumpie (Parcelable). */
    public static final String EXTRA_SAVED_OJB = "BumpieCarouselActivity_extras_SavedObj";

    /** Whether the saved bumpie is a prior week's (boolean). */
    public static final String EXTRA_SAVED_IS_PRIOR = "BumpieCarouselActivity_extras_SavedIsPrior";

    private BumpieCarouselActivity() {
    }
}
