/*
 * Binds one baby-name card in a list. The constructor finds the card's eleven child views, wraps
 * them in a BabyNameCardBinding, and wires the read-more click and clickable links. bindItem fills
 * the card from a BabyNameCard: it shows the name, the girl and boy popularity ranks filtered by
 * the card's kind, a source line, the origin, the meaning and a read-more button. Each section is
 * hidden when its data is missing. bindItem relies on the binding built by the constructor, and it
 * reports each bind through onNameClick.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenvetix.pregbaby.ui.nav.tools.babynames.landing.BabyNameSelectionReference;
import com.fenvetix.pregbaby.ui.nav.tools.babynames.landing.BabyNamesActivity;
import com.fenvetix.pregnancytracker.R;

import java.util.Objects;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class BabyNameViewHolder extends BaseViewHolder implements BabyNamesCardViewHolder {

    /**
     * Passed to the ParamsBundle span that bindItem attaches to the SSA source text, so taps on
     * that link reach this callback.
     */
    public final Function2 onLinkClick;
    /**
     * Invoked with BabyNamesActivity.CardType.Name at the end of every bindItem call.
     */
    public final Function1 onNameClick;
    public final BabyNameCardBinding binding;

    /**
     * onReadMoreClick is not stored. It is only wrapped in the read-more ClickDispatcher.
     * onCardViewShown is handed to the base class.
     */
    public BabyNameViewHolder(View itemView, ReceiverDispatchFunction onReadMoreClick, ReceiverDispatchFunction onCardViewShown, DispatchFunction6 onLinkClick, BabyNameSelectionReference onNameClick) {
        super(itemView, new OnceEventFilter(1, onCardViewShown));
        // Each getClass call is a null check: a null argument throws NullPointerException here.
        itemView.getClass();
        onReadMoreClick.getClass();
        onCardViewShown.getClass();
        onLinkClick.getClass();
        onNameClick.getClass();

        this.onLinkClick = onLinkClick;
        this.onNameClick = onNameClick;

        // id of the view looked up last, reported if it is missing
        int missingId = R.id.labelMeaning;
        // The lookups are nested so the first missing view stops the chain. missingId then names
        // that view in the exception thrown below.
        TextView labelMeaning = (TextView) ViewBindings.findChildViewById(itemView, R.id.labelMeaning);
        if (labelMeaning != null) {
            missingId = R.id.labelOrigin;
            TextView labelOrigin = (TextView) ViewBindings.findChildViewById(itemView, R.id.labelOrigin);
            if (labelOrigin != null) {
                missingId = R.id.labelPopularity;
                TextView labelPopularity = (TextView) ViewBindings.findChildViewById(itemView, R.id.labelPopularity);
                if (labelPopularity != null) {
                    missingId = R.id.meaning;
                    TextView meaning = (TextView) ViewBindings.findChildViewById(itemView, R.id.meaning);
                    if (meaning != null) {
                        missingId = R.id.name;
                        TextView name = (TextView) ViewBindings.findChildViewById(itemView, R.id.name);
                        if (name != null) {
                            missingId = R.id.nameDivider;
                            View nameDivider = ViewBindings.findChildViewById(itemView, R.id.nameDivider);
                            if (nameDivider != null) {
                                missingId = R.id.origin;
                                TextView origin = (TextView) ViewBindings.findChildViewById(itemView, R.id.origin);
                                if (origin != null) {
                                    missingId = R.id.popularityBoy;
                                    TextView popularityBoy = (TextView) ViewBindings.findChildViewById(itemView, R.id.popularityBoy);
                                    if (popularityBoy != null) {
                                        missingId = R.id.popularityGirl;
                                        TextView popularityGirl = (TextView) ViewBindings.findChildViewById(itemView, R.id.popularityGirl);
                                        if (popularityGirl != null) {
                                            missingId = R.id.popularitySource;
                                            TextView popularitySource = (TextView) ViewBindings.findChildViewById(itemView, R.id.popularitySource);
                                            if (popularitySource != null) {
                                                missingId = R.id.readMore;
                                                TextView readMore = (TextView) ViewBindings.findChildViewById(itemView, R.id.readMore);
                                                if (readMore != null) {
                                                    // The binding is built only when all eleven views
                                                    // exist. This is the only path by which the
                                                    // constructor returns normally.
                                                    this.binding = new BabyNameCardBinding((FrameLayout) itemView, labelMeaning, labelOrigin, labelPopularity, meaning, name,
                                                            nameDivider, origin, popularityBoy, popularityGirl, popularitySource, readMore);
                                                    readMore.setOnClickListener(new ClickDispatcher(6, this, onReadMoreClick));
                                                    // Without LinkMovementMethod, the clickable span set
                                                    // on popularitySource in bindItem would not respond
                                                    // to taps.
                                                    popularitySource.setMovementMethod(LinkMovementMethod.getInstance());
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null. For example, a layout with every view except
        // R.id.origin reports origin's resource name in the message.
        Errors.throwNullPointer("Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId)));
        // Stops the constructor if throwNullPointer ever returns, so the binding field is never
        // left unset on a normal return.
        throw null;
    }


    /**
     * The item must be a BabyNameCard, or the cast throws ClassCastException. Every view's
     * visibility is set on each call, so a recycled card never keeps state from an earlier name.
     */
    @Override
    public final void bindItem(ListItem5 item, int position) {
        BabyNameCard data = (BabyNameCard) item;
        data.getClass();

        // Restarts a pop-in on every bind: the card scales from 0 to full size over 200 ms.
        this.itemView.setScaleX(0.0f);
        this.itemView.setScaleY(0.0f);
        this.itemView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200L).start();

        BabyNameCardBinding symptomBinding = this.binding;
        TextView nameView = symptomBinding.name;
        TextView meaningView = symptomBinding.meaning;
        View labelMeaning = symptomBinding.labelMeaning;
        TextView originView = symptomBinding.origin;
        View labelOrigin = symptomBinding.labelOrigin;
        View labelPopularity = symptomBinding.labelPopularity;
        TextView popularitySource = symptomBinding.popularitySource;
        TextView popularityBoy = symptomBinding.popularityBoy;
        TextView popularityGirl = symptomBinding.popularityGirl;
        BabyName baby = data.getName();
        nameView.setText(StartLinkKt.linkify(baby.getName()));

        Gender2 kind = data.getKind();
        Popularity popularity = baby.getPopularity();
        String meaning = baby.getMeaning();
        String origin = baby.getOrigin();
        // With no popularity data, the label, both rank views and the source line are all hidden,
        // and the whole rank/source block is skipped.
        if (popularity == null) {
            labelPopularity.setVisibility(View.GONE);
            popularityGirl.setVisibility(View.GONE);
            popularityBoy.setVisibility(View.GONE);
            popularitySource.setVisibility(View.GONE);
        } else {
            BabyNameRank popularityMale = popularity.getRankBoy();
            BabyNameRank popularityFemale = popularity.getRankGirl();
            int showPopularity;
            // showPopularity records whether either rank exists. Only the label and the source
            // line use it, while each rank view is decided separately below.
            if (popularityFemale == null && popularityMale == null) {
                showPopularity = 0;
            } else {
                showPopularity = 1;
            }

            if (popularityFemale == null) {
                popularityGirl.setVisibility(View.GONE);
            } else {
                // A girl rank is shown only for Girl or Both cards. Any unlisted kind throws
                // through throwNoWhenBranch.
                switch (kind) {
                    case Girl:
                    case Both:
                        popularityGirl.setVisibility(View.VISIBLE);
                        popularityGirl.setText(this.itemView.getContext()
                                .getString(R.string.baby_names__pattern__rank, Integer.valueOf(popularityFemale.rank),
                                Integer.valueOf(popularityFemale.total)));
                        break;
                    case Boy:
                        popularityGirl.setVisibility(View.GONE);
                        break;
                    default:
                        KotlinErrors.throwNoWhenBranch();
                        return;
                }
            }
            if (popularityMale == null) {
                popularityBoy.setVisibility(View.GONE);
            } else {
                // Mirrors the girl case: a boy rank appears only for Boy or Both cards.
                switch (kind) {
                    case Girl:
                        popularityBoy.setVisibility(View.GONE);
                        break;
                    case Boy:
                    case Both:
                        popularityBoy.setVisibility(View.VISIBLE);
                        popularityBoy.setText(this.itemView.getContext()
                                .getString(R.string.baby_names__pattern__rank, Integer.valueOf(popularityMale.rank),
                                Integer.valueOf(popularityMale.total)));
                        break;
                    default:
                        KotlinErrors.throwNoWhenBranch();
                        return;
                }
            }
            // Builds the source line as the "source" label, a space, then either plain text or a
            // tappable link, depending on popularity.getSource().
            SpannableStringBuilder sourceText = new SpannableStringBuilder();
            sourceText.append(this.itemView.getContext().getString(R.string.baby_names__source));
            sourceText.append(' ');
            PopularitySource enumValue = popularity.getSource();
            switch (enumValue) {
                case Fenvetix:
                    sourceText.append(this.itemView.getContext().getString(R.string.baby_names__source__fenvetix));
                    break;
                case SSA:
                    // The SSA link URL is wrapped in a ParamsBundle span that carries onLinkClick.
                    ParamsBundle utmLink = new ParamsBundle(Objects.requireNonNull(this.itemView.getContext()
                            .getString(R.string.baby_names__source__ssa_link)), null, null, this.onLinkClick, 6);
                    int spanStart = sourceText.length();
                    sourceText.append(this.itemView.getContext().getString(R.string.baby_names__source__ssa));
                    // The span covers only the appended SSA text, from its start offset to the new
                    // end. Flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE.
                    sourceText.setSpan(utmLink, spanStart, sourceText.length(), 17);
                    break;
                default:
                    KotlinErrors.throwNoWhenBranch();
                    return;
            }
            popularitySource.setText(new SpannedString(sourceText));
            // If only a girl rank exists but the card is Boy, both rank views end up hidden.
            // Because showPopularity is 1, the label and source line still show.
            labelPopularity.setVisibility(showPopularity != 0 ? View.VISIBLE : View.GONE);
            popularitySource.setVisibility(showPopularity != 0 ? View.VISIBLE : View.GONE);
        }
        // A null or empty origin hides both the label and the text, so no empty heading is left
        // behind.
        if (origin != null && origin.length() != 0) {
            labelOrigin.setVisibility(View.VISIBLE);
            originView.setVisibility(View.VISIBLE);
            // Links in the origin text are made clickable through LinkHandler, and the result is
            // trimmed of surrounding whitespace.
            originView.setText(StringsKt.trim(LinkifyWithHandlerKt.linkifyTextWithHandler(origin, new LinkHandler(14))));
        } else {
            labelOrigin.setVisibility(View.GONE);
            originView.setVisibility(View.GONE);
        }
        // Follows the same rule as origin: a null or empty meaning hides the label and the value
        // together.
        if (meaning != null && meaning.length() != 0) {
            labelMeaning.setVisibility(View.VISIBLE);
            meaningView.setVisibility(View.VISIBLE);
            meaningView.setText(StringsKt.trim(LinkifyWithHandlerKt.linkifyTextWithHandler(meaning, new LinkHandler(14))));
        } else {
            labelMeaning.setVisibility(View.GONE);
            meaningView.setVisibility(View.GONE);
        }
        View readMore = symptomBinding.readMore;
        String url = baby.getUrl();
        // The read-more click listener is always attached, but the button is visible only when the
        // name has a non-empty URL.
        readMore.setVisibility(url != null && url.length() != 0 ? View.VISIBLE : View.GONE);
        this.onNameClick.invoke(BabyNamesActivity.CardType.Name);
    }
}
