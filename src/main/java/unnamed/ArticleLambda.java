/*
 * Lazy-value callback for an article fragment. Index 0 and index 1 each defer to a static helper
 * on the fragment, and any other index reads a string state from the fragment's view model.
 */
package unnamed;

import com.fenvetix.pregbaby.ui.article.ArticleFragment;

import kotlin.jvm.functions.Function0;

public final class ArticleLambda implements Function0 {
    public final int index;
    public final ArticleFragment fragment;

    public ArticleLambda(ArticleFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        ArticleFragment target = this.fragment;
        switch (index) {
            case 0:
                return ArticleFragment.lazyValue(target);
            case 1:
                return ArticleFragment.lazyState(target);
            default:
                String string;
                // For an index of 2 or more, a null mainViewModel yields null and no store is
                // touched.
                MainViewModel viewModel = target.mainViewModel;
                if (viewModel != null) {
                    StateStore store = viewModel.fourthStore;
                    // ensureState runs before state is read; the cast throws ClassCastException if
                    // the state holds something other than a String.
                    store.ensureState();
                    string = (String) store.state;
                } else {
                    string = null;
                }
                return string;
        }
    }
}
