/*
 * RecyclerView view holder that serves several card kinds from one class. Each constructor checks
 * its arguments, finds and wires its views, fixes viewType and stores a binding object specific to
 * that kind. bindItem then switches on viewType and casts both the item and the binding to fill
 * the views. The kinds built here are the quiz page title (1), the topics carousel (5), the
 * symptom action buttons (6) and the symptom show-more/show-fewer toggle (7). An item whose class
 * does not match viewType throws ClassCastException in bindItem.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;


import androidx.core.content.ContextCompat;
import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvetix.pregbaby.ui.loyalty.LoyaltyCharmView;
import com.fenvetix.pregnancytracker.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CardViewHolder4 extends BaseViewHolder {

    /**
     * Set once per constructor: 0 story card, 1 quiz title, 2 loyalty charm, 3 loyalty card in a
     * MaterialCardView, 4 loyalty card in a ConstraintLayout, 5 topics carousel, 6 symptom
     * actions, 7 symptom toggle button (0, 2, 3 and 4 stand in DetachedCardViewHolder4).
     */
    public final int viewType;
    /**
     * Holds QuizTitleViews for viewType 1, the LoyaltyRewardsAdapter for 5, SymptomActionsViews
     * for 6 and the MaterialButton itself for 7; bindItem casts it by viewType.
     */
    public final Object binding;

    /**
     * viewType 1: the quiz page title card. Each required child is looked up in turn, and the
     * first one that is missing ends the chain.
     */
    public CardViewHolder4(View view) {
        super(view, null);
        this.viewType = 1;

        // Calling getClass is a null check; a null view throws NullPointerException here.
        view.getClass();

        // i always holds the ID being looked up, so the failure message below names the exact view
        // that is missing.
        int i = R.id.body;
        TextView body = (TextView) ViewBindings.findChildViewById(view, i);
        if (body != null) {
            i = R.id.divider;
            View divider = ViewBindings.findChildViewById(view, i);
            if (divider != null) {
                i = R.id.eyebrow;
                TextView eyebrow = (TextView) ViewBindings.findChildViewById(view, i);
                if (eyebrow != null) {
                    i = R.id.reviewerImage;
                    ShapeableImageView reviewerImage = (ShapeableImageView) ViewBindings.findChildViewById(view, i);
                    if (reviewerImage != null) {
                        i = R.id.reviewerName;
                        TextView reviewerName = (TextView) ViewBindings.findChildViewById(view, i);
                        if (reviewerName != null) {
                            i = R.id.title;
                            TextView title = (TextView) ViewBindings.findChildViewById(view, i);
                            if (title != null) {
                                // The root view itself must be a ConstraintLayout.
                                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                this.binding = new QuizTitleViews(constraintLayout, body, divider, eyebrow, reviewerImage, reviewerName, title);
                                // Clips the card and its children to the background's outline, so
                                // content follows the background shape.
                                constraintLayout.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
                                constraintLayout.setClipToOutline(true);
                                return;
                            }
                        }
                    }
                }
            }
        }
        // throwNullPointer raises the error naming the missing ID. The throw null after it closes
        // this path, because Java requires the final binding field to be assigned on every normal
        // return.
        PlayerListenerAdapter.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        throw null;
    }

    /**
     * viewType 5: the community feed's suggested topics carousel (CommunityFeedFactory). The
     * binding is the carousel's adapter, created once per holder and refilled on each bind.
     */
    public CardViewHolder4(View view, final kotlin.jvm.functions.Function1 onTopicClick, final kotlin.jvm.functions.Function0 onTopicSeeAllClick) {
        super(view, null);
        this.viewType = 5;
        view.getClass();
        Context context = view.getContext();
        this.binding = new LoyaltyRewardsAdapter(context, onTopicClick, onTopicSeeAllClick, 1);
        // The community feed's carousel layout is the RecyclerView itself.
        RecyclerView recyclerView = view instanceof RecyclerView ? (RecyclerView) view : (RecyclerView) view.findViewById(R.id.topicsCarousel);
        // A fixed size lets the list skip re-measuring itself when items change. With nested
        // scrolling off, the carousel does not take part in a parent's nested scroll.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new SpacingItemDecoration(0, 0, CommonUtils2.dpToPx(2, context), 0, 0,
                CommonUtils2.dpToPx(10, context), 0, CommonUtils2.dpToPx(16, context), 0, 0, CommonUtils2.dpToPx(16, context), null, null, null));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        // Lets the layout manager prefetch three items when the carousel is nested inside another
        // scrolling list.
        linearLayoutManager.setInitialPrefetchItemCount(3);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new CarouselItemDecoration(context));
        // The adapter is attached only after the layout manager and both decorations are in place.
        recyclerView.setAdapter((RecyclerView.Adapter) this.binding);
    }

    /**
     * viewType 7: the view must itself be a MaterialButton. It serves as both the binding and the
     * click target, and each click invokes function0.
     */
    public CardViewHolder4(View view, Function0 function0) {
        super(view, null);
        this.viewType = 7;
        view.getClass();
        // Null checks: a null function0 fails here and not later on a click.
        function0.getClass();
        MaterialButton materialButton = (MaterialButton) view;
        this.binding = materialButton;
        view.setOnClickListener(new InvokeOnClickListener(0, function0));
    }

    /**
     * viewType 6: the log-symptom click goes to a ValidatorClickListener over validatorFactory,
     * and the view-in-timeline click invokes function0.
     */
    public CardViewHolder4(View view, ValidatorFactory validatorFactory, Function0 function0) {
        super(view, null);
        this.viewType = 6;
        view.getClass();
        validatorFactory.getClass();
        function0.getClass();
        
        int i = R.id.btn_log_symptom;
        MaterialButton logSymptom = (MaterialButton) ViewBindings.findChildViewById(view, i);
        if (logSymptom != null) {
            i = R.id.btn_view_in_timeline;
            MaterialButton viewInTimeline = (MaterialButton) ViewBindings.findChildViewById(view, i);
            if (viewInTimeline != null) {
                i = R.id.compliance;
                TextView compliance = (TextView) ViewBindings.findChildViewById(view, i);
                if (compliance != null) {
                    // The root view must be a LinearLayout.
                    this.binding = new SymptomActionsViews((LinearLayout) view, logSymptom, viewInTimeline, compliance);
                    logSymptom.setOnClickListener(new ValidatorClickListener(28, validatorFactory));
                    viewInTimeline.setOnClickListener(new InvokeOnClickListener(1, function0));
                    // LinkMovementMethod makes links in the compliance text respond to taps.
                    compliance.setMovementMethod(LinkMovementMethod.getInstance());
                    // The compliance text is built once here, because it depends only on the
                    // context and not on any bound item.
                    compliance.setText(ComplianceHelper.buildComplianceText(CoroutineLauncher.getContext(this), null));
                    return;
                }
            }
        }
        PlayerListenerAdapter.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        throw null;
    }

    @Override
    public final void bindItem(ListItem5 listItem5, int i) {
        switch (this.viewType) {
            case 5:
                // The new topic list goes to the adapter built in the constructor; the layout
                // manager and decorations stay as set there.
                TopicsCarouselItem topicsCarouselItem = (TopicsCarouselItem) listItem5;
                ((LoyaltyRewardsAdapter) this.binding).submitSource(topicsCarouselItem.getTopics(), null);
                return;
            case 1:
                QuizPageTitleItem quizPageTitleItem = (QuizPageTitleItem) listItem5;
                quizPageTitleItem.getClass();
                Object quizBinding = this.binding;
                Title2 pageData = quizPageTitleItem.getPageData();
                String eyebrow = pageData.getEyebrow();
                String title = pageData.getTitle();
                String body = pageData.getBody();
                String reviewerName = pageData.getMedicalReviewerName();
                
                ((QuizTitleViews) quizBinding).eyebrow.setText(eyebrow);
                ((QuizTitleViews) quizBinding).title.setText(title);
                ((QuizTitleViews) quizBinding).body.setText(body);
                
                // Loads the reviewer photo from its URL into the shapeable image view.
                ImageLoader.loadImage(((QuizTitleViews) quizBinding).reviewerImage, pageData.getMedicalReviewerImageUrl());
                
                String reviewerTitle = pageData.getMedicalReviewerTitle();
                // A non-empty reviewer title picks the full string with name and title; a null or
                // empty title picks the name-only string. Example: title "" gives the short form.
                String reviewerText = (reviewerTitle != null && reviewerTitle.length() != 0) ? CoroutineLauncher.getString(this, R.string.stories__quiz__reviewer_text__full, reviewerName, reviewerTitle) : CoroutineLauncher.getString(this, R.string.stories__quiz__reviewer_text, reviewerName);
                ((QuizTitleViews) quizBinding).reviewerName.setText(reviewerText);
                break;
            case 6:
                SymptomActionsItem symptomActionsItem = (SymptomActionsItem) listItem5;
                // Only the log-symptom button depends on the item; GONE also removes the space it
                // takes in the layout.
                symptomActionsItem.getClass();
                
                ((SymptomActionsViews) this.binding).logSymptom.setVisibility(symptomActionsItem.showActions ? View.VISIBLE : View.GONE);
                break;
            default:
                SymptomToggleItem symptomToggleItem = (SymptomToggleItem) listItem5;
                Object toggleBinding = this.binding;
                symptomToggleItem.getClass();
                
                // Example: position 3 shows the show-more text formatted with 3 and a down
                // chevron; 0 or below shows show-fewer with an up chevron.
                int position = symptomToggleItem.position;
                boolean showMore = position > 0;
                ((MaterialButton) toggleBinding).setText(showMore ? this.itemView.getContext().getString(R.string.symptom_visualization_show_more, Integer.valueOf(position)) : this.itemView.getContext().getString(R.string.symptom_visualization_show_fewer));
                
                ((MaterialButton) toggleBinding).setIcon(ContextCompat.getDrawable(this.itemView.getContext(), showMore ? R.drawable.ic_baseline_chevron_down_24 : R.drawable.ic_baseline_chevron_up_24));
                break;
        }
    }

    /** viewType 1's views: the quiz page title card. */
    static final class QuizTitleViews {
        final ConstraintLayout root;
        final TextView body;
        final View divider;
        final TextView eyebrow;
        final ShapeableImageView reviewerImage;
        final TextView reviewerName;
        final TextView title;

        QuizTitleViews(ConstraintLayout root, TextView body, View divider, TextView eyebrow, ShapeableImageView reviewerImage, TextView reviewerName, TextView title) {
            this.root = root;
            this.body = body;
            this.divider = divider;
            this.eyebrow = eyebrow;
            this.reviewerImage = reviewerImage;
            this.reviewerName = reviewerName;
            this.title = title;
        }
    }

    /** viewType 6's views: the log-symptom and view-in-timeline buttons and the compliance text. */
    static final class SymptomActionsViews {
        final LinearLayout root;
        final MaterialButton logSymptom;
        final MaterialButton viewInTimeline;
        final TextView compliance;

        SymptomActionsViews(LinearLayout root, MaterialButton logSymptom, MaterialButton viewInTimeline, TextView compliance) {
            this.root = root;
            this.logSymptom = logSymptom;
            this.viewInTimeline = viewInTimeline;
            this.compliance = compliance;
        }
    }
}
