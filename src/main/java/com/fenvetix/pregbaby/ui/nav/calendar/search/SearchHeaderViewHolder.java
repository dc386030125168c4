/*
 * Builds the header row above search results, filling the search_header string with the result
 * count and tag and bolding the tag.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.search;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvetix.pregbaby.R;

public class SearchHeaderViewHolder extends RecyclerView.ViewHolder {

    private TextView headerText;

    private SearchHeaderViewHolder(View itemView) {
        super(itemView);
        headerText =  itemView.findViewById(R.id.header);
    }

    public static SearchHeaderViewHolder build(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_search_result_header_item, parent, false);
        return new SearchHeaderViewHolder(view);
    }

    public void populate(Context context, String tag, int numResults) {
        // String.format receives numResults and then tag; where each lands in the text depends on
        // the resource's format specifiers.
        String header = String.format(context.getResources().getString(R.string.search_header), numResults, tag);

        SpannableStringBuilder result = new SpannableStringBuilder(header);
        // Bolds the first occurrence of tag in the formatted text, so tag must appear there:
        // indexOf gives -1 otherwise, and setSpan rejects a negative start. For a header reading
        // "12 results for sleep" with tag "sleep", the span covers 15 to 20.
        result.setSpan(new StyleSpan(Typeface.BOLD), header.indexOf(tag), header.indexOf(tag) + tag.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        headerText.setText(result);
    }



}
