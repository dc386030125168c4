/*
 * Binds one home-feed module into a recycled row view, where kind picks the layout and behaviour:
 * 0 all topics, 1 selected topics, 2 greeting, 3 symptom visualization, and any other value a
 * symptom blurb. The constructors look up the required child views and fail with the missing
 * view's resource name. bindItem fills the views for each new item. For blurbs, the key it stores
 * is later read by createImpression and getIdentifier, which report analytics impressions using
 * the string from provider.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.method.LinkMovementMethod;
import android.text.style.MetricAffectingSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvetix.pregbaby.ui.loyalty.LoyaltyCharmView;
import com.fenvetix.pregbaby.ui.nav.home.contentcollection.ContentCollectionRecyclerView;
import com.fenvetix.pregnancytracker.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.Set;

import kotlin.jvm.functions.Function0;

/**
 * Kind 2 is built only by the first constructor. Every other kind comes from the second
 * constructor, which uses the selected-topics branch for kind 1 and the other branch for any other
 * value.
 */
public final class HomefeedModuleViewHolder extends BaseViewHolder implements ContentRenderer {
    /**
     * Fixed for the life of the holder, and every switch below dispatches on it, so a holder never
     * changes module type.
     */
    public final int kind;

    /**
     * Holds the FeedActionHandler for the greeting kind and a layout binding for the others; its
     * concrete type depends on kind.
     */
    public final Object binding;

    /**
     * Mutable per-kind slot whose type follows the casts below: the greeting views for kind 2, a
     * topic adapter for kinds 0 and 1, a MultiTypeAdapter for kind 3 and, for blurbs, the key set
     * by bindItem.
     */
    public Object adapterOrState;

    /**
     * Supplies the string passed as the second Impression argument, and is invoked afresh each
     * time an impression is built.
     */
    public final Function0 provider;

    /**
     * Greeting constructor: it always sets kind 2 and requires the feelingCta and greeting
     * children.
     */
    public HomefeedModuleViewHolder(View
                                            view, FeedActionHandler feedActionHandler, StringProvider feelingCtaTargetProvider) {
        super(view, null);
        this.kind = 2;
        // Each getClass call throws NullPointerException on a null argument, so a null fails
        // before any view lookup.
        view.getClass();
        feedActionHandler.getClass();
        feelingCtaTargetProvider.getClass();
        this.binding = feedActionHandler;
        this.provider = feelingCtaTargetProvider;
        // i tracks the id currently being looked up, so the error names the first view that is
        // missing.
        int i = R.id.feelingCta;
        MaterialButton btnFeelingCta = (MaterialButton) ViewBindings.findChildViewById(view, R.id.feelingCta);
        if (btnFeelingCta != null) {
            i = R.id.greeting;
            MaterialTextView tvGreeting = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.greeting);
            if (tvGreeting != null) {
                // The greeting views go into adapterOrState because binding already holds the
                // action handler; bindItem kind 2 reads them back from there.
                this.adapterOrState = new LayoutBinding3((LinearLayout) view, btnFeelingCta, tvGreeting, 17);
                return;
            }
        }
        // Reports the missing view by resource name; for example, a layout without a greeting
        // child names the greeting entry.
        PlayerListenerAdapter.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        // The throw ends this path, so the constructor never completes without its views and the
        // final fields need no assignment here.
        throw null;
    }

    /**
     * Topic-list constructor: kind 1 expects the selected-topics layout, and any other kind
     * expects the layout with button, subtitle, title and topics.
     */
    public HomefeedModuleViewHolder(View view, FeedActionHandler feedActionHandler, DispatchFunction6
            actionRef, StringProvider topicNameProvider, int kind) {
        super(view, null);
        this.kind = kind;
        // Starts as topics because topics is the last lookup in both branches, so a missing topics
        // list needs no further assignment of i.
        int i = R.id.topics;
        view.getClass();
        feedActionHandler.getClass();
        actionRef.getClass();
        topicNameProvider.getClass();
        switch (kind) {
            case 1:
                this.provider = topicNameProvider;
                MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(view, R.id.button);
                if (button != null) {
                    ImageView filterIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.filter_icon);
                    if (filterIcon != null) {
                        MaterialTextView text = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.text);
                        if (text != null) {
                            // title here, and subtitle and title in the other branch, are looked
                            // up only to confirm they exist; they are not kept.
                            if ((MaterialTextView) ViewBindings.findChildViewById(view, R.id.title) != null) {
                                ContentCollectionRecyclerView topics = (ContentCollectionRecyclerView) ViewBindings.findChildViewById(view, R.id.topics);
                                if (topics != null) {
                                    this.binding = new LayoutBinding3((ConstraintLayout) view, button, filterIcon, text, topics);
                                    // The adapter is attached before the click listeners are set,
                                    // and bindItem later fills it through submitSource.
                                    Context context = CoroutineLauncher.getContext(this);
                                    CalendarGridAdapter adapter = new CalendarGridAdapter(1, context, feedActionHandler);
                                    this.adapterOrState = adapter;
                                    topics.setAdapter(adapter);
                                    // Both listeners carry actionRef; the trailing 0 and 1 tell
                                    // the button apart from the filter icon.
                                    button.setOnClickListener(new TopicsClickListener(this, actionRef, 0));
                                    filterIcon.setOnClickListener(new TopicsClickListener(this, actionRef, 1));
                                    return;
                                }
                            } else {
                                i = R.id.title;
                            }
                        } else {
                            i = R.id.text;
                        }
                    } else {
                        i = R.id.filter_icon;
                    }
                } else {
                    i = R.id.button;
                }
                // Reached when any lookup in this branch returns null, with i naming that view.
                PlayerListenerAdapter.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
                throw null;
            default:
                this.provider = topicNameProvider;
                MaterialButton button2 = (MaterialButton) ViewBindings.findChildViewById(view, R.id.button);
                if (button2 != null) {
                    if ((MaterialTextView) ViewBindings.findChildViewById(view, R.id.subtitle) != null) {
                        if ((MaterialTextView) ViewBindings.findChildViewById(view, R.id.title) != null) {
                            ContentCollectionRecyclerView topics2 = (ContentCollectionRecyclerView) ViewBindings.findChildViewById(view, R.id.topics);
                            if (topics2 != null) {
                                // Only root, button and topics are passed with real values;
                                // bindItem kind 0 and onViewRecycled read the list back as
                                // secondView.
                                this.binding = new LayoutBinding2((ConstraintLayout) view, button2, topics2, null, null, null, 10);
                                Context context2 = CoroutineLauncher.getContext(this);
                                CalendarGridAdapter adapter2 = new CalendarGridAdapter(1, context2, feedActionHandler);
                                this.adapterOrState = adapter2;
                                topics2.setAdapter(adapter2);
                                button2.setOnClickListener(new ClickDispatcher(23, this, actionRef));
                                return;
                            }
                        } else {
                            i = R.id.title;
                        }
                    } else {
                        i = R.id.subtitle;
                    }
                } else {
                    i = R.id.button;
                }
                PlayerListenerAdapter.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
                throw null;
        }
    }

    @Override
    public final Impression createImpression() {
        // Returns null when there is nothing to report: for kind 2 without a bound greeting
        // feeling, and for a blurb before its key is bound.
        int kind = this.kind;
        Function0 function0 = this.provider;
        switch (kind) {
            // Kinds 0 and 1 build the same content-collection impression and differ only in the
            // provider's string.
            case 0:
                String tileId = (String) function0.invoke();
                return new Impression("content_collection", tileId, "content_collection", "homefeed_content_collection_module", (Payload) null);
            case 1:
                String tileId2 = (String) function0.invoke();
                return new Impression("content_collection", tileId2, "content_collection", "homefeed_content_collection_module", (Payload) null);
            // this.item is the last bound item; a null item, greeting or feeling skips the
            // impression and leaves the provider uncalled.
            case 2:
                GreetingFeedItem greetingFeedItem = (GreetingFeedItem) this.item;
                Impression impression = null;
                if (greetingFeedItem != null) {
                    GreetingOldData greeting = greetingFeedItem.getGreeting();
                    if (greeting != null) {
                        Feeling feeling = greeting.getFeeling();
                        if (feeling != null) {
                            // The name is the feeling message, an underscore, then the time frame,
                            // and is then sanitized; a message Tired with time frame week gives
                            // Tired_week before sanitizeName.
                            StringBuilder sb = new StringBuilder();
                            sb.append(feeling.getMessage());
                            sb.append("_");
                            sb.append(feeling.getTimeFrame());
                            String sanitizeName = StringUtils.sanitizeName(sb.toString());
                            Object invoke = function0.invoke();
                            impression = new Impression("greeting", (String) invoke, "greeting", sanitizeName, null);
                        }
                    }
                }
                return impression;
            case 3:
                // Unlike kind 2, the provider is invoked before the item is checked, so it runs
                // even when no item is bound.
                String tileId3 = (String) function0.invoke();
                SymptomVisualizationItem symptomVisualizationItem = (SymptomVisualizationItem) this.item;
                Object state = null;
                if (symptomVisualizationItem != null) {
                    SymptomVisualizationModuleData symptom = symptomVisualizationItem.getSymptom();
                    if (symptom != null) {
                        state = symptom.getState();
                    }
                }
                // Only a HasData state counts as a visualization; a null item, a null symptom or
                // any other state reports the empty state.
                String moduleState = state instanceof HasData ? "calendar_visualization" : "calendar_empty_state";
                return new Impression("calendar_module_smpt_visualization", tileId3, "calendar_module", moduleState, (Payload) null);
            default:
                // The blurb key stored by bindItem serves as the impression name, and a null key
                // means no blurb has been bound yet.
                String str3 = (String) this.adapterOrState;
                Impression impression3 = null;
                if (str3 != null) {
                    Object invoke2 = function0.invoke();
                    impression3 = new Impression("homefeed_symptom_blurb", (String) invoke2, "homefeed_symptom_blurb", str3, (Payload) null);
                }
                return impression3;
        }
    }

    /**
     * Returns the same string that createImpression passes as its first Impression argument for
     * each kind, and null for a blurb whose key is not yet set.
     */
    @Override
    public final String getIdentifier() {
        switch (this.kind) {
            case 0:
                return "content_collection";
            case 1:
                return "content_collection";
            case 2:
                return "greeting";
            case 3:
                return "calendar_module_smpt_visualization";
            default:
                if ((String) this.adapterOrState != null) {
                    return "homefeed_symptom_blurb";
                }
                return null;
        }
    }

    @Override
    public void onViewRecycled() {
        // Only kind 0 resets: the all-topics list scrolls back to its first item, so a reused row
        // does not keep the previous scroll offset.
        switch (this.kind) {
            case 0:
                ((ContentCollectionRecyclerView) ((LayoutBinding2) this.binding).secondView).scrollToPosition(0);
                return;
            default:
                return;
        }
    }

    /**
     * listItem must be the item class for this holder's kind; the cast throws ClassCastException
     * otherwise, and getClass rejects null.
     */
    @Override
    public final void bindItem(ListItem5 listItem, int position) {
        switch (this.kind) {
            case 0:
                AllTopicsItem allTopicsItem = (AllTopicsItem) listItem;
                allTopicsItem.getClass();
                // Topics from all categories are flattened in category order; categories A with t1
                // and t2 and B with t3 give t1, t2, t3.
                Iterable<ContentCollectionCategory> categories = (Iterable) allTopicsItem.getContent().getCategories();
                ArrayList arrayList = new ArrayList();
                for (ContentCollectionCategory contentCollectionCategory : categories) {
                    kotlin.collections.CollectionsKt.addAll(arrayList, (Iterable) contentCollectionCategory.getTopics());
                }
                ((CalendarGridAdapter) this.adapterOrState).submitSource(arrayList, null);
                ((ContentCollectionRecyclerView) ((LayoutBinding2) this.binding).secondView).restartAutoScroll();
                return;
            case 1:
                SelectedTopicsItem selectedTopicsItem = (SelectedTopicsItem) listItem;
                selectedTopicsItem.getClass();
                LayoutBinding3 layoutBinding3 = (LayoutBinding3) this.binding;
                MaterialTextView materialTextView = (MaterialTextView) layoutBinding3.first;
                // Each font falls back to DEFAULT_BOLD when loadFont returns null, so each span
                // always gets a typeface.
                Typeface typeface = FontLoader.loadFont(R.font.poppins_700_semi_bold, materialTextView.getContext());
                if (typeface == null) {
                    typeface = Typeface.DEFAULT_BOLD;
                }
                Typeface typeface1 = FontLoader.loadFont(R.font.poppins_500_medium, materialTextView.getContext());
                if (typeface1 == null) {
                    typeface1 = Typeface.DEFAULT_BOLD;
                }
                // The header and the body each get their own typeface span, and the single space
                // between them is left unstyled.
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                typeface.getClass();
                MetricAffectingSpan headerSpan = new android.text.style.TypefaceSpan(typeface);
                // start is taken before the append, so the span covers exactly the header; an
                // 11-character header spans 0 to 11, the space sits at 11 and the body starts at
                // 12.
                int start = spannableStringBuilder.length();
                spannableStringBuilder.append(materialTextView.getContext().getString(R.string.content_collection_module__selected_topics__text_header));
                spannableStringBuilder.setSpan(headerSpan, start, spannableStringBuilder.length(), 17);
                spannableStringBuilder.append(" ");
                typeface1.getClass();
                MetricAffectingSpan bodySpan = new android.text.style.TypefaceSpan(typeface1);
                int bodyStart = spannableStringBuilder.length();
                spannableStringBuilder.append(materialTextView.getContext().getString(R.string.content_collection_module__selected_topics__text_body));
                spannableStringBuilder.setSpan(bodySpan, bodyStart, spannableStringBuilder.length(), 17);
                // An immutable copy of the built text is set on the view.
                SpannedString spannedString = new SpannedString(spannableStringBuilder);
                materialTextView.setText(spannedString);
                // The selected-topics set becomes the adapter's source, in the set's iteration
                // order.
                Set items = selectedTopicsItem.collection.getSelectedTopics();
                ((CalendarGridAdapter) this.adapterOrState).submitSource(items, null);
                ((ContentCollectionRecyclerView) layoutBinding3.second).restartAutoScroll();
                return;
            case 2:
                GreetingFeedItem greetingFeedItem = (GreetingFeedItem) listItem;
                greetingFeedItem.getClass();
                // Here the greeting views come from adapterOrState, not binding, as the first
                // constructor stored them.
                LayoutBinding3 layoutBinding32 = (LayoutBinding3) this.adapterOrState;
                MaterialTextView materialTextView2 = (MaterialTextView) layoutBinding32.second;
                GreetingOldData greeting = greetingFeedItem.getGreeting();
                materialTextView2.setText(greeting.getGreetingMessage());
                Feeling feeling = greeting.getFeeling();
                // With a feeling, the button is shown with the feeling's message and a click
                // listener that carries this holder and the feeling.
                if (feeling != null) {
                    MaterialButton materialButton = (MaterialButton) layoutBinding32.first;
                    materialButton.setVisibility(View.VISIBLE);
                    materialButton.setText(feeling.getMessage());
                    materialButton.setOnClickListener(new ActionClickListener9(9, this, feeling));
                    return;
                }
                // Without one, the button is hidden and its listener cleared; otherwise a recycled
                // holder would keep the previous item's button and click target.
                MaterialButton feelingButton = (MaterialButton) layoutBinding32.first;
                feelingButton.setVisibility(View.GONE);
                feelingButton.setOnClickListener(null);
                return;
            case 3:
                SymptomVisualizationItem symptomVisualizationItem = (SymptomVisualizationItem) listItem;
                symptomVisualizationItem.getClass();
                SymptomVisualizationModuleData symptomVisualizationModuleData = symptomVisualizationItem.getSymptom();
                MaterialTextView materialTextView3 = (MaterialTextView) ((LayoutBinding2) this.binding).secondView;
                materialTextView3.setText(symptomVisualizationModuleData.getModuleTitle());
                LoyaltyCharmView loyaltyCharmView = (LoyaltyCharmView) ((LayoutBinding2) this.binding).thirdView;
                // When selected, the charm view shows and the image view hides, and the reverse
                // when not selected, so exactly one of the two is visible.
                boolean selected = symptomVisualizationItem.isSelected();
                loyaltyCharmView.setVisibility(selected ? View.VISIBLE : View.GONE);
                ImageView imageView = (ImageView) ((LayoutBinding2) this.binding).firstView;
                imageView.setVisibility(selected ? View.GONE : View.VISIBLE);
                ((MultiTypeAdapter) this.adapterOrState).submitSource(symptomVisualizationModuleData, null);
                return;
            default:
                SymptomVisualizationBlurbItem symptomVisualizationBlurbItem = (SymptomVisualizationBlurbItem) listItem;
                symptomVisualizationBlurbItem.getClass();
                TextView textView = (TextView) ((BindingRef) this.binding).root;
                textView.setText(symptomVisualizationBlurbItem.text);
                // Storing the key here lets getIdentifier and createImpression report this blurb;
                // before the first bind both return null.
                this.adapterOrState = symptomVisualizationBlurbItem.getBlurbKey();
                return;
        }
    }
}
