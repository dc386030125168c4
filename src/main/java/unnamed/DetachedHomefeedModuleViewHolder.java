/*
 * Builds a view holder in one of two layouts, chosen by constructor and recorded in kind. The
 * first constructor looks up four child views by ID and stops with an exception naming the first
 * one that is missing. It then wires a click listener, a vertical list with two item decorations
 * and an adapter, and an optional visibility tracker. The second constructor treats the root view
 * as a TextView, makes its links clickable and registers a listener when an impression tracker is
 * supplied. Both store a function in provider and a binding object for later reads.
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
 * HomefeedModuleViewHolder's constructors that no file in the start cycle calls: kind 3, the home
 * feed's symptom visualization module (icon, header, loyalty charm and the module's list, with its
 * spacing predicate ViewHolderFunction and the list's VisibilityTracker), and kind 4, the module's
 * symptom blurb row (its TrackerListener). Those three classes are declared by no file, so the
 * constructors stay out of the build, unchanged; HomefeedModuleViewHolder keeps kinds 0 to 2 and
 * the binding of kinds 3 and 4.
 */
public final class DetachedHomefeedModuleViewHolder extends BaseViewHolder implements ContentRenderer {
    /**
     * 3 for the module layout and 4 for the text row; each constructor sets it once.
     */
    public final int kind;

    /**
     * Holds a LayoutBinding2 for kind 3 and a BindingRef for kind 4, so readers must cast
     * according to kind.
     */
    public final Object binding;

    /**
     * Holds the MultiTypeAdapter for kind 3; the kind 4 constructor leaves it null.
     */
    public Object adapterOrState;

    /**
     * For kind 3 this is headerTextProvider, which is also handed to the adapter; for kind 4 it is
     * function0.
     */
    public final Function0 provider;

    public DetachedHomefeedModuleViewHolder(View view, StringProvider titleProvider, FeedActionHandler feedActionHandler,
                                    StringProvider bodyProvider, kotlin.Function
                                            screenActionFunction, DispatchFunction6 actionRef, StringProvider headerTextProvider,
                                    StringProvider moduleStateProvider, AppFeatureFlags flags) {
        super(view, null);
        this.kind = 3;
        // The getClass calls act as null checks, so any null argument throws NullPointerException
        // before any view work starts.
        view.getClass();
        titleProvider.getClass();
        feedActionHandler.getClass();
        bodyProvider.getClass();
        screenActionFunction.getClass();
        actionRef.getClass();
        headerTextProvider.getClass();
        moduleStateProvider.getClass();
        flags.getClass();

        this.provider = headerTextProvider;
        // i always holds the ID being looked up, so the error at the end names the first view that
        // was missing.
        int i = R.id.elementOfDelight;
        ImageView imgElementDelightIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.elementOfDelight);
        if (imgElementDelightIcon != null) {
            i = R.id.header;
            MaterialTextView tvHeader = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.header);
            if (tvHeader != null) {
                i = R.id.list;
                RecyclerView imgPeriodStart = (RecyclerView) ViewBindings.findChildViewById(view, R.id.list);
                if (imgPeriodStart != null) {
                    i = R.id.loyaltyProgramIndicator;
                    View loyaltyProgramIndicator = (LoyaltyCharmView) ViewBindings.findChildViewById(view, R.id.loyaltyProgramIndicator);
                    if (loyaltyProgramIndicator != null) {
                        // The module's views in the order bind reads them: icon, header, loyalty indicator, then the list.
                        this.binding = new LayoutBinding2((ConstraintLayout) view, imgElementDelightIcon, tvHeader, loyaltyProgramIndicator, imgPeriodStart, null, 21);
                        loyaltyProgramIndicator.setOnClickListener(new SwitchingClickListener(23, this, actionRef));
                        imgPeriodStart.setLayoutManager(new LinearLayoutManager(view.getContext()));
                        imgPeriodStart.addItemDecoration(new SpacingItemDecoration(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, new MultiCaseFunction(23), new ViewHolderFunction(this, 2), 16383));
                        // The second decoration takes 4 dp converted to pixels for the current
                        // density as its second argument; its other offsets are zero.
                        imgPeriodStart.addItemDecoration(new SpacingItemDecoration(0, CommonUtils2.dpToPx(4, CoroutineLauncher.getContext(this)), 0, 0, 0, 0, 0, 0, 0, 0, 0, null, null, 65533));

                        Context context = view.getContext();
                        context.getClass();
                        ValidatorFactory selectClickHandler = new ValidatorFactory(1, feedActionHandler, this);

                        MultiTypeAdapter adapter = new MultiTypeAdapter(context, titleProvider, selectClickHandler, bodyProvider,
                                (kotlin.jvm.functions.Function0) screenActionFunction, headerTextProvider, moduleStateProvider);

                        this.adapterOrState = adapter;
                        imgPeriodStart.setAdapter(adapter);
                        // Turned off so the list does not take part in nested scrolling with an
                        // enclosing scrolling parent.
                        imgPeriodStart.setNestedScrollingEnabled(false);
                        // The provider is invoked once here; a null result skips visibility
                        // tracking entirely.
                        ImpressionTracker appAnalytics = (ImpressionTracker) moduleStateProvider.invoke();
                        if (appAnalytics != null) {
                            TextTransform viewPortListener2 = new TextTransform(13, imgPeriodStart, appAnalytics);
                            imgPeriodStart.j(new VisibilityTracker(imgPeriodStart, appAnalytics, flags, viewPortListener2));
                        }
                        // This is the only exit without an exception; binding is final, so every
                        // other path must end in a throw.
                        return;
                    }
                }
            }
        }
        // Reached when any lookup returns null; throw null after it keeps the compiler satisfied,
        // since binding is never assigned on this path.
        PlayerListenerAdapter.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        throw null;
    }

    public DetachedHomefeedModuleViewHolder(View view, Function0 function0, Function0 function02) {
        super(view, null);
        this.kind = 4;
        view.getClass();
        function0.getClass();
        function02.getClass();
        this.provider = function0;
        // The cast requires the root view to be a TextView, and that same view fills both view
        // arguments of the binding.
        TextView textView = (TextView) view;
        this.binding = new BindingRef(textView, textView, 15);
        ImpressionTracker appAnalytics = (ImpressionTracker) function02.invoke();
        if (appAnalytics != null) {
            // The listener is added to the tracker's listeners list, and nothing in this code
            // removes it again.
            TrackerListener listener = new TrackerListener(this, 1);
            appAnalytics.listeners.add(listener);
        }
        // LinkMovementMethod makes link spans in the text respond to taps.
        LinkMovementMethod newInstance = (LinkMovementMethod) LinkMovementMethod.getInstance();
        textView.setMovementMethod(newInstance);
    }

}
