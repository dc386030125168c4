/*
 * Supplies text about a tools article fragment's page. Selector 0 returns loadPageName for the
 * fragment. Any other selector returns a "Page name is missing" message with the fragment's page
 * arguments appended by string concatenation.
 */
package unnamed;

import com.fenvetix.pregbaby.ui.nav.tools.guide.common.ToolsArticleFragment;

import kotlin.jvm.functions.Function0;

public final class ToolsArticlePageLambda implements Function0 {
    public final int selector;
    public final ToolsArticleFragment fragment;

    public ToolsArticlePageLambda(ToolsArticleFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int selector = this.selector;
        ToolsArticleFragment fragment = this.fragment;
        switch (selector) {
            case 0:
                return ToolsArticleFragment.loadPageName(fragment);
            default:
                return "Page name is missing: " + fragment.getPageArguments();
        }
    }
}
