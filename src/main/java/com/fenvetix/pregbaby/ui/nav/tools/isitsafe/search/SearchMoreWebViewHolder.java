/*
 * Renders a sentence offering a web search for an item's category, with the category name inside
 * the sentence made tappable so it opens WebViewActivity. The wording and the top divider depend
 * on whether search results are shown above: with results the divider is visible and one string is
 * used, and without results the divider is gone and a "no results" string is used. The URL for the
 * web view is built by formatting a string resource with the category name.
 */
package com.fenvetix.pregbaby.ui.nav.tools.isitsafe.search;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.ui.nav.tools.isitsafe.IsItSafeCategoryInformation;
import com.fenvetix.pregbaby.ui.webview.WebViewActivity;

public class SearchMoreWebViewHolder extends RecyclerView.ViewHolder {

    private Context context;
    private TextView text;
    private View divider;

    public SearchMoreWebViewHolder(View view, Context context) {
        super(view);
        this.context = context;
        text = view.findViewById(R.id.text_view_item_name);
        divider = view.findViewById(R.id.top_divider);
    }

    public void setContent(IsItSafeCategoryInformation.Item item, boolean resultsShown) {
        divider.setVisibility(resultsShown ? View.VISIBLE : View.GONE);
        String textToShow;
        String categoryName = item.category;
        if (resultsShown) {
            textToShow = context.getString(R.string.is_it_safe_search_send_to_web, categoryName);
        } else {
            textToShow = context.getString(R.string.is_it_safe_search_send_to_web_no_results, categoryName);
        }

        // Finds the opening quote that sits right before the category name, because the span
        // should cover only the name and not the quote. For example, in `No results for "Tea".
        // Search the web` the match is at 15, so the span covers 16 to 19, which is "Tea". If no
        // quoted name is found, indexOf gives -1 and the span covers the first
        // categoryName.length() characters.
        int startText = textToShow.indexOf("\"" + categoryName);

        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan, and the
        // link would do nothing.
        text.setMovementMethod(LinkMovementMethod.getInstance());
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // The category name is formatted into the web-search string resource, so the page
                // opened matches the name that was tapped.
                context.startActivity(WebViewActivity.getLaunchIntent(context, context.getString(R.string.is_it_safe_search_web_direct, categoryName), "search", false));
            }
        };
        SpannableStringBuilder ssb = new SpannableStringBuilder(textToShow);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge outside the link.
        ssb.setSpan(clickableSpan, startText + 1, startText + categoryName.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        text.setText(ssb);
    }
}
