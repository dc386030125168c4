/*
 * Binds one search result document to a list row and, on tap, opens it by queueing a
 * ProcessDeepLinkWorker job. populate fills the type, title and snippet views and installs a click
 * listener that captures the document. The click path reads the active child from the injected
 * application and resolves the document URL against base_endpoint when it is relative. It packs
 * everything into WorkManager Data and enqueues a one-time request. The constructor injects the
 * application, so it is set before any click can happen.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.search;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.api.model.CalendarSearchResponse;
import com.fenvetix.pregbaby.api.model.ChildViewModel;
import com.fenvetix.pregbaby.ui.nav.calendar.ProcessDeepLinkWorker;
import com.fenvetix.pregbaby.util.DateUtil;
import com.fenvetix.pregbaby.util.NetworkUtil;
import com.fenvetix.pregbaby.util.SpanUtil;

import javax.inject.Inject;

public class SearchResultViewHolder extends RecyclerView.ViewHolder {

    TextView typeText;
    TextView titleText;
    TextView snippetText;
    View rootView;

    /**
     * Only openDeepLink reads it, to get the member's active child.
     */
    @Inject
    PregBabyApplication application;

    private SearchResultViewHolder(View itemView) {
        super(itemView);
        typeText = itemView.findViewById(R.id.type);
        titleText = itemView.findViewById(R.id.title);
        snippetText = itemView.findViewById(R.id.snippet);
        rootView = itemView.findViewById(R.id.root);
        PregBabyApplication.getDaggerComponent().inject(this);
    }

    /**
     * Trims and lowercases the type before matching, so " Video " and "VIDEO" both map to the
     * video label. Unknown types fall back to the normalized text itself, so " Recipe " becomes
     * "recipe".
     */
    private String localizeType(String type) {
        Resources res = itemView.getContext().getResources();
        String loc;
        switch (type.toLowerCase().trim()) {
            case "baby_name" : loc = res.getString(R.string.content_type_baby_name); break;
            case "podcast" : loc = res.getString(R.string.content_type_podcast); break;
            case "video" : loc = res.getString(R.string.content_type_video); break;
            case "stage_page" : loc = res.getString(R.string.content_type_stage_page); break;
            case "article": loc = res.getString(R.string.content_type_article); break;
            case "slide_show" : loc = res.getString(R.string.content_type_slide_show); break;
            case "quiz" : loc = res.getString(R.string.content_type_quiz); break;
            case "poll": loc = res.getString(R.string.content_type_poll); break;
            case "comment": loc = res.getString(R.string.content_type_comment); break;
            case "group" : loc = res.getString(R.string.content_type_group); break;
            case "expert_answer": loc = res.getString(R.string.content_type_expert_answer); break;
            case "online_class": loc = res.getString(R.string.content_type_online_class); break;
            case "thread": loc = res.getString(R.string.content_type_thread); break;
            case "member": loc = res.getString(R.string.content_type_member); break;
            case "tool": loc = res.getString(R.string.content_type_tool); break;
            case "horoscope": loc = res.getString(R.string.content_type_horoscope); break;
            case "content" : loc = res.getString(R.string.content_type_content); break;
            case "category": loc = res.getString(R.string.content_type_category); break;
            case "generic" : loc = res.getString(R.string.content_type_generic); break;
            default: loc = type.toLowerCase().trim();
        }
        return loc;
    }

    /**
     * Inflates with the supplied context rather than the parent's; attachToRoot false leaves
     * adding the view to the RecyclerView.
     */
    public static SearchResultViewHolder build(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.view_search_result_item, parent, false);
        return new SearchResultViewHolder(view);
    }

    private void openDeepLink(CalendarSearchResponse.Payload.Doc doc, View v) {

        // Needs a member with an active child; its birth date and phase go into the worker input
        // alongside the content locale and a fixed "search" subsource.
        ChildViewModel child = application.getMember().getActiveChild();
        Data.Builder builder = new Data.Builder()
                .putLong("EXTRA.birthDate", DateUtil.getValidDateTime(child.getBirthDate()).getMillis())
                .putString("extra_phase", child.getPhaseName())
                .putString("extra_locale", itemView.getResources().getString(R.string.content_locale))
                .putString("internal_subsource", "search")
                .putBoolean("EXTRA.doNotTrack", true);

        String path;
        // A relative URL is appended to base_endpoint after one leading slash is dropped, so
        // "/pregnancy/week-5" becomes base_endpoint + "pregnancy/week-5"; an absolute URL passes
        // through unchanged.
        if (! NetworkUtil.getUri(doc.getUrl()).isAbsolute()) {
                if (doc.getUrl().startsWith("/")) {
                    path = doc.getUrl().replaceFirst("/", "");
                } else {
                    path = doc.getUrl();
                }
                builder.putString("EXTRA.url", itemView.getResources().getString(R.string.base_endpoint) + path );
        } else{
            builder.putString("EXTRA.url", doc.getUrl());
        }
        // Set to true in both branches because EXTRA.url holds a full URL by this point.
        builder.putBoolean("EXTRA.absoluteUrl", true);

        Data inputData = builder.build();

        OneTimeWorkRequest deepLinkWork = new OneTimeWorkRequest.Builder(ProcessDeepLinkWorker.class)
                .setInputData(inputData)
                .build();

        // Enqueueing returns at once; the worker handles the link later, under WorkManager's
        // scheduling.
        WorkManager.getInstance(itemView.getContext()).enqueue(deepLinkWork);
    }

    /**
     * A null doc leaves the row untouched. An empty type, title or snippet clears the text of
     * that view.
     */
    public void populate(CalendarSearchResponse.Payload.Doc result) {

        if (result == null) {
            return;
        }

        if (!TextUtils.isEmpty(result.getType())) {
            typeText.setText(localizeType(result.getType()));
        } else {
            typeText.setText("");
        }
        if (!TextUtils.isEmpty(result.getTitle())) {
            // Title and snippet are passed through SpanUtil.fromHtml rather than set as raw
            // strings.
            titleText.setText(SpanUtil.fromHtml(result.getTitle()));
        } else {
            titleText.setText("");
        }
        if (!TextUtils.isEmpty(result.getSnippet())) {
            snippetText.setText(SpanUtil.fromHtml(result.getSnippet()));
        } else {
            snippetText.setText("");
        }

        // The lambda captures this result, and each populate replaces the listener, so a recycled
        // row opens the document it now shows.
        rootView.setOnClickListener((v) -> {
            openDeepLink(result,v);
        });
    }
}
